/*
 * Connects an OrderStatusHolder to its row by filling the price text and the two buttons by id in
 * the constructor, and nulls the same three fields in unbind.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderListAdapter$OrderStatusHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.OrderStatusHolder target;

  @UiThread
  public OrderListAdapter$OrderStatusHolder_ViewBinding(OrderListAdapter.OrderStatusHolder target,
      View source) {
    this.target = target;

    // If an id is missing or its view is of another type, the lookup fails with an error naming
    // the field.
    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'textViewOrderPrice'", TextView.class);
    target.buttonStatus = Utils.findRequiredViewAsType(source, R.id.button_status, "field 'buttonStatus'", Button.class);
    target.buttonFunction = Utils.findRequiredViewAsType(source, R.id.button_function, "field 'buttonFunction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.OrderStatusHolder target = this.target;
    // Only the first unbind succeeds, because target is cleared before the fields and a repeat
    // call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderPrice = null;
    target.buttonStatus = null;
    target.buttonFunction = null;
  }
}
