/*
 * Looks up each annotated view of BrandMaterialActivity by id and assigns it to the matching
 * field. unbind then clears all of them, so the activity no longer holds its views.
 */
package com.galdenia.newsale.views.store.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.RecyclerViewHeader;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class BrandMaterialActivity_ViewBinding implements Unbinder {
  private BrandMaterialActivity target;

  @UiThread
  public BrandMaterialActivity_ViewBinding(BrandMaterialActivity target) {
    // With no source given, lookups run against the activity window's decor view, so
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandMaterialActivity_ViewBinding(BrandMaterialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_material, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.suggestTv = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'suggestTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.layout_background, "field 'background'", LinearLayout.class);
    // rewardIcon is declared as a plain View, so only its presence is checked.
    target.rewardIcon = Utils.findRequiredView(source, R.id.imageView_rewardIcon, "field 'rewardIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandMaterialActivity target = this.target;
    // A second unbind throws instead of silently repeating, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.recyclerViewHeader = null;
    target.iconIv = null;
    target.nameTv = null;
    target.suggestTv = null;
    target.priceTv = null;
    target.background = null;
    target.rewardIcon = null;
  }
}
