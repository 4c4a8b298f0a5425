/*
 * Wires the eight views of a commodity row into the fields of
 * OrderManageDetailAdapter.CommodityViewHolder, and later releases them. ButterKnife.bind in that
 * holder's constructor runs this constructor with the holder and its inflated item view. unbind
 * clears the same fields so the holder no longer references the views.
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

public class OrderManageDetailAdapter$CommodityViewHolder_ViewBinding implements Unbinder {
  private OrderManageDetailAdapter.CommodityViewHolder target;

  @UiThread
  public OrderManageDetailAdapter$CommodityViewHolder_ViewBinding(
      OrderManageDetailAdapter.CommodityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if the layout has
    // no view with that id or the view is not of the requested class. A layout edit that drops or
    // retypes one of these ids therefore fails as soon as the row is created.
    target.imageViewCommodityImage = Utils.findRequiredViewAsType(source, R.id.imageView_commodityImage, "field 'imageViewCommodityImage'", ImageView.class);
    target.textViewCommodityName = Utils.findRequiredViewAsType(source, R.id.textView_commodityName, "field 'textViewCommodityName'", TextView.class);
    target.textViewCommodityPrice = Utils.findRequiredViewAsType(source, R.id.textView_commodityPrice, "field 'textViewCommodityPrice'", TextView.class);
    target.textViewCommodityCount = Utils.findRequiredViewAsType(source, R.id.textView_commodityCount, "field 'textViewCommodityCount'", TextView.class);
    target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_Freight, "field 'textViewFreight'", TextView.class);
    target.textViewTax = Utils.findRequiredViewAsType(source, R.id.textView_Tax, "field 'textViewTax'", TextView.class);
    target.textViewFreightToast = Utils.findRequiredViewAsType(source, R.id.textView_Freight_toast, "field 'textViewFreightToast'", TextView.class);
    target.textViewTaxToast = Utils.findRequiredViewAsType(source, R.id.textView_Tax_toast, "field 'textViewTaxToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageDetailAdapter.CommodityViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCommodityImage = null;
    target.textViewCommodityName = null;
    target.textViewCommodityPrice = null;
    target.textViewCommodityCount = null;
    target.textViewFreight = null;
    target.textViewTax = null;
    target.textViewFreightToast = null;
    target.textViewTaxToast = null;
  }
}
