/*
 * Connects LoginActivity's two input fields and three buttons to views under a root view. The
 * one-argument constructor uses the window's decor view as that root, looks each view up by id,
 * and sends clicks on login, forget and agreement to clickBtn. unbind reverses all of this, once.
 */
package com.galdenia.newsale.views.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;
  private View btnForgetView;
  private View tvAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the search root, so setContentView must have run before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and the
    // message names the field.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pwdEt'", EditText.class);
    target.phonenumEt = Utils.findRequiredViewAsType(source, R.id.et_phonenum, "field 'phonenumEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickBtn'");
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap on login does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "method 'clickBtn'");
    btnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'clickBtn'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEt = null;
    target.phonenumEt = null;

    // The listeners are removed so the views no longer reach the activity through them.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
