/*
 * Binds a PwdSettingActivity's password field and finish button to views found under a source
 * view, and routes debounced finish-button clicks to clickBtn. The one-argument constructor uses
 * the activity window's decor view as the source. unbind detaches the listener and nulls the
 * references, and it may run only once.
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

public class PwdSettingActivity_ViewBinding implements Unbinder {
  private PwdSettingActivity target;

  private View btnFinishView;

  @UiThread
  public PwdSettingActivity_ViewBinding(PwdSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdSettingActivity_ViewBinding(final PwdSettingActivity target, View source) {
    this.target = target;

    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pwdEt'", EditText.class);
    btnFinishView = Utils.findRequiredView(source, R.id.btn_finish, "method 'clickBtn'");
    btnFinishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the views are cleared, so a second unbind stops at the null check
    // above instead of calling setOnClickListener on the already-nulled btnFinishView.
    this.target = null;

    target.pwdEt = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
