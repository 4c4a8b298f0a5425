/*
 * Attaches the paid-amount text view and the status and function buttons of a price row holder to
 * its row view, then clears them on unbind. The price-detail binding looks up the same
 * textView_order_price id, but each binding searches only its own source view, so the two never
 * collide.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitAdapter$PriceHolder_ViewBinding implements Unbinder {
  private OrderSubmitAdapter.PriceHolder target;

  @UiThread
  public OrderSubmitAdapter$PriceHolder_ViewBinding(OrderSubmitAdapter.PriceHolder target,
      View source) {
    this.target = target;

    target.textViewOrderPrice = Utils.findRequiredViewAsType(source, R.id.textView_order_price, "field 'textViewOrderPrice'", TextView.class);
    // Throws if the id is missing or the view found there is not a Button.
    target.buttonStatus = Utils.findRequiredViewAsType(source, R.id.button_status, "field 'buttonStatus'", Button.class);
    target.buttonFunction = Utils.findRequiredViewAsType(source, R.id.button_function, "field 'buttonFunction'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitAdapter.PriceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderPrice = null;
    target.buttonStatus = null;
    target.buttonFunction = null;
  }
}
