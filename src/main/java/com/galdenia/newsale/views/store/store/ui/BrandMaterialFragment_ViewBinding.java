/*
 * Assigns the fragment's RecyclerView and empty view from the inflated source view, failing if
 * either id is missing. unbind clears both.
 */
package com.galdenia.newsale.views.store.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class BrandMaterialFragment_ViewBinding implements Unbinder {
  private BrandMaterialFragment target;

  @UiThread
  public BrandMaterialFragment_ViewBinding(BrandMaterialFragment target, View source) {
    this.target = target;

    target.recyclerViewBrand = Utils.findRequiredViewAsType(source, R.id.recyclerView_brand, "field 'recyclerViewBrand'", RecyclerView.class);
    // emptyView is a plain View, so only its presence is checked.
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMaterialFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBrand = null;
    target.emptyView = null;
  }
}
