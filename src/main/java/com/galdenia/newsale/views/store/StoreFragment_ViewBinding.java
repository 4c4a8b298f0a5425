/*
 * Binds the fragment's four view fields and gives the delete and search views click listeners that
 * forward to clearSearchText and onSearchClick. unbind reverses both steps.
 */
package com.galdenia.newsale.views.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class StoreFragment_ViewBinding implements Unbinder {
    private StoreFragment target;
    /**
     * The clicked views are held so that unbind can detach their listeners.
     */
    private View view2131624391;
    private View view2131624392;

    @UiThread
    public StoreFragment_ViewBinding(final StoreFragment target, View source) {
        this.target = target;

        View view;
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editText_search, "field 'editTextSearch'", EditText.class);
        target.recycleViewBrand = Utils.findRequiredViewAsType(source, R.id.recycleView_Brand, "field 'recycleViewBrand'", RecyclerView.class);
        target.frameLayoutBrandContext = Utils.findRequiredViewAsType(source, R.id.frameLayout_Brand_context, "field 'frameLayoutBrandContext'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.imageView_searchDelete, "method 'clearSearchText'");
        view2131624391 = view;
        // ButterKnife's debouncing listener ignores further clicks that arrive before the current
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearSearchText();
            }
        });
        view = Utils.findRequiredView(source, R.id.textView_search, "method 'onSearchClick'");
        view2131624392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreFragment target = this.target;
        // Calling unbind twice throws instead of failing on the null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coordinatorLayout = null;
        target.editTextSearch = null;
        target.recycleViewBrand = null;
        target.frameLayoutBrandContext = null;

        // Detaching the listener drops its reference to the fragment held in target.
        view2131624391.setOnClickListener(null);
        view2131624391 = null;
        view2131624392.setOnClickListener(null);
        view2131624392 = null;
    }
}
