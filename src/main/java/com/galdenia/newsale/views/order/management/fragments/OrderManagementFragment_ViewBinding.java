/*
 * Connects OrderManagementFragment's pager, tab indicator and underline indicator fields to the
 * views with matching ids in its layout, and releases them in unbind. Each lookup is required and
 * type-checked. unbind first nulls target, so a second call throws IllegalStateException instead
 * of touching the fragment again. After unbinding, all three fields are null, and the fragment
 * must not use them until it is bound again.
 */
package com.galdenia.newsale.views.order.management.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.library.widgets.NoScrollViewPage;
import com.galdenia.newsale.R;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class OrderManagementFragment_ViewBinding implements Unbinder {
  private OrderManagementFragment target;

  @UiThread
  public OrderManagementFragment_ViewBinding(OrderManagementFragment target, View source) {
    this.target = target;

    // A missing id, or a view that is not the expected class, throws an exception that names the
    // field.
    target.viewPageOrder = Utils.findRequiredViewAsType(source, R.id.viewPage_order, "field 'viewPageOrder'", NoScrollViewPage.class);
    target.tabPageIndicatorOrder = Utils.findRequiredViewAsType(source, R.id.tabPageIndicator_order, "field 'tabPageIndicatorOrder'", TabPageIndicator.class);
    target.underlinePageIndicatorOrder = Utils.findRequiredViewAsType(source, R.id.underlinePageIndicator_order, "field 'underlinePageIndicatorOrder'", UnderlinePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to the destroyed views.
    target.viewPageOrder = null;
    target.tabPageIndicatorOrder = null;
    target.underlinePageIndicatorOrder = null;
  }
}
