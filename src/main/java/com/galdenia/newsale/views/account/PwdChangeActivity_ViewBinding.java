/*
 * Binds PwdChangeActivity's three password fields and routes the finish button to clickBtn; unbind
 * clears the fields and the listener and may run once only. The one-argument constructor searches
 * the decor view, so the layout set in initLayout must be in place before binding.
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

public class PwdChangeActivity_ViewBinding implements Unbinder {
  private PwdChangeActivity target;

  private View btnFinishView;

  @UiThread
  public PwdChangeActivity_ViewBinding(PwdChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdChangeActivity_ViewBinding(final PwdChangeActivity target, View source) {
    this.target = target;

    target.oldPwdEt = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'oldPwdEt'", EditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'pwdEt'", EditText.class);
    target.confirmEt = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'confirmEt'", EditText.class);
    // The button has no field on the activity; this binding keeps it only to remove its listener
    // in unbind.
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
    PwdChangeActivity target = this.target;
    // A second unbind throws instead of doing nothing, and target is cleared before the fields so
    // the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oldPwdEt = null;
    target.pwdEt = null;
    target.confirmEt = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
