/*
 * Binds HomeFragment's refresh layout and banner view from a given source view, and nulls both in
 * unbind, which throws if it is called a second time. Unlike the activity bindings, it has only
 * the two-argument constructor, so the caller has to pass the fragment's root view as the source.
 */
package com.galdenia.newsale.views.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.BannerView;
import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.bannerView = null;
  }
}
