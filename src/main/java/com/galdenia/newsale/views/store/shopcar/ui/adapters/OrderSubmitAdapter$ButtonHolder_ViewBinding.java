/*
 * Binds the single order-status button of a button row holder and releases it on unbind. unbind
 * clears the holder reference first, so a repeated call throws IllegalStateException.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitAdapter$ButtonHolder_ViewBinding implements Unbinder {
  private OrderSubmitAdapter.ButtonHolder target;

  @UiThread
  public OrderSubmitAdapter$ButtonHolder_ViewBinding(OrderSubmitAdapter.ButtonHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the row view has no Button with this id.
    target.buttonOrderStatus = Utils.findRequiredViewAsType(source, R.id.button_orderStatus, "field 'buttonOrderStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitAdapter.ButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonOrderStatus = null;
  }
}
