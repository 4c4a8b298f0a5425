/*
 * Binds TopBarShopCarView's badge text view by id from the source view, and clears that field
 * again on unbind.
 */
package com.galdenia.newsale.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class TopBarShopCarView_ViewBinding implements Unbinder {
    private TopBarShopCarView target;

    @UiThread
    public TopBarShopCarView_ViewBinding(TopBarShopCarView target) {
        // Searches the target view itself for the badge.
        this(target, target);
    }

    @UiThread
    public TopBarShopCarView_ViewBinding(TopBarShopCarView target, View source) {
        this.target = target;

        target.shopCarGoodsNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'shopCarGoodsNumberTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopBarShopCarView target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shopCarGoodsNumberTextView = null;
    }
}
