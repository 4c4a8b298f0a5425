/*
 * Looks up an OrderSubmitActivity's list, status button and title under a root view, stores them
 * in its fields, and makes a tap on the back control call its topGoBack method. unbind reverses
 * all of this. unbind can run only once, because it clears target first and a second call then
 * throws.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
  private OrderSubmitActivity target;

  /**
   * Holds the back control so unbind can remove the listener from the same view it was attached
   * to.
   */
  private View viewTopGoBack;

  @UiThread
  public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; each required lookup throws if its id is not in that tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recyclerView_container, "field 'recyclerViewContainer'", RecyclerView.class);
    target.buttonOrderStatus = Utils.findRequiredViewAsType(source, R.id.button_orderStatus, "field 'buttonOrderStatus'", Button.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_goBack, "method 'topGoBack'");
    viewTopGoBack = view;
    // The debouncing listener merges rapid repeated taps, so a burst of taps does not call
    // topGoBack several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topGoBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubmitActivity target = this.target;
    // Checking and then nulling target makes a second unbind fail loudly instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContainer = null;
    target.buttonOrderStatus = null;
    target.textViewTitle = null;

    viewTopGoBack.setOnClickListener(null);
    viewTopGoBack = null;
  }
}
