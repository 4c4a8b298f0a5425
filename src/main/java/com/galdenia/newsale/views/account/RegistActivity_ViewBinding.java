/*
 * Binds RegistActivity's code button, agreement text, phone number field and code field, and sends
 * debounced clicks on btn_code, tv_agreement and btn_regist to clickBtn. Each clickable view is
 * kept in a field only so unbind can remove its listener. unbind nulls the activity's view fields
 * and the listeners, and a second call throws.
 */
package com.galdenia.newsale.views.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  private View btnCodeClickView;
  private View tvAgreementClickView;
  private View btnRegistClickView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and castView then requires that same
    // view to be a Button.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'clickBtn'");
    target.codeBtn = Utils.castView(view, R.id.btn_code, "field 'codeBtn'", Button.class);
    btnCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'agreementTv' and method 'clickBtn'");
    target.agreementTv = Utils.castView(view, R.id.tv_agreement, "field 'agreementTv'", TextView.class);
    tvAgreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    target.phonenumEt = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'phonenumEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEt'", EditText.class);
    // btn_regist has no field in the activity, so only its listener is bound; the view is kept
    // here just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'clickBtn'");
    btnRegistClickView = view;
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
    RegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail at the null check above, before it
    // reaches the view fields that have already been nulled.
    this.target = null;

    target.codeBtn = null;
    target.agreementTv = null;
    target.phonenumEt = null;
    target.codeEt = null;

    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    tvAgreementClickView.setOnClickListener(null);
    tvAgreementClickView = null;
    btnRegistClickView.setOnClickListener(null);
    btnRegistClickView = null;
  }
}
