/*
 * Attaches the image, name, price, count and freight-tax views of a commodity row holder to its
 * row view, and releases them on unbind. The constructor must run once per holder before display
 * uses these fields. unbind nulls the same five fields and can run only once.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitAdapter$CommodityHolder_ViewBinding implements Unbinder {
  private OrderSubmitAdapter.CommodityHolder target;

  @UiThread
  public OrderSubmitAdapter$CommodityHolder_ViewBinding(OrderSubmitAdapter.CommodityHolder target,
      View source) {
    this.target = target;

    // Every lookup requires the id to resolve to a view of the named class under source; otherwise
    // it throws with the quoted field description.
    target.imageViewCommodityImage = Utils.findRequiredViewAsType(source, R.id.imageView_commodityImage, "field 'imageViewCommodityImage'", ImageView.class);
    target.textViewCommodityName = Utils.findRequiredViewAsType(source, R.id.textView_commodityName, "field 'textViewCommodityName'", TextView.class);
    target.textViewCommodityPrice = Utils.findRequiredViewAsType(source, R.id.textView_commodityPrice, "field 'textViewCommodityPrice'", TextView.class);
    target.textViewCommodityCount = Utils.findRequiredViewAsType(source, R.id.textView_commodityCount, "field 'textViewCommodityCount'", TextView.class);
    target.layoutFreightTax = Utils.findRequiredViewAsType(source, R.id.layout_freight_tax, "field 'layoutFreightTax'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitAdapter.CommodityHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCommodityImage = null;
    target.textViewCommodityName = null;
    target.textViewCommodityPrice = null;
    target.textViewCommodityCount = null;
    target.layoutFreightTax = null;
  }
}
