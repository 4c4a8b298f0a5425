/*
 * Looks up the four form views in BankCardActivity's layout and stores them in its fields. unbind
 * clears those fields once, and a second call throws IllegalStateException.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.provinceTv = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'provinceTv'", TextView.class);
    target.bankTv = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'bankTv'", EditText.class);
    target.cardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'cardTv'", EditText.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.provinceTv = null;
    target.bankTv = null;
    target.cardTv = null;
    target.nameTv = null;
  }
}
