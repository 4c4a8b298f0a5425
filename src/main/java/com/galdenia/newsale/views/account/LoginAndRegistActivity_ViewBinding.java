/*
 * Wires LoginAndRegistActivity's login and register buttons to clickBtn under a root view without
 * injecting any fields; unbind removes both listeners, once.
 */
package com.galdenia.newsale.views.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class LoginAndRegistActivity_ViewBinding implements Unbinder {
  private LoginAndRegistActivity target;

  private View btnLoginView;
  private View btnRegistView;

  @UiThread
  public LoginAndRegistActivity_ViewBinding(LoginAndRegistActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegistActivity_ViewBinding(final LoginAndRegistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'clickBtn'");
    btnLoginView = view;
    // Both buttons share clickBtn, which tells them apart by view id; debouncing keeps a fast
    // double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'clickBtn'");
    btnRegistView = view;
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
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
  }
}
