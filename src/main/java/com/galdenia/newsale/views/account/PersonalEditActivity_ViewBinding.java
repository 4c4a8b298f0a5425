/*
 * Wires PersonalEditActivity's views to its fields and its save button to clickView, then undoes
 * that in unbind. The two-argument constructor looks everything up under a given root view; the
 * one-argument form searches the activity's decor view, so the content view must already be set.
 * unbind may run once only, and afterwards the activity's view fields are null.
 */
package com.galdenia.newsale.views.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class PersonalEditActivity_ViewBinding implements Unbinder {
  private PersonalEditActivity target;

  private View viewSave;

  @UiThread
  public PersonalEditActivity_ViewBinding(PersonalEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalEditActivity_ViewBinding(final PersonalEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.sexRgbtn = Utils.findRequiredViewAsType(source, R.id.rgbtn_sex, "field 'sexRgbtn'", RadioGroup.class);
    target.iconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'iconSdv'", ImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickView'");
    viewSave = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // fast double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexRgbtn = null;
    target.iconSdv = null;
    target.nameEt = null;

    // viewSave is kept only so the listener, which holds the activity, can be detached here and
    // the activity is no longer reachable from the view.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
