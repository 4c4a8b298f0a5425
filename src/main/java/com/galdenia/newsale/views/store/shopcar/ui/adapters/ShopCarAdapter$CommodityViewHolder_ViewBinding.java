/*
 * Connects a ShopCarAdapter.CommodityViewHolder to its item layout. The constructor finds each
 * required child view under the source view and stores it in the holder's fields. It also routes
 * check, click and long-click events to the holder's handler methods, and unbind undoes all of
 * this. Handlers can fire only after the constructor has run. unbind may run only once per
 * binding, because a second call finds the target already cleared and throws.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;
import com.galdenia.newsale.widget.view.QuantitySelect;

public class ShopCarAdapter$CommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views and callbacks. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private ShopCarAdapter.CommodityViewHolder target;

  /**
   * The checkbox, delete button and item layout are also kept here, so unbind can still detach
   * their listeners after it has nulled the holder's fields.
   */
  private View checkBoxCommodityView;

  private View buttonDeleteView;

  private View layoutShopCarItemView;

  @UiThread
  public ShopCarAdapter$CommodityViewHolder_ViewBinding(final ShopCarAdapter.CommodityViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The checkbox gets two listeners: a checked-change listener passing the new state to
    // onCheckBoxChange, and a click listener calling onCheckBoxClick. A CompoundButton toggles
    // before it runs its click listener, so the order status is already recorded when the click
    // handler redraws.
    view = Utils.findRequiredView(source, R.id.checkBox_commodity, "field 'checkBoxCommodity', method 'onCheckBoxChange', and method 'onCheckBoxClick'");
    target.checkBoxCommodity = Utils.castView(view, R.id.checkBox_commodity, "field 'checkBoxCommodity'", CheckBox.class);
    checkBoxCommodityView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckBoxChange(isChecked);
      }
    });
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckBoxClick();
      }
    });
    // These views have no handlers, so only the typed lookup is needed. Each lookup throws if the
    // id is missing from the layout or the view has another type.
    target.imageViewCommodityImg = Utils.findRequiredViewAsType(source, R.id.imageView_commodityImg, "field 'imageViewCommodityImg'", ImageView.class);
    target.textViewCommodityName = Utils.findRequiredViewAsType(source, R.id.textView_commodityName, "field 'textViewCommodityName'", TextView.class);
    target.textViewCommodityPrice = Utils.findRequiredViewAsType(source, R.id.textView_commodityPrice, "field 'textViewCommodityPrice'", TextView.class);
    target.textViewToastNumber = Utils.findRequiredViewAsType(source, R.id.textView_toastNumber, "field 'textViewToastNumber'", TextView.class);
    target.quantitySelect = Utils.findRequiredViewAsType(source, R.id.quantitySelect_commondity, "field 'quantitySelect'", QuantitySelect.class);
    view = Utils.findRequiredView(source, R.id.button_delete, "field 'buttonDelete' and method 'onDelete'");
    target.buttonDelete = Utils.castView(view, R.id.button_delete, "field 'buttonDelete'", ImageButton.class);
    buttonDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDelete();
      }
    });
    // The item layout is not stored on the holder; it is looked up only to attach the long-click
    // listener. The boolean from onItemLongClick tells the platform whether the long press was
    // consumed.
    view = Utils.findRequiredView(source, R.id.layout_shopCarItem, "method 'onItemLongClick'");
    layoutShopCarItemView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onItemLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after the member is
    // nulled, which makes any later unbind throw.
    ShopCarAdapter.CommodityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxCommodity = null;
    target.imageViewCommodityImg = null;
    target.textViewCommodityName = null;
    target.textViewCommodityPrice = null;
    target.textViewToastNumber = null;
    target.quantitySelect = null;
    target.buttonDelete = null;

    ((CompoundButton) checkBoxCommodityView).setOnCheckedChangeListener(null);
    checkBoxCommodityView.setOnClickListener(null);
    checkBoxCommodityView = null;
    buttonDeleteView.setOnClickListener(null);
    buttonDeleteView = null;
    layoutShopCarItemView.setOnLongClickListener(null);
    layoutShopCarItemView = null;
  }
}
