/*
 * Fills the activity's two view fields by id at bind time and clears them on unbind.
 */
package com.galdenia.newsale.views.qrsan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class CodeInputActivity_ViewBinding implements Unbinder {
  private CodeInputActivity target;

  @UiThread
  public CodeInputActivity_ViewBinding(CodeInputActivity target) {
    // With no view given, the window's decor view is the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeInputActivity_ViewBinding(CodeInputActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the message names the field.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'codeEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeInputActivity target = this.target;
    // A second unbind fails fast instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.codeEt = null;

  }
}
