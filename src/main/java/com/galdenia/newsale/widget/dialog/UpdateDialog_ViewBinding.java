/*
 * Wires an UpdateDialog to its layout through ButterKnife. The constructor finds the title and
 * remind text views and both buttons in the source view. It stores the text views in the dialog's
 * fields and routes clicks on either button to the dialog's clickBtn, with ButterKnife's
 * debouncing listener. unbind reverses this and may run only once: a second call finds target
 * already cleared and throws IllegalStateException.
 */
package com.galdenia.newsale.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Kept here so unbind can detach the listeners, since the dialog itself holds no reference to
   * the buttons.
   */
  private View btn_confirm;
  private View btn_cancel;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'remindTv'", TextView.class);

    btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickBtn'");
    btn_confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });

    btn_cancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickBtn'");
    btn_cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.remindTv = null;

    btn_confirm.setOnClickListener(null);
    btn_confirm = null;
    btn_cancel.setOnClickListener(null);
    btn_cancel = null;
  }
}
