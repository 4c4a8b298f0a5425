/*
 * Binds the order code, order time and time-message views of
 * OrderManageDetailAdapter.OrderCodeViewHolder, releasing them in unbind.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManageDetailAdapter$OrderCodeViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.OrderCodeViewHolder target;

  @UiThread
  public OrderManageDetailAdapter$OrderCodeViewHolder_ViewBinding(
      OrderManageDetailAdapter.OrderCodeViewHolder target, View source) {
    this.target = target;

    target.textViewOrderCode = Utils.findRequiredViewAsType(source, R.id.textView_order_code, "field 'textViewOrderCode'", TextView.class);
    target.textViewOrderTime = Utils.findRequiredViewAsType(source, R.id.textView_order_time, "field 'textViewOrderTime'", TextView.class);
    // The field textViewOrderTimeToast is filled from the view with id date_toast. The field name
    // and the id differ, so renaming either side means keeping this pair and the holder's
    // @BindView in step.
    target.textViewOrderTimeToast = Utils.findRequiredViewAsType(source, R.id.date_toast, "field 'textViewOrderTimeToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.OrderCodeViewHolder target = this.target;
    // Throws when called after the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOrderCode = null;
    target.textViewOrderTime = null;
    target.textViewOrderTimeToast = null;
  }
}
