/*
 * Dialog fragment that shows a themed date picker, optionally preselected and titled from its
 * arguments, with a lower date bound and an optional upper bound. onDateSet stores the picked day
 * in selectedDate, and onDismiss hands that value to the listener, so the result is delivered only
 * when the dialog closes.
 */
package com.teltanix.hsd_android_v2.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.teltanix.hsd_android_v2.R;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

import pickers.ThemedDatePickerDialog;

public class DatePickerDialogFragment extends AppCompatDialogFragment implements ThemedDatePickerDialog.OnDateSetListener {
    private OnDateSelectedListener listener;
    /**
     * Null until onDateSet runs, so a dismissal without a pick passes null to the listener.
     */
    private DateTime selectedDate;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar and DatePicker both use zero-based months, so month passes through unchanged.
        // The time of day stays at the current time from getInstance.
        cal.set(year, month, day);
        selectedDate = new DateTime(cal.getTime());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int year, month, day;
        String customTitle = null;
        Calendar calendar = Calendar.getInstance();

        Date preSelectedDate;
        Bundle bundle = getArguments();
        // bundle.get is checked first because getLong returns 0 for an absent key. customTitle is
        // only read when a date argument is present.
        if (bundle != null && bundle.get("DatePickerDialogFragment.extras.date") != null) {
            preSelectedDate = new Date(bundle.getLong("DatePickerDialogFragment.extras.date"));
            calendar.setTime(preSelectedDate);
            customTitle = bundle.getString("customTitle", null);
        }
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Need to create a new ContextThemeWrapper in order to apply the datepicker styles
        ThemedDatePickerDialog themedDatePickerDialog =
                new ThemedDatePickerDialog(new ContextThemeWrapper(getActivity(), R.style.TimePickerStyle), this, year, month, day);

        DatePicker datePicker = themedDatePickerDialog.getDatePicker();
        long currentTime = System.currentTimeMillis();
        // Tomorrow is now plus 86,400,000 ms. With no preset date, calendar holds roughly now, so
        // 3000 ms is taken off, giving now plus 86,397,000 ms as the minimum.
        long startTime = currentTime + 24 * 60 * 60 * 1000; //tomorrow
        if (startTime > calendar.getTime().getTime()) {
            startTime -= 3000;
        }
        datePicker.setMinDate(startTime);
        if (bundle != null) {
            if (bundle.get("maxDate") != null) {
                datePicker.setMaxDate(bundle.getLong("maxDate"));
            }
            // A minDate argument replaces the computed lower bound because it is set last.
            if (bundle.get("minDate") != null) {
                datePicker.setMinDate(bundle.getLong("minDate"));
            }
        }
        datePicker.setCalendarViewShown(false);

        // The plain title is blanked and replaced by a styled TextView rendered from the HTML
        // string with Html.fromHtml.
        if (customTitle != null) {
            themedDatePickerDialog.showTitle(true);
            themedDatePickerDialog.setTitle("");
            TextView customTitleView = new TextView(getContext(), null, -1, R.style.DialogTitle);
            customTitleView.setText(Html.fromHtml(customTitle));
            themedDatePickerDialog.setCustomTitle(customTitleView);
        }
        return themedDatePickerDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDateSelected(selectedDate);
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(DateTime date);
    }
}
