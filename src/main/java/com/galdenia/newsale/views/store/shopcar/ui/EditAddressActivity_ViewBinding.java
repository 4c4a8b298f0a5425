/*
 * Connects EditAddressActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id and stores it in the activity's field. For the area
 * label and the delete and save buttons, it also keeps the view in a field of its own and attaches
 * a click listener that forwards to the matching handler. unbind reverses this by clearing the
 * fields and listeners, and it may run only once.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * These three fields keep the clickable views, so unbind can still detach their listeners after
   * the activity's own fields have been cleared.
   */
  private View view2131296757;

  private View view2131296332;

  private View view2131296337;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so a field is never silently left null.
    target.editTextReceiver = Utils.findRequiredViewAsType(source, R.id.editText_Receiver, "field 'editTextReceiver'", EditText.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_area, "field 'textViewArea' and method 'onViewAreaClick'");
    target.textViewArea = Utils.castView(view, R.id.textview_area, "field 'textViewArea'", TextView.class);
    view2131296757 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAreaClick();
      }
    });
    target.editTextAddress = Utils.findRequiredViewAsType(source, R.id.editText_address, "field 'editTextAddress'", EditText.class);
    target.checkBoxDefault = Utils.findRequiredViewAsType(source, R.id.checkBox_default, "field 'checkBoxDefault'", CheckBox.class);
    target.layoutDefaultCheckBox = Utils.findRequiredViewAsType(source, R.id.layout_default_checkBox, "field 'layoutDefaultCheckBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'deleteAddress'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "field 'buttonSave' and method 'onSaveButtonClick'");
    target.buttonSave = Utils.castView(view, R.id.button_save, "field 'buttonSave'", Button.class);
    view2131296337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    target.editTextIDcard = Utils.findRequiredViewAsType(source, R.id.editText_iDcard, "field 'editTextIDcard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextReceiver = null;
    target.editTextPhone = null;
    target.textViewArea = null;
    target.editTextAddress = null;
    target.checkBoxDefault = null;
    target.layoutDefaultCheckBox = null;
    target.buttonDelete = null;
    target.buttonSave = null;
    target.editTextIDcard = null;

    // Removing the listeners means the views no longer hold callbacks into the activity.
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296337.setOnClickListener(null);
    view2131296337 = null;
  }
}
