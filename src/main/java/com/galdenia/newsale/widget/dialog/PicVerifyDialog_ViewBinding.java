/*
 * Binds PicVerifyDialog's image, input and button fields, routes clicks on the image and the
 * button to clickViews(), which tells them apart by view id, and reverses all of this in unbind().
 */
package com.galdenia.newsale.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class PicVerifyDialog_ViewBinding implements Unbinder {
  private PicVerifyDialog target;

  private View picIvView;

  private View confirmView;

  @UiThread
  public PicVerifyDialog_ViewBinding(final PicVerifyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and castView throws when the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'picIv' and method 'clickViews'");
    target.picIv = Utils.castView(view, R.id.iv_pic, "field 'picIv'", ImageView.class);
    picIvView = view;
    // Both click targets share one handler; the debouncing listener drops a click that comes too
    // soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
    target.picEt = Utils.findRequiredViewAsType(source, R.id.et_pic, "field 'picEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'comfirmBtn' and method 'clickViews'");
    target.comfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'comfirmBtn'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicVerifyDialog target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picIv = null;
    target.picEt = null;
    target.comfirmBtn = null;

    // The listeners are detached as well, so a late click cannot reach clickViews() with null
    // fields.
    picIvView.setOnClickListener(null);
    picIvView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
