/*
 * Connects ProductHomeActivity's view fields and handlers to its layout. The constructor finds
 * each required view under a root, casts and stores it in the activity, and installs listeners
 * that forward to the activity's methods; unbind reverses this. Each view that carries a listener
 * is also kept in its own field so unbind can detach the listener later, and unbind may run only
 * once per binding.
 */
package com.galdenia.newsale.views.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class ProductHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ProductHomeActivity target;

  private View view2131296707;

  private View view2131296706;

  private View view2131296391;

  private View view2131296497;

  private View view2131296502;

  @UiThread
  public ProductHomeActivity_ViewBinding(ProductHomeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductHomeActivity_ViewBinding(final ProductHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is missing, so a layout lacking
    // any of these views cannot be bound. The description string names the field and method for
    // that failure.
    view = Utils.findRequiredView(source, R.id.textView_Direct_Mail, "field 'textViewDirectMail' and method 'topDirectMailButtonClick'");
    target.textViewDirectMail = Utils.castView(view, R.id.textView_Direct_Mail, "field 'textViewDirectMail'", TextView.class);
    view2131296707 = view;
    // The click reaches the tab handler through doClick, and DebouncingOnClickListener filters
    // rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topDirectMailButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_Bonded_Warehouse, "field 'textViewBondedWarehouse' and method 'topBondedWarehouseButtonClick'");
    target.textViewBondedWarehouse = Utils.castView(view, R.id.textView_Bonded_Warehouse, "field 'textViewBondedWarehouse'", TextView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBondedWarehouseButtonClick();
      }
    });
    target.toolbarProductHome = Utils.findRequiredViewAsType(source, R.id.toolbar_productHome, "field 'toolbarProductHome'", Toolbar.class);
    target.frameLayoutBrandContext = Utils.findRequiredViewAsType(source, R.id.frameLayout_Brand_context, "field 'frameLayoutBrandContext'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.editText_search, "field 'editTextSearch' and method 'onEditorAction'");
    target.editTextSearch = Utils.castView(view, R.id.editText_search, "field 'editTextSearch'", EditText.class);
    view2131296391 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // The back and clear-search images need no field in the activity, only their click handlers,
    // so the view is kept only here for unbinding.
    view = Utils.findRequiredView(source, R.id.imageView_goBack, "method 'topGoBack'");
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topGoBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_searchDelete, "method 'clearSearchText'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductHomeActivity target = this.target;
    // target was cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewDirectMail = null;
    target.textViewBondedWarehouse = null;
    target.toolbarProductHome = null;
    target.frameLayoutBrandContext = null;
    target.editTextSearch = null;

    // Listeners are removed so the retained views no longer call into the activity after
    // unbinding.
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    ((TextView) view2131296391).setOnEditorActionListener(null);
    view2131296391 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
  }
}
