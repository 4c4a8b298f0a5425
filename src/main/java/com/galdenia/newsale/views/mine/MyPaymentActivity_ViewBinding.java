/*
 * Points MyPaymentActivity's five view fields, including the heading text view, at views looked up
 * by id, and nulls them again on unbind.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class MyPaymentActivity_ViewBinding implements Unbinder {
  private MyPaymentActivity target;

  @UiThread
  public MyPaymentActivity_ViewBinding(MyPaymentActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPaymentActivity_ViewBinding(MyPaymentActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails, and the quoted
    // field name appears in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_balance, "field 'recyclerView'", RecyclerView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balanceTv'", TextView.class);
    target.bondTv = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'bondTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_balance_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPaymentActivity target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so any later use of these fields meets
    // null.
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.balanceTv = null;
    target.bondTv = null;
    target.titleTv = null;
  }
}
