/*
 * Connects the order total, income tax and freight text views of a price-detail row holder to its
 * row view, and clears them on unbind. unbind nulls the stored target before the fields, so a
 * second call fails at the null check.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitAdapter$PriceDetailHolder_ViewBinding implements Unbinder {
  private OrderSubmitAdapter.PriceDetailHolder target;

  @UiThread
  public OrderSubmitAdapter$PriceDetailHolder_ViewBinding(OrderSubmitAdapter.PriceDetailHolder target,
      View source) {
    this.target = target;

    // Each id must exist under source as a TextView, or the constructor throws and names the
    // field.
    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'textViewOrderPrice'", TextView.class);
    target.textViewIncomeTax = Utils.findRequiredViewAsType(source, R.id.textView_income_tax, "field 'textViewIncomeTax'", TextView.class);
    target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_Freight, "field 'textViewFreight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitAdapter.PriceDetailHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderPrice = null;
    target.textViewIncomeTax = null;
    target.textViewFreight = null;
  }
}
