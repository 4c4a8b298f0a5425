/*
 * Connects ProductListFragment's list and empty view to their layout ids and clears them on
 * unbind.
 */
package com.galdenia.newsale.views.order.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    target.recyclerViewBrand = Utils.findRequiredViewAsType(source, R.id.recyclerView_brand, "field 'recyclerViewBrand'", RecyclerView.class);
    // The empty view is looked up as a plain View, so any view type with this id is accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductListFragment target = this.target;
    // Unbinding twice throws; clearing the fields lets the fragment's response handler see that
    // the view is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewBrand = null;
    target.emptyView = null;
  }
}
