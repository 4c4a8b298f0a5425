/*
 * Binds a RechargeListActivity's refresh layout and recycler view fields to the views with those
 * ids under a source view, and clears both fields on unbind. The one-argument constructor uses the
 * activity window's decor view as that source. Unbind works once: a second call finds target
 * already null and throws.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class RechargeListActivity_ViewBinding implements Unbinder {
  private RechargeListActivity target;

  @UiThread
  public RechargeListActivity_ViewBinding(RechargeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeListActivity_ViewBinding(RechargeListActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this throw, so the layout must be set
    // before binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
