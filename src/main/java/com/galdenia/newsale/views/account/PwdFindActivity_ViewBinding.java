/*
 * Binds PwdFindActivity's phone, code and password fields and both buttons, sending either click
 * to clickBtn, which tells them apart by view id. The code button is both a field and a click
 * target, so it is looked up once and cast. unbind nulls the fields, detaches both listeners and
 * throws if called again.
 */
package com.galdenia.newsale.views.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galdenia.newsale.R;

public class PwdFindActivity_ViewBinding implements Unbinder {
  private PwdFindActivity target;

  private View btnCodeView;
  private View btnFinishView;

  @UiThread
  public PwdFindActivity_ViewBinding(PwdFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdFindActivity_ViewBinding(final PwdFindActivity target, View source) {
    this.target = target;

    View view;
    target.phonenumEt = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'phonenumEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pwdEt'", EditText.class);
    // One lookup serves both the codeBtn field and its listener; the description names both uses
    // for the not-found error.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'clickBtn'");
    // castView throws if the view at btn_code is not a Button.
    target.codeBtn = Utils.castView(view, R.id.btn_code, "field 'codeBtn'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    // The finish button has no field on the activity; it is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'clickBtn'");
    btnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonenumEt = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.codeBtn = null;

    // Both listeners hold the activity, so each is detached before the references are dropped.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
