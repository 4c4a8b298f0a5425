/*
 * Binds RechargeActivity's views and click handler for ButterKnife. The constructor looks up each
 * required view by id inside the source view (the window's decor view by default) and assigns it
 * to the matching field. It also attaches a debouncing listener that forwards to clickView on the
 * four clickable views. unbind nulls the fields, detaches those listeners and refuses a second
 * call.
 */
package com.galdenia.newsale.views.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private RechargeActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View dateView;
  private View image1View;
  private View image2View;
  private View cashView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the activity's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field so the error
    // points at the layout mismatch.
    target.contentView = Utils.findRequiredView(source, R.id.ll_content, "field 'contentView'");
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'accountEt'", EditText.class);
    target.rechargeNumTv = Utils.findRequiredViewAsType(source, R.id.et_recharge_num, "field 'rechargeNumTv'", EditText.class);
    // One lookup serves both the field and the click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'dateTv' and method 'clickView'");
    target.dateTv = Utils.castView(view, R.id.tv_date, "field 'dateTv'", TextView.class);
    dateView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap calls clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.remindTv = Utils.findRequiredViewAsType(source, R.id.et_remind, "field 'remindTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_image1, "field 'imageView1' and method 'clickView'");
    target.imageView1 = Utils.castView(view, R.id.iv_image1, "field 'imageView1'", ImageView.class);
    image1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image2, "field 'imageView2' and method 'clickView'");
    target.imageView2 = Utils.castView(view, R.id.iv_image2, "field 'imageView2'", ImageView.class);
    image2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.reciverTv = Utils.findRequiredViewAsType(source, R.id.tv_alipay_reciver, "field 'reciverTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'serviceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cash, "field 'createBtn' and method 'clickView'");
    target.createBtn = Utils.castView(view, R.id.btn_cash, "field 'createBtn'", Button.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.imageContent = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'imageContent'", LinearLayout.class);
    target.sampleIv = Utils.findRequiredView(source, R.id.rl_image, "field 'sampleIv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.accountEt = null;
    target.rechargeNumTv = null;
    target.dateTv = null;
    target.remindTv = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.reciverTv = null;
    target.serviceTv = null;
    target.createBtn = null;
    target.imageContent = null;
    target.sampleIv = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    dateView.setOnClickListener(null);
    dateView = null;
    image1View.setOnClickListener(null);
    image1View = null;
    image2View.setOnClickListener(null);
    image2View = null;
    cashView.setOnClickListener(null);
    cashView = null;
  }
}
