/*
 * Connects a ShopCarAdapter.WarehouseViewHolder to its layout: it finds the checkbox and the
 * warehouse name text, stores them in the holder, and sends checkbox clicks through a debounced
 * listener to onCheckBoxClick. Unlike the commodity binding, it attaches no checked-change
 * listener, so only a click reaches the holder. unbind clears the fields and the listener and
 * throws if it is called a second time.
 */
package com.galdenia.newsale.views.store.shopcar.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class ShopCarAdapter$WarehouseViewHolder_ViewBinding implements Unbinder {
  private ShopCarAdapter.WarehouseViewHolder target;

  private View checkBoxWarehouseView;

  @UiThread
  public ShopCarAdapter$WarehouseViewHolder_ViewBinding(final ShopCarAdapter.WarehouseViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkBox_warehouse, "field 'checkBox' and method 'onCheckBoxClick'");
    target.checkBox = Utils.castView(view, R.id.checkBox_warehouse, "field 'checkBox'", CheckBox.class);
    // Kept so unbind can remove the click listener after the holder's checkBox field has been
    // nulled.
    checkBoxWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCheckBoxClick();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView_warehouseName, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCarAdapter.WarehouseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.textView = null;

    checkBoxWarehouseView.setOnClickListener(null);
    checkBoxWarehouseView = null;
  }
}
