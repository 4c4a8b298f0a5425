/*
 * Connects QuantitySelect to its layout. The constructor finds the minus button, count text and
 * plus button in the source view and stores them in the target's fields. It also wires the two
 * buttons' clicks to the target's step methods. unbind reverses this once, clearing the fields and
 * removing the click listeners.
 */
package com.galdenia.newsale.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.newsale.R;

public class QuantitySelect_ViewBinding implements Unbinder {
    private QuantitySelect target;

    /**
     * The clicked views are kept here so their listeners can still be removed after the target's
     * fields are nulled.
     */
    private View view2131296498;
    private View view2131296500;

    @UiThread
    public QuantitySelect_ViewBinding(QuantitySelect target) {
        this(target, target);
    }

    @UiThread
    public QuantitySelect_ViewBinding(final QuantitySelect target, View source) {
        this.target = target;

        View view;
        // The string only describes the field and method for the error raised when the id is
        // absent from source.
        view = Utils.findRequiredView(source, R.id.imageView_less, "field 'imageViewLess' and method 'onLessButtonClick'");
        target.imageViewLess = Utils.castView(view, R.id.imageView_less, "field 'imageViewLess'", ImageView.class);
        view2131296498 = view;
        // The debouncing listener lets rapid repeated taps count as a single step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onLessButtonClick();
            }
        });
        target.textViewNumber = Utils.findRequiredViewAsType(source, R.id.textView_number, "field 'textViewNumber'", TextView.class);

        view = Utils.findRequiredView(source, R.id.imageView_pull, "field 'imageViewPull' and method 'onPullButtonClick'");
        target.imageViewPull = Utils.castView(view, R.id.imageView_pull, "field 'imageViewPull'", ImageView.class);
        view2131296500 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPullButtonClick();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        QuantitySelect target = this.target;
        // Clearing target first makes a second unbind fail instead of touching views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewLess = null;
        target.textViewNumber = null;
        target.imageViewPull = null;


        view2131296498.setOnClickListener(null);
        view2131296498 = null;
        view2131296500.setOnClickListener(null);
        view2131296500 = null;
    }
}
