/*
 * Wires one address row's views to its holder. The constructor looks up each view in the row
 * layout and stores the three text views and the checkbox on the holder. It also attaches
 * debouncing click listeners: the checkbox and the whole row layout both call onItemClick, the
 * default label calls onDefaultClick, and the delete and edit labels call delete and edit. Every
 * view that got a listener is kept in a field so that unbind can detach the listeners and clear
 * the holder's view fields. Unbind works only once; a second call throws.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class AddressAdapter$AddressItemHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null in unbind, which is how a repeated unbind is detected.
   */
  private AddressAdapter.AddressItemHolder target;

  /**
   * Views kept only so unbind can remove the listener attached to each of them.
   */
  private View view2131296351;

  private View view2131296729;

  private View view2131296543;

  private View view2131296730;

  private View view2131296731;

  @UiThread
  public AddressAdapter$AddressItemHolder_ViewBinding(final AddressAdapter.AddressItemHolder target,
      View source) {
    this.target = target;

    View view;
    // Each quoted description names the field or method that needs the view, for the error raised
    // when the id is missing from the row layout.
    target.textViewReceipt = Utils.findRequiredViewAsType(source, R.id.textView_receipt, "field 'textViewReceipt'", TextView.class);
    target.textViewReceiptPhoneNumber = Utils.findRequiredViewAsType(source, R.id.textView_receipt_phoneNumber, "field 'textViewReceiptPhoneNumber'", TextView.class);
    target.textViewReceiptAddress = Utils.findRequiredViewAsType(source, R.id.textView_receipt_address, "field 'textViewReceiptAddress'", TextView.class);
    // The checkbox is looked up as a plain view first because it both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.checkBox_check, "field 'checkBoxCheck' and method 'onItemClick'");
    target.checkBoxCheck = Utils.castView(view, R.id.checkBox_check, "field 'checkBoxCheck'", CheckBox.class);
    view2131296351 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // the holder method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_default, "field 'textViewDefault' and method 'onDefaultClick'");
    target.textViewDefault = Utils.castView(view, R.id.textView_default, "field 'textViewDefault'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDefaultClick();
      }
    });
    // layout_address fills no field and is kept only for its listener; it leads to the same
    // onItemClick as the checkbox.
    view = Utils.findRequiredView(source, R.id.layout_address, "method 'onItemClick'");
    view2131296543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_delete, "method 'delete'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_edit, "method 'edit'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressAdapter.AddressItemHolder target = this.target;
    // Checked before anything is cleared, so a second unbind fails fast instead of dereferencing
    // the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewReceipt = null;
    target.textViewReceiptPhoneNumber = null;
    target.textViewReceiptAddress = null;
    target.checkBoxCheck = null;
    target.textViewDefault = null;

    // Detaching the listeners stops the views from calling back into a holder whose fields are now
    // null.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296543.setOnClickListener(null);
    view2131296543 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
  }
}
