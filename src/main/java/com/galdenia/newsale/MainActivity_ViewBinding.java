/*
 * ButterKnife binding for MainActivity. The constructor finds each view by id, assigns the six
 * view fields and sets a debounced click listener on each of the six clickable views to call the
 * matching handler. `unbind` clears the fields and the listeners, and a second call throws. Two
 * listeners, order management and share, have no matching field, so the binding keeps only its own
 * reference to those views.
 */
package com.galdenia.newsale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These references are kept only so `unbind` can remove the listeners.
   */
  private View btnChooseView;
  private View btnCropView;
  private View btnShowView;
  private View btnShopCarView;
  private View orderManagementView;
  private View shareView;


  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binding against the decor view lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    target.contentIv = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'contentIv'",
        ImageView.class);
    // Required lookups fail if the layout lacks the id. The description string names the field and
    // method for that error.
    View view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'btnChoose'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    btnChooseView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous click
    // has been dispatched, so a double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.btnChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cut, "field 'btnCut' and method 'btnCrop'");
    target.btnCut = Utils.castView(view, R.id.btn_cut, "field 'btnCut'", Button.class);
    btnCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.btnCrop();
      }
    });
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'",
        RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_show, "field 'btnShow' and method 'show'");
    target.btnShow = Utils.castView(view, R.id.btn_show, "field 'btnShow'", Button.class);
    btnShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.show();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shopCar, "field 'btnShopCar' and method 'btnShopCar'");
    target.btnShopCar = Utils.castView(view, R.id.btn_shopCar, "field 'btnShopCar'", Button.class);
    btnShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.btnShopCar();
      }
    });
    // Only the method is bound for this id, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_order_management, "method 'toOrderManagement'");
    orderManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.toOrderManagement();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'toShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.toShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A null target marks that unbinding is already done, so a second call fails instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentIv = null;
    target.btnChoose = null;
    target.btnCut = null;
    target.background = null;
    target.btnShow = null;
    target.btnShopCar = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    btnChooseView.setOnClickListener(null);
    btnChooseView = null;
    btnCropView.setOnClickListener(null);
    btnCropView = null;
    btnShowView.setOnClickListener(null);
    btnShowView = null;
    btnShopCarView.setOnClickListener(null);
    btnShopCarView = null;
    orderManagementView.setOnClickListener(null);
    orderManagementView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
