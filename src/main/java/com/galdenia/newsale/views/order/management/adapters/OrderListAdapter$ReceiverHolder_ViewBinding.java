/*
 * Connects a ReceiverHolder to its row by looking up the receiver and order-time text views in the
 * constructor and releasing them in unbind.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderListAdapter$ReceiverHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.ReceiverHolder target;

  @UiThread
  public OrderListAdapter$ReceiverHolder_ViewBinding(OrderListAdapter.ReceiverHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the receipt row layout as TextViews, or the lookup fails with an
    // error naming the field.
    target.textViewReceipt = Utils.findRequiredViewAsType(source, R.id.textView_receipt, "field 'textViewReceipt'", TextView.class);
    target.textViewOrderTime = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'textViewOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ReceiverHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewReceipt = null;
    target.textViewOrderTime = null;
  }
}
