package com.example.android.dialog.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

/**
 * Stand-in for the picker-dialog library (not served): the framework's DatePicker in a dialog.
 * It opens on the given year, month (1-12) and day, and hands back {year, month (1-12), day} on
 * confirm.
 */
public class DatePickerDialog extends AlertDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(int[] date);
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private int year;
        private int month = 1;
        private int day = 1;
        private OnDateSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setYear(String year) {
            this.year = Integer.parseInt(year);
            return this;
        }

        public Builder setMonth(String month) {
            this.month = Integer.parseInt(month);
            return this;
        }

        public Builder setDay(String day) {
            this.day = Integer.parseInt(day);
            return this;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            final DatePicker picker = new DatePicker(context);
            picker.updateDate(year, month - 1, day);
            dialog.setView(picker);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, which) -> d.dismiss());
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", (d, which) -> {
                if (listener != null) {
                    listener.onDateSelected(new int[]{picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()});
                }
            });
            return dialog;
        }
    }
}
