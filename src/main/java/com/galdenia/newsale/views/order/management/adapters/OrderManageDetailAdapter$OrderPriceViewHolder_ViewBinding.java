/*
 * Binds the order price, income tax and freight texts of
 * OrderManageDetailAdapter.OrderPriceViewHolder, and clears them in unbind.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManageDetailAdapter$OrderPriceViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.OrderPriceViewHolder target;

  @UiThread
  public OrderManageDetailAdapter$OrderPriceViewHolder_ViewBinding(
      OrderManageDetailAdapter.OrderPriceViewHolder target, View source) {
    this.target = target;

    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'textViewOrderPrice'", TextView.class);
    target.textViewIncomeTax = Utils.findRequiredViewAsType(source, R.id.textView_income_tax, "field 'textViewIncomeTax'", TextView.class);
    // textView_Freight is also bound in the commodity row. This lookup runs only against this
    // holder's own item view, inflated from itemview_order_manage_order_price.
    target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_Freight, "field 'textViewFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.OrderPriceViewHolder target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderPrice = null;
    target.textViewIncomeTax = null;
    target.textViewFreight = null;
  }
}
