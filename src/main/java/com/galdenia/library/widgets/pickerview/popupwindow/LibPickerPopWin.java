/*
 * Inflates popwin_lib_picker into a focusable, full-width popup, finds the three NumberPickers for
 * subclasses and styles the two buttons from the builder. Cancel only dismisses, while confirm
 * dismisses and then calls the subclass's onConfirm, which reads the wheels. The generic builder
 * returns the concrete subclass builder type, so shared setters chain with subclass ones.
 * showPopWin anchors the popup at the bottom of the activity's window.
 */
package com.galdenia.library.widgets.pickerview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.galdenia.library.R;

/**
 * What the city and date pickers share: the bottom popup of popwin_lib_picker with its three
 * wheels, and its cancel and confirm buttons as the builder sets their texts and colours.
 */
public abstract class LibPickerPopWin extends PopupWindow {

    protected final NumberPicker picker1;
    protected final NumberPicker picker2;
    protected final NumberPicker picker3;

    protected LibPickerPopWin(Builder<?> builder) {
        // Focusable, full width and as tall as the layout needs.
        super(LayoutInflater.from(builder.context).inflate(R.layout.popwin_lib_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        // A non-null background is what lets outside touches dismiss a focusable popup on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Assigned here, before any subclass field initializer runs, which is why subclasses can
        // copy these into their own fields.
        picker1 = view.findViewById(R.id.lib_picker_1);
        picker2 = view.findViewById(R.id.lib_picker_2);
        picker3 = view.findViewById(R.id.lib_picker_3);

        Button cancel = view.findViewById(R.id.lib_picker_cancel);
        Button confirm = view.findViewById(R.id.lib_picker_confirm);
        if (builder.textCancel != null) cancel.setText(builder.textCancel);
        if (builder.textConfirm != null) confirm.setText(builder.textConfirm);
        // A colour of 0 means unset, so fully transparent text cannot be requested.
        if (builder.colorCancel != 0) cancel.setTextColor(builder.colorCancel);
        if (builder.colorConfirm != 0) confirm.setTextColor(builder.colorConfirm);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
    }

    /** The confirm button, after the popup is dismissed. */
    protected abstract void onConfirm();

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * B must be the concrete builder class itself, as in Builder extends
     * LibPickerPopWin.Builder<Builder>, or the unchecked casts in the setters fail where the
     * result is used.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        final Context context;
        private String textConfirm;
        private String textCancel;
        private int colorCancel;
        private int colorConfirm;

        protected Builder(Context context) {
            this.context = context;
        }

        public B textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return (B) this;
        }

        public B textCancel(String textCancel) {
            this.textCancel = textCancel;
            return (B) this;
        }

        public B colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return (B) this;
        }

        public B colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return (B) this;
        }
    }
}
