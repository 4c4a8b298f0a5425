/*
 * Connects ProductBrandFragment's three view fields to their layout ids and clears them again on
 * unbind.
 */
package com.galdenia.newsale.views.order.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class ProductBrandFragment_ViewBinding implements Unbinder {
  private ProductBrandFragment target;

  @UiThread
  public ProductBrandFragment_ViewBinding(ProductBrandFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing from the view or
    // the view has another type.
    target.recycleViewBrand = Utils.findRequiredViewAsType(source, R.id.recycleView_Brand, "field 'recycleViewBrand'", RecyclerView.class);
    target.frameLayoutBrandContext = Utils.findRequiredViewAsType(source, R.id.frameLayout_Brand_context, "field 'frameLayoutBrandContext'", FrameLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_Layout, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductBrandFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment detect a destroyed view, as its response handler checks
    // recycleViewBrand for null.
    target.recycleViewBrand = null;
    target.frameLayoutBrandContext = null;
    target.emptyLayout = null;
  }
}
