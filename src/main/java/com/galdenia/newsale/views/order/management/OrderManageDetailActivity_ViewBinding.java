/*
 * Binds recyclerView_main into OrderManageDetailActivity's recyclerViewMain field when
 * constructed. unbind sets that field back to null and drops the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.galdenia.newsale.views.order.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManageDetailActivity_ViewBinding implements Unbinder {
  private OrderManageDetailActivity target;

  @UiThread
  public OrderManageDetailActivity_ViewBinding(OrderManageDetailActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManageDetailActivity_ViewBinding(OrderManageDetailActivity target, View source) {
    this.target = target;

    target.recyclerViewMain = Utils.findRequiredViewAsType(source, R.id.recyclerView_main, "field 'recyclerViewMain'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMain = null;
  }
}
