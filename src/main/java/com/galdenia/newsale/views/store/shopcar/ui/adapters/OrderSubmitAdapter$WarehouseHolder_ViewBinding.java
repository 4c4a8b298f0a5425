/*
 * Binds the order-code, order-time and date views of a warehouse row holder to its row view, and
 * nulls them on unbind. The constructor stores target before the lookups. unbind copies target
 * locally, clears the stored reference, then empties the fields, so a second unbind throws.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitAdapter$WarehouseHolder_ViewBinding implements Unbinder {
  private OrderSubmitAdapter.WarehouseHolder target;

  @UiThread
  public OrderSubmitAdapter$WarehouseHolder_ViewBinding(OrderSubmitAdapter.WarehouseHolder target,
      View source) {
    this.target = target;

    target.textViewOrderCode = Utils.findRequiredViewAsType(source, R.id.textView_order_code, "field 'textViewOrderCode'", TextView.class);
    target.textViewOrderTime = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'textViewOrderTime'", TextView.class);
    // dateToast is resolved as a TextView; a view of any other class at this id makes the
    // constructor throw.
    target.dateToast = Utils.findRequiredViewAsType(source, R.id.date_toast, "field 'dateToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitAdapter.WarehouseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderCode = null;
    target.textViewOrderTime = null;
    target.dateToast = null;
  }
}
