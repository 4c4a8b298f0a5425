/*
 * Binds the status icon, status text and courier message views of
 * OrderManageDetailAdapter.HeadViewHolder, and releases them in unbind.
 */
package com.galdenia.newsale.views.order.management.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderManageDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.HeadViewHolder target;

  @UiThread
  public OrderManageDetailAdapter$HeadViewHolder_ViewBinding(OrderManageDetailAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // These ids must exist in head_view_order_manage_detail with matching widget types. Otherwise
    // the lookup throws IllegalStateException naming the field when the head row is created.
    target.imageViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.imageView_order_status, "field 'imageViewOrderStatus'", ImageView.class);
    target.textViewOrderStatus = Utils.findRequiredViewAsType(source, R.id.textView_orderStatus, "field 'textViewOrderStatus'", TextView.class);
    target.textViewCourierCompanyToast = Utils.findRequiredViewAsType(source, R.id.textView_courierCompanyToast, "field 'textViewCourierCompanyToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.HeadViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind throw rather than run a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewOrderStatus = null;
    target.textViewOrderStatus = null;
    target.textViewCourierCompanyToast = null;
  }
}
