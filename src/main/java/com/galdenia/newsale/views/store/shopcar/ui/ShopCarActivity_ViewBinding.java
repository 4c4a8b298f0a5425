/*
 * Connects ShopCarActivity's annotated view fields and click methods to views found under a root
 * view, and removes all of it in unbind. Four views get click listeners. The submit button, edit
 * label and select-all box are also stored in activity fields, while the back control only
 * dispatches to onTopBarCallBack. Every clickable view is also kept privately here so that unbind
 * can remove its listener.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  /**
   * These views are held only so unbind can remove the listeners that were set on them.
   */
  private View viewButtonOrderSubmit;
  private View viewImageViewEdit;
  private View viewCheckBoxAll;
  private View viewImageViewGoBack;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarShopCar = Utils.findRequiredViewAsType(source, R.id.action_bar_shopCar, "field 'actionBarShopCar'", Toolbar.class);
    target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recyclerView_container, "field 'recyclerViewContainer'", RecyclerView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(source, R.id.textView_totalPrice, "field 'textViewTotalPrice'", TextView.class);
    // The lookup and the type cast are separate steps because the view is needed both as the typed
    // field and as a plain View for the listener. The message names the field and the method for
    // the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.button_orderSubmit, "field 'buttonOrderSubmit' and method 'buttonOrderSubmit'");
    target.buttonOrderSubmit = Utils.castView(view, R.id.button_orderSubmit, "field 'buttonOrderSubmit'", Button.class);
    viewButtonOrderSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonOrderSubmit();
      }
    });
    target.layoutOrderSubmit = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'layoutOrderSubmit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_edit, "field 'imageViewEdit' and method 'onTopBarEditClick'");
    // The view is cast to TextView, so the layout element with this id must be a TextView or a
    // subclass of it.
    target.imageViewEdit = Utils.castView(view, R.id.imageView_edit, "field 'imageViewEdit'", TextView.class);
    viewImageViewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarEditClick();
      }
    });
    target.layoutShopCarFull = Utils.findRequiredViewAsType(source, R.id.Layout_shopCar_Full, "field 'layoutShopCarFull'", RelativeLayout.class);
    target.layoutShopCarEmpty = Utils.findRequiredViewAsType(source, R.id.Layout_shopCar_empty, "field 'layoutShopCarEmpty'", LinearLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkBox_all, "field 'checkBoxAll' and method 'checkDeleteAll'");
    target.checkBoxAll = Utils.castView(view, R.id.checkBox_all, "field 'checkBoxAll'", CheckBox.class);
    viewCheckBoxAll = view;
    // A CheckBox toggles its checked state before it calls the click listener, so checkDeleteAll
    // sees the state the user has just set.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkDeleteAll();
      }
    });
    target.layoutCheckAll = Utils.findRequiredViewAsType(source, R.id.layout_checkAll, "field 'layoutCheckAll'", LinearLayout.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_goBack, "method 'onTopBarCallBack'");
    viewImageViewGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBarCallBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarActivity target = this.target;
    // One-shot: after the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarShopCar = null;
    target.recyclerViewContainer = null;
    target.textViewTotalPrice = null;
    target.buttonOrderSubmit = null;
    target.layoutOrderSubmit = null;
    target.imageViewEdit = null;
    target.layoutShopCarFull = null;
    target.layoutShopCarEmpty = null;
    target.layoutPrice = null;
    target.checkBoxAll = null;
    target.layoutCheckAll = null;
    target.layoutBackground = null;

    // The anonymous listeners hold a reference to the activity, so removing them means these views
    // no longer reach it after unbind.
    viewButtonOrderSubmit.setOnClickListener(null);
    viewButtonOrderSubmit = null;
    viewImageViewEdit.setOnClickListener(null);
    viewImageViewEdit = null;
    viewCheckBoxAll.setOnClickListener(null);
    viewCheckBoxAll = null;
    viewImageViewGoBack.setOnClickListener(null);
    viewImageViewGoBack = null;
  }
}
