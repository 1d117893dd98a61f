// Stand-in for the jzxiang time picker (com.jzxiang.pickerview, not served): a dialog fragment with a
// title, a date picker (year, month, day) capped at the maximum time, and a confirm button that
// reports the chosen day (midnight, local time) in milliseconds.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private String title;
    private Type type = Type.YEAR_MONTH_DAY;
    private long maxMillseconds = Long.MAX_VALUE;
    private int themeColor;
    private OnDateSetListener callBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(getActivity());
        if (maxMillseconds != Long.MAX_VALUE) {
            picker.setMaxDate(maxMillseconds);
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (callBack != null) {
                        callBack.onDateSet(TimePickerDialog.this, c.getTimeInMillis());
                    }
                })
                .create();
        if (themeColor != 0) {
            dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor));
        }
        return dialog;
    }

    public static class Builder {

        private final TimePickerDialog picker = new TimePickerDialog();

        public Builder setTitleStringId(String title) {
            picker.title = title;
            return this;
        }

        public Builder setType(Type type) {
            // The dialog always picks year, month and day, whatever type is stored here; the
            // jzxiang picker also has types that include hours and minutes.
            picker.type = type;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            picker.maxMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            picker.themeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            picker.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return picker;
        }
    }
}
