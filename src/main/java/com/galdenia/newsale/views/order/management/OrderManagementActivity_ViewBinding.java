/*
 * Wires OrderManagementActivity's views and click handlers from a view tree. Each required view is
 * found by id, cast and stored on the activity. The two tab labels and the back image get
 * debounced click listeners that call the matching activity methods. unbind reverses this by
 * nulling the activity's view fields and removing the listeners, and it may run only once.
 */
package com.galdenia.newsale.views.order.management;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManagementActivity_ViewBinding implements Unbinder {
  private OrderManagementActivity target;

  /**
   * Kept only so unbind can detach the listeners set on them.
   */
  private View retailOrderView;
  private View materialOrderView;
  private View goBackView;

  @UiThread
  public OrderManagementActivity_ViewBinding(OrderManagementActivity target) {
    // The window's decor view is the search root, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderManagementActivity_ViewBinding(final OrderManagementActivity target, View source) {
    this.target = target;

    View view;
    target.toolBarOrderManage = Utils.findRequiredViewAsType(source, R.id.toolBar_order_manage, "field 'toolBarOrderManage'", Toolbar.class);
    // The description string names the field and the method in the exception thrown when the view
    // is absent.
    view = Utils.findRequiredView(source, R.id.textView_Retail_order, "field 'textViewRetailOrder' and method 'textViewRetailOrderClick'");
    target.textViewRetailOrder = Utils.castView(view, R.id.textView_Retail_order, "field 'textViewRetailOrder'", TextView.class);
    retailOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewRetailOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_Material_order, "field 'textViewMaterialOrder' and method 'textViewMaterialOrderClick'");
    target.textViewMaterialOrder = Utils.castView(view, R.id.textView_Material_order, "field 'textViewMaterialOrder'", TextView.class);
    materialOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewMaterialOrderClick();
      }
    });
    target.frameLayoutOrderManage = Utils.findRequiredViewAsType(source, R.id.FrameLayout_order_manage, "field 'frameLayoutOrderManage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_goBack, "method 'imageViewCallBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewCallBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManagementActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBarOrderManage = null;
    target.textViewRetailOrder = null;
    target.textViewMaterialOrder = null;
    target.frameLayoutOrderManage = null;

    retailOrderView.setOnClickListener(null);
    retailOrderView = null;
    materialOrderView.setOnClickListener(null);
    materialOrderView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
