/*
 * Wires PhoneNumDialog's two view fields and its confirm click to the views of its layout, and
 * undoes that wiring in unbind().
 */
package com.galdenia.newsale.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class PhoneNumDialog_ViewBinding implements Unbinder {
  private PhoneNumDialog target;

  private View btnConfirmView;

  @UiThread
  public PhoneNumDialog_ViewBinding(final PhoneNumDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the layout lacks the id or the view has another type, so the
    // dialog never runs with a missing field.
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'remindTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    btnConfirmView = view;
    // The debouncing listener drops a click that follows the previous one too closely, so one tap
    // runs confirm() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumDialog target = this.target;
    // unbind() works once; a second call throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.remindTv = null;

    // Removing the listener keeps the button from calling into a dialog whose fields are now null.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
