/*
 * Binds the status button of OrderManageDetailAdapter.FunctionButtonViewHolder and routes its
 * clicks to the holder's onFunctionButtonClick, then undoes both in unbind.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManageDetailAdapter$FunctionButtonViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.FunctionButtonViewHolder target;

  private View orderStatusButtonView;

  @UiThread
  public OrderManageDetailAdapter$FunctionButtonViewHolder_ViewBinding(
      final OrderManageDetailAdapter.FunctionButtonViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_orderStatus, "field 'buttonOrderStatus' and method 'onFunctionButtonClick'");
    target.buttonOrderStatus = Utils.castView(view, R.id.button_orderStatus, "field 'buttonOrderStatus'", Button.class);
    // The view is kept so unbind can detach its click listener after target has been cleared.
    orderStatusButtonView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFunctionButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.FunctionButtonViewHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOrderStatus = null;

    orderStatusButtonView.setOnClickListener(null);
    orderStatusButtonView = null;
  }
}
