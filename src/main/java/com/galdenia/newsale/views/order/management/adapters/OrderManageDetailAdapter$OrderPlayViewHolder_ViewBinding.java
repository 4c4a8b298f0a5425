/*
 * Binds the paid-amount text and the two buttons of OrderManageDetailAdapter.OrderPlayViewHolder,
 * and releases them in unbind.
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

public class OrderManageDetailAdapter$OrderPlayViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.OrderPlayViewHolder target;

  @UiThread
  public OrderManageDetailAdapter$OrderPlayViewHolder_ViewBinding(
      OrderManageDetailAdapter.OrderPlayViewHolder target, View source) {
    this.target = target;

    // textView_order_price is also the id bound in the price row. Each binding searches only its
    // own item view, so the two holders never get the same view.
    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'textViewOrderPrice'", TextView.class);
    target.buttonStatus = Utils.findRequiredViewAsType(source, R.id.button_status, "field 'buttonStatus'", Button.class);
    target.buttonFunction = Utils.findRequiredViewAsType(source, R.id.button_function, "field 'buttonFunction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.OrderPlayViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderPrice = null;
    target.buttonStatus = null;
    target.buttonFunction = null;
  }
}
