/*
 * Binds CodeActivity's three views by id from the given root and routes clicks on the code button
 * to CodeActivity.click. The one-argument constructor binds against the window's decor view, so
 * the content view must already be set. unbind clears the fields and the click listener, and it
 * throws if it is called a second time.
 */
package com.galdenia.newsale.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  /**
   * The button view is kept so unbind can remove its click listener after the target's fields are
   * cleared.
   */
  private View codeBtnView;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(final CodeActivity target, View source) {
    this.target = target;

    View view;
    target.vcodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'vcodeEt'", EditText.class);
    // findRequiredView throws when the id is absent, using the description text in its message.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'codeBtn' and method 'click'");
    target.codeBtn = Utils.castView(view, R.id.btn_code, "field 'codeBtn'", Button.class);
    codeBtnView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'phoneEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the exception above.
    this.target = null;

    target.vcodeEt = null;
    target.codeBtn = null;
    target.phoneEt = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
  }
}
