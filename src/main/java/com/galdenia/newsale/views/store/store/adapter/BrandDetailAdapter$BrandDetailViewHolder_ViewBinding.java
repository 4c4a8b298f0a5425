/*
 * Connects a brand-detail row's image, name and reward-icon views to its holder through
 * ButterKnife. It also makes both the material button and the row layout call the holder's
 * onMaterialButtonClick. Neither clickable view is stored on the holder; they are kept here only
 * so unbind can remove their listeners. unbind also clears the holder's three view fields and may
 * run only once.
 */
package com.galdenia.newsale.views.store.store.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class BrandDetailAdapter$BrandDetailViewHolder_ViewBinding implements Unbinder {
  private BrandDetailAdapter.BrandDetailViewHolder target;

  private View buttonMaterialView;

  private View brandDetailLayoutView;

  @UiThread
  public BrandDetailAdapter$BrandDetailViewHolder_ViewBinding(final BrandDetailAdapter.BrandDetailViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is absent or the view has
    // a different type.
    target.imageViewBrandItem = Utils.findRequiredViewAsType(source, R.id.imageView_brand_item, "field 'imageViewBrandItem'", ImageView.class);
    target.textViewBrandName = Utils.findRequiredViewAsType(source, R.id.textView_brandName, "field 'textViewBrandName'", TextView.class);
    target.imageViewRewardIcon = Utils.findRequiredViewAsType(source, R.id.imageView_rewardIcon, "field 'imageViewRewardIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_Material, "method 'onMaterialButtonClick'");
    buttonMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaterialButtonClick();
      }
    });
    // The row layout gets the same handler, so a tap on the button or on the layout leads to the
    // same callback.
    view = Utils.findRequiredView(source, R.id.brandDetailLayout, "method 'onMaterialButtonClick'");
    brandDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaterialButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailAdapter.BrandDetailViewHolder target = this.target;
    // Calling unbind again finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBrandItem = null;
    target.textViewBrandName = null;
    target.imageViewRewardIcon = null;

    buttonMaterialView.setOnClickListener(null);
    buttonMaterialView = null;
    brandDetailLayoutView.setOnClickListener(null);
    brandDetailLayoutView = null;
  }
}
