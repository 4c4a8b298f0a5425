/*
 * Connects ProductDetailActivity to its layout. The constructor finds every bound view by id under
 * the root view, casts it and stores it in the activity's field. It also attaches debouncing click
 * listeners that forward to AddGoodButtonClick and orderSubmint. unbind clears all those fields,
 * detaches both listeners and drops its own references, and a second call throws.
 */
package com.galdenia.newsale.views.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.BannerView;
import com.galdenia.library.widgets.listviews.ObservableScrollView;
import com.galdenia.newsale.R;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses it to detect a repeated call.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so that unbind can remove the listener placed on this view.
   */
  private View addGoodButtonClickView;

  /**
   * The order button has no activity field, so this is the only reference unbind has for detaching
   * its listener.
   */
  private View orderSubmitView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Without an explicit root, the search runs under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // The add button is looked up once and serves both the field and the click listener; the
    // lookup throws if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.addGood_Button, "field 'addGoodButton' and method 'AddGoodButtonClick'");
    target.addGoodButton = Utils.castView(view, R.id.addGood_Button, "field 'addGoodButton'", Button.class);
    addGoodButtonClickView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before it re-enables itself on
    // a later main-thread pass, so rapid taps reach the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AddGoodButtonClick();
      }
    });
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", RelativeLayout.class);
    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'vpImg'", BannerView.class);
    target.nowPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'nowPriceTextView'", TextView.class);
    target.oldPriceTextView = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'oldPriceTextView'", TextView.class);
    target.goodSpuNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'goodSpuNameTextView'", TextView.class);
    target.freightTextView = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'freightTextView'", TextView.class);
    target.tariffsTextView = Utils.findRequiredViewAsType(source, R.id.tv_tariffs, "field 'tariffsTextView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.contentViewPager = Utils.findRequiredViewAsType(source, R.id.content_ViewPager, "field 'contentViewPager'", ViewPager.class);
    target.tabHolderLayout = Utils.findRequiredViewAsType(source, R.id.tabHolderLayout, "field 'tabHolderLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.mianScrollView, "field 'scrollView'", ObservableScrollView.class);
    target.holdTabLayout = Utils.findRequiredViewAsType(source, R.id.holdTabLayout, "field 'holdTabLayout'", TabLayout.class);
    // This view is stored as a plain View, so no cast is needed.
    target.preferentialView = Utils.findRequiredView(source, R.id.view_preferential, "field 'preferentialView'");
    target.preferentialTv = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'preferentialTv'", TextView.class);
    target.preferentialDesc = Utils.findRequiredViewAsType(source, R.id.tv_preferential_desc, "field 'preferentialDesc'", TextView.class);
    target.preferentialLeft = Utils.findRequiredViewAsType(source, R.id.tv_preferential_left, "field 'preferentialLeft'", TextView.class);
    // The order button is bound only for its click, not to a field.
    view = Utils.findRequiredView(source, R.id.button_orderSubmit, "method 'orderSubmint'");
    orderSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderSubmint();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding on to its views after unbind.
    target.addGoodButton = null;
    target.mainView = null;
    target.vpImg = null;
    target.nowPriceTextView = null;
    target.oldPriceTextView = null;
    target.goodSpuNameTextView = null;
    target.freightTextView = null;
    target.tariffsTextView = null;
    target.tabLayout = null;
    target.contentViewPager = null;
    target.tabHolderLayout = null;
    target.scrollView = null;
    target.holdTabLayout = null;
    target.preferentialView = null;
    target.preferentialTv = null;
    target.preferentialDesc = null;
    target.preferentialLeft = null;

    // Each listener refers to the activity, so both are removed to stop the views from keeping the
    // activity reachable.
    addGoodButtonClickView.setOnClickListener(null);
    addGoodButtonClickView = null;

    orderSubmitView.setOnClickListener(null);
    orderSubmitView = null;
  }
}
