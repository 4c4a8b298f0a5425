/*
 * Connects ProductSearchActivity's frame and cart icon fields to its layout and wires the back
 * button to topGoBack with a debounced click listener. unbind clears the fields and detaches that
 * listener, and may run only once.
 */
package com.galdenia.newsale.views.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  private View view2131296770;

  @UiThread
  public ProductSearchActivity_ViewBinding(ProductSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType fail rather than leave the field null.
    target.frameLayoutBrandContext = Utils.findRequiredViewAsType(source, R.id.frameLayout_Brand_context, "field 'frameLayoutBrandContext'", FrameLayout.class);
    target.ivShopCar = Utils.findRequiredViewAsType(source, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.top_goBack, "method 'topGoBack'");
    view2131296770 = view;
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
    ProductSearchActivity target = this.target;
    // target is null after the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutBrandContext = null;
    target.ivShopCar = null;

    // Detaching the listener stops the retained back button from calling into the unbound
    // activity.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
  }
}
