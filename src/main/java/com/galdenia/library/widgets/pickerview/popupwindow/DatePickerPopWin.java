package com.galdenia.library.widgets.pickerview.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.galdenia.library.R;
import com.galdenia.library.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom popup with year, month and day wheels. Confirm gives the date as "yyyy-MM-dd" (the form
 * DateUtil.getDate gives and dateChose takes) and as milliseconds at 00:00 of that day.
 */
public class DatePickerPopWin extends PopupWindow {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc, long millis);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    private DatePickerPopWin(final Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(R.layout.popwin_lib_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        setBackgroundDrawable(new ColorDrawable(0));
        yearPicker = view.findViewById(R.id.lib_picker_1);
        monthPicker = view.findViewById(R.id.lib_picker_2);
        dayPicker = view.findViewById(R.id.lib_picker_3);

        Date chosen = DateUtil.StringToDate(builder.dateChose);
        if (chosen == null) {
            chosen = new Date();
        }
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(Math.max(builder.minYear, builder.maxYear));
        yearPicker.setValue(DateUtil.getYear(chosen));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(DateUtil.getMonth(chosen));
        dayPicker.setMinValue(1);
        updateDays();
        dayPicker.setValue(DateUtil.getDay(chosen));
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);

        Button cancel = view.findViewById(R.id.lib_picker_cancel);
        Button confirm = view.findViewById(R.id.lib_picker_confirm);
        if (builder.textCancel != null) cancel.setText(builder.textCancel);
        if (builder.textConfirm != null) confirm.setText(builder.textConfirm);
        if (builder.colorCancel != 0) cancel.setTextColor(builder.colorCancel);
        if (builder.colorConfirm != 0) confirm.setTextColor(builder.colorConfirm);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month - 1, day);
            String desc = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
            dismiss();
            if (builder.listener != null) {
                builder.listener.onDatePickCompleted(year, month, day, desc, calendar.getTimeInMillis());
            }
        });
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String textConfirm;
        private String textCancel;
        private int colorCancel;
        private int colorConfirm;
        private int minYear = 1900;
        private int maxYear = DateUtil.getYear(new Date()) + 100;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String textConfirm) {
            this.textConfirm = textConfirm;
            return this;
        }

        public Builder textCancel(String textCancel) {
            this.textCancel = textCancel;
            return this;
        }

        public Builder colorCancel(int colorCancel) {
            this.colorCancel = colorCancel;
            return this;
        }

        public Builder colorConfirm(int colorConfirm) {
            this.colorConfirm = colorConfirm;
            return this;
        }

        public Builder minYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder maxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        /** The date shown first, "yyyy-MM-dd"; today when empty or not a date. */
        public Builder dateChose(String dateChose) {
            this.dateChose = dateChose;
            return this;
        }

        public DatePickerPopWin build() {
            return new DatePickerPopWin(this);
        }
    }
}
