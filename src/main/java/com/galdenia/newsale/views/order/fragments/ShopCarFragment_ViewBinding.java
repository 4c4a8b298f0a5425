/*
 * Connects ShopCarFragment's annotated fields to views found by id under the given root, and
 * routes clicks on the submit button and the check-all box to buttonOrderSubmit and
 * checkDeleteAll. The constructor does all the binding at once and throws on any missing or
 * wrongly typed view. unbind undoes it: it clears the target reference, nulls every field and
 * removes both click listeners.
 */
package com.galdenia.newsale.views.order.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class ShopCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private ShopCarFragment target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View buttonOrderSubmitView;
  private View checkBoxAllView;

  /**
   * Must run on the UI thread; each lookup throws with its quoted field description if the id is
   * absent or the view has another type, so a layout change surfaces here.
   */
  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recyclerView_container, "field 'recyclerViewContainer'", RecyclerView.class);
    target.textViewTotalPrice = Utils.findRequiredViewAsType(source, R.id.textView_totalPrice, "field 'textViewTotalPrice'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_orderSubmit, "field 'buttonOrderSubmit' and method 'buttonOrderSubmit'");
    target.buttonOrderSubmit = Utils.castView(view, R.id.button_orderSubmit, "field 'buttonOrderSubmit'", Button.class);
    buttonOrderSubmitView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches the fragment
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonOrderSubmit();
      }
    });
    target.layoutOrderSubmit = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'layoutOrderSubmit'", RelativeLayout.class);
    target.layoutShopCarEmpty = Utils.findRequiredViewAsType(source, R.id.Layout_shopCar_empty, "field 'layoutShopCarEmpty'", LinearLayout.class);
    target.layoutShopCarFull = Utils.findRequiredViewAsType(source, R.id.Layout_shopCar_Full, "field 'layoutShopCarFull'", RelativeLayout.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkBox_all, "field 'checkBoxAll' and method 'checkDeleteAll'");
    target.checkBoxAll = Utils.castView(view, R.id.checkBox_all, "field 'checkBoxAll'", CheckBox.class);
    checkBoxAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkDeleteAll();
      }
    });
    target.layoutCheckAll = Utils.findRequiredViewAsType(source, R.id.layout_checkAll, "field 'layoutCheckAll'", LinearLayout.class);
    target.layoutBackground = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'layoutBackground'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContainer = null;
    target.textViewTotalPrice = null;
    target.buttonOrderSubmit = null;
    target.layoutOrderSubmit = null;
    target.layoutShopCarEmpty = null;
    target.layoutShopCarFull = null;
    target.layoutPrice = null;
    target.checkBoxAll = null;
    target.layoutCheckAll = null;
    target.layoutBackground = null;

    // Listeners are removed so the views no longer reach the fragment after unbinding.
    buttonOrderSubmitView.setOnClickListener(null);
    buttonOrderSubmitView = null;
    checkBoxAllView.setOnClickListener(null);
    checkBoxAllView = null;
  }
}
