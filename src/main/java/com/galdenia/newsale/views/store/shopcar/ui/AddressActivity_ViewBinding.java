/*
 * Connects AddressActivity's fields and click handlers to views in its layout, and disconnects
 * them in unbind. The constructor looks each view up by id, failing if a required view is absent.
 * It attaches debouncing listeners that forward clicks to editForNew and topGoBack. unbind clears
 * the fields and listeners and nulls target, so a second call throws.
 */
package com.galdenia.newsale.views.store.shopcar.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class AddressActivity_ViewBinding implements Unbinder{
    private AddressActivity target;

    private View addAddressView;
    private View topGoBackView;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;
        target.recyclerViewContainer = Utils.findRequiredViewAsType(source, R.id.recyclerView_container, "field 'recyclerViewContainer'", RecyclerView.class);
        // One lookup serves both the field and the click listener. The text is only used in the
        // error message when the view is missing.
        addAddressView = Utils.findRequiredView(source, R.id.button_Add_address, "field 'buttonAddAddress' and method 'editForNew'");
        target.buttonAddAddress = Utils.castView(addAddressView, R.id.button_Add_address, "field 'buttonAddAddress'", Button.class);
        addAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.editForNew();
            }
        });

        topGoBackView = Utils.findRequiredView(source, R.id.top_goBack, "method 'topGoBack'");
        topGoBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.topGoBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerViewContainer = null;
        target.buttonAddAddress = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        addAddressView.setOnClickListener(null);
        addAddressView = null;
        topGoBackView.setOnClickListener(null);
        topGoBackView = null;
    }
}
