/*
 * Wires the six view fields of an address row holder to views inside its row, and detaches them
 * again. The constructor looks up each view by id under the given root and stores it straight into
 * the holder's fields. unbind later drops the holder and sets those same fields to null, so both
 * lists must name the same fields.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitAdapter$AddressHolder_ViewBinding implements Unbinder {
  private OrderSubmitAdapter.AddressHolder target;

  @UiThread
  public OrderSubmitAdapter$AddressHolder_ViewBinding(OrderSubmitAdapter.AddressHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or the
    // view has another class, so a layout mismatch shows up as soon as the holder is bound.
    target.textViewReceiptName = Utils.findRequiredViewAsType(source, R.id.textView_receipt_name, "field 'textViewReceiptName'", TextView.class);
    target.textViewReceiptPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_receipt_phoneNumber, "field 'textViewReceiptPhoneNumber'", TextView.class);
    target.textViewReceiptAddress = Utils.findRequiredViewAsType(source, R.id.textView_receipt_address, "field 'textViewReceiptAddress'", TextView.class);
    target.textViewReceiptIdCardNumber = Utils.findRequiredViewAsType(source, R.id.textView_receipt_idCardNumber, "field 'textViewReceiptIdCardNumber'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.layoutAddAddress = Utils.findRequiredViewAsType(source, R.id.layout_add_address, "field 'layoutAddAddress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitAdapter.AddressHolder target = this.target;
    // unbind works only once: target is cleared just below, so a second call lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewReceiptName = null;
    target.textViewReceiptPhoneNumber = null;
    target.textViewReceiptAddress = null;
    target.textViewReceiptIdCardNumber = null;
    target.layoutAddress = null;
    target.layoutAddAddress = null;
  }
}
