/*
 * Binds the recipient name, phone, address and id-card texts of
 * OrderManageDetailAdapter.ReceiptDetailViewHolder, and clears them in unbind. ButterKnife.bind in
 * the holder's constructor runs this constructor with the inflated head_view_receipt_detail view.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManageDetailAdapter$ReceiptDetailViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.ReceiptDetailViewHolder target;

  @UiThread
  public OrderManageDetailAdapter$ReceiptDetailViewHolder_ViewBinding(
      OrderManageDetailAdapter.ReceiptDetailViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView under any of these ids, throws
    // IllegalStateException with the quoted field description when the row is created.
    target.textViewReceiptName = Utils.findRequiredViewAsType(source, R.id.textView_receipt_name, "field 'textViewReceiptName'", TextView.class);
    target.textViewReceiptPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_receipt_phoneNumber, "field 'textViewReceiptPhoneNumber'", TextView.class);
    target.textViewReceiptAddress = Utils.findRequiredViewAsType(source, R.id.textView_receipt_address, "field 'textViewReceiptAddress'", TextView.class);
    target.textViewReceiptIdCardNumber = Utils.findRequiredViewAsType(source, R.id.textView_receipt_idCardNumber, "field 'textViewReceiptIdCardNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.ReceiptDetailViewHolder target = this.target;
    // Clearing target first means a second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewReceiptName = null;
    target.textViewReceiptPhoneNumber = null;
    target.textViewReceiptAddress = null;
    target.textViewReceiptIdCardNumber = null;
  }
}
