/*
 * Binds the WebViewFragment fields to views found by ID in the inflated layout and wires clicks:
 * both left views call clickLeftkView and both right views call clickRightView. Each click goes
 * through a DebouncingOnClickListener. unbind nulls the fields, detaches the four listeners and
 * throws if the binding was already cleared, so it must run exactly once.
 */
package com.galdenia.newsale.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.refresh.RefreshLayout;
import com.galdenia.newsale.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View tvLeftView;
  private View tvRightView;
  private View ivLeftView;
  private View ivRightView;

  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required; a missing ID or a view of the wrong type stops the binding at
    // construction.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", RefreshLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.web_top, "field 'topView'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'leftTv' and method 'clickLeftkView'");
    target.leftTv = Utils.castView(view, R.id.tv_left, "field 'leftTv'", TextView.class);
    tvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftkView();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightTv' and method 'clickRightView'");
    target.rightTv = Utils.castView(view, R.id.tv_right, "field 'rightTv'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightView();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'leftIv' and method 'clickLeftkView'");
    target.leftIv = Utils.castView(view, R.id.iv_left, "field 'leftIv'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftkView();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    // iv_right has no field in the fragment; only its listener is kept so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'clickRightView'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRightView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mRefresh = null;
    target.topView = null;
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.leftIv = null;
    target.progressBar = null;

    // Listeners are removed so the released views no longer hold the fragment through the click
    // callbacks.
    tvLeftView.setOnClickListener(null);
    tvLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
