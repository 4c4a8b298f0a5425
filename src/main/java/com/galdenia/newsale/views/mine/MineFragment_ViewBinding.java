/*
 * Connects MineFragment to its layout. The constructor looks up six required views by id and
 * assigns them to the fragment's fields. It then attaches debounced click listeners to four views,
 * all calling clickView. Those four views are kept in fields so unbind can detach their listeners
 * and drop every reference. unbind may be called only once.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.RecyclerViewHeader;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Each of these four fields holds one clickable view; it is set in the constructor and cleared
   * in unbind.
   */
  private View view2131296299;

  private View view2131296292;

  private View view2131296875;

  private View view2131296851;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing or the view has
    // another type.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.balanec_num, "field 'balanceTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_num, "field 'amountTv'", TextView.class);
    // Clicks pass through DebouncingOnClickListener, which drops a repeat click arriving in quick
    // succession. They then reach clickView with the clicked view, so it can switch on that view's
    // id.
    view = Utils.findRequiredView(source, R.id.view_balance, "method 'clickView'");
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_payment, "method 'clickView'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_cash, "method 'clickView'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_cash, "method 'clickView'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.nameTv = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.recyclerViewHeader = null;
    target.balanceTv = null;
    target.amountTv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
  }
}
