/*
 * Connects a CommodityHolder to the views of its inflated row. The constructor looks up eight
 * views by id and assigns them to the holder's fields, and unbind sets the same fields back to
 * null. ButterKnife.bind finds this class by the holder's class name plus the _ViewBinding suffix,
 * so this class's name must stay in step with the holder's name.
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

public class OrderListAdapter$CommodityHolder_ViewBinding implements Unbinder {
  private OrderListAdapter.CommodityHolder target;

  @UiThread
  public OrderListAdapter$CommodityHolder_ViewBinding(OrderListAdapter.CommodityHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the row has no view with that id or
    // the view is not of the requested type. The row layout must therefore contain all eight ids
    // with these view types.
    target.imageViewCommodityImage = Utils.findRequiredViewAsType(source, R.id.imageView_commodityImage, "field 'imageViewCommodityImage'", ImageView.class);
    target.textViewCommodityName = Utils.findRequiredViewAsType(source, R.id.textView_commodityName, "field 'textViewCommodityName'", TextView.class);
    target.textViewCommodityPrice = Utils.findRequiredViewAsType(source, R.id.textView_commodityPrice, "field 'textViewCommodityPrice'", TextView.class);
    target.textViewCommodityCount = Utils.findRequiredViewAsType(source, R.id.textView_commodityCount, "field 'textViewCommodityCount'", TextView.class);
    target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_Freight, "field 'textViewFreight'", TextView.class);
    target.textViewTax = Utils.findRequiredViewAsType(source, R.id.textView_Tax, "field 'textViewTax'", TextView.class);
    target.textViewTaxToast = Utils.findRequiredViewAsType(source, R.id.textView_Tax_toast, "field 'textViewTaxToast'", TextView.class);
    target.textViewFreightToast = Utils.findRequiredViewAsType(source, R.id.textView_Freight_toast, "field 'textViewFreightToast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.CommodityHolder target = this.target;
    // Clearing target before the fields makes unbind work once only: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCommodityImage = null;
    target.textViewCommodityName = null;
    target.textViewCommodityPrice = null;
    target.textViewCommodityCount = null;
    target.textViewFreight = null;
    target.textViewTax = null;
    target.textViewTaxToast = null;
    target.textViewFreightToast = null;
  }
}
