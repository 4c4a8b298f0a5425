/*
 * Connects OrderListFragment's list and refresh-layout fields to the views with matching ids in
 * the inflated layout, and clears them again. The constructor looks up and type-checks each view.
 * unbind nulls both fields, and calling it a second time throws IllegalStateException because
 * target is already null.
 */
package com.galdenia.newsale.views.order.management.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  @UiThread
  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    // A required lookup, so a missing id or a view of the wrong class throws an exception naming
    // the field.
    target.recyclerViewOrderList = Utils.findRequiredViewAsType(source, R.id.recyclerView_order_list, "field 'recyclerViewOrderList'", RecyclerView.class);
    target.refreshLayoutOrderList = Utils.findRequiredViewAsType(source, R.id.refreshLayout_order_list, "field 'refreshLayoutOrderList'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is detected by the check above.
    this.target = null;

    target.recyclerViewOrderList = null;
    target.refreshLayoutOrderList = null;
  }
}
