/*
 * Connects a brand row's views to its holder through ButterKnife and routes clicks on the row
 * background to the holder's onLayoutClick. The constructor fills the holder's fields and installs
 * the listener. unbind reverses this and may run only once.
 */
package com.galdenia.newsale.views.store.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class BrandAdapter$BrandViewHolder_ViewBinding implements Unbinder {
  private BrandAdapter.BrandViewHolder target;

  private View itemBackgroundView;

  @UiThread
  public BrandAdapter$BrandViewHolder_ViewBinding(final BrandAdapter.BrandViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout.
    target.viewSelect = Utils.findRequiredView(source, R.id.view_select, "field 'viewSelect'");
    target.imageViewBrand = Utils.findRequiredViewAsType(source, R.id.imageView_brand, "field 'imageViewBrand'", ImageView.class);
    // The background view is looked up once, cast into the holder's field and also kept here so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.item_background, "field 'itemBackground' and method 'onLayoutClick'");
    target.itemBackground = Utils.castView(view, R.id.item_background, "field 'itemBackground'", LinearLayout.class);
    itemBackgroundView = view;
    // The debouncing listener drops a repeat click that comes in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAdapter.BrandViewHolder target = this.target;
    // A second call finds target null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSelect = null;
    target.imageViewBrand = null;
    target.itemBackground = null;

    itemBackgroundView.setOnClickListener(null);
    itemBackgroundView = null;
  }
}
