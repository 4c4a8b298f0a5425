/*
 * Sets the year wheel to the builder's range and all three wheels to the start date. It keeps the
 * day wheel's maximum equal to the length of the selected month by rerunning updateDays on every
 * year or month change. onConfirm reads the three wheel values and builds both results from them.
 */
package com.galdenia.library.widgets.pickerview.popupwindow;

import android.content.Context;
import android.widget.NumberPicker;

import com.galdenia.library.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom popup with year, month and day wheels. Confirm gives the date as "yyyy-MM-dd" (the form
 * DateUtil.getDate gives and dateChose takes) and as milliseconds at 00:00 of that day.
 */
public class DatePickerPopWin extends LibPickerPopWin {

    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc, long millis);
    }

    private final NumberPicker yearPicker = picker1;
    private final NumberPicker monthPicker = picker2;
    private final NumberPicker dayPicker = picker3;
    private final OnDatePickedListener listener;

    private DatePickerPopWin(final Builder builder) {
        super(builder);
        listener = builder.listener;

        // A null parse result falls back to the current date.
        Date chosen = DateUtil.StringToDate(builder.dateChose);
        if (chosen == null) {
            chosen = new Date();
        }
        yearPicker.setMinValue(builder.minYear);
        // A maxYear below minYear collapses the range to the single year minYear.
        yearPicker.setMaxValue(Math.max(builder.minYear, builder.maxYear));
        yearPicker.setValue(DateUtil.getYear(chosen));
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(DateUtil.getMonth(chosen));
        dayPicker.setMinValue(1);
        // The day maximum is set before the day value, so a start date of 29 February 2024 finds
        // 29 in range.
        updateDays();
        dayPicker.setValue(DateUtil.getDay(chosen));
        NumberPicker.OnValueChangeListener onChange = (picker, oldVal, newVal) -> updateDays();
        yearPicker.setOnValueChangedListener(onChange);
        monthPicker.setOnValueChangedListener(onChange);
    }

    @Override
    protected void onConfirm() {
        int year = yearPicker.getValue(), month = monthPicker.getValue(), day = dayPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months start at 0, so month 3 from the wheel becomes 2; the clear() before it
        // leaves the time at midnight in the default time zone.
        calendar.set(year, month - 1, day);
        // Locale.US keeps the digits ASCII whatever the device locale.
        String desc = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        if (listener != null) {
            listener.onDatePickCompleted(year, month, day, desc, calendar.getTimeInMillis());
        }
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // For example, February 2023 gives 28 and February 2024 gives 29; lowering the maximum
        // pulls a larger current day down to it.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public static class Builder extends LibPickerPopWin.Builder<Builder> {
        private final OnDatePickedListener listener;
        private int minYear = 1900;
        /**
         * Computed once, when the builder is made.
         */
        private int maxYear = DateUtil.getYear(new Date()) + 100;
        private String dateChose;

        public Builder(Context context, OnDatePickedListener listener) {
            super(context);
            this.listener = listener;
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
