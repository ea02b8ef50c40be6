/*
 * FormBoxView variant that puts a DaySelectorView, labelled with the ride_repeats_weekly_on
 * string, into the box's content layout and forwards day selection to it.
 */
package com.teltanix.hsd_android_v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.teltanix.hsd_android_v2.R;

import java.util.List;

import us.cylevik.common.view.FormBoxView;

@Deprecated
public class FormBoxDaySelector extends FormBoxView {

    protected DaySelectorView daySelectorView;

    public FormBoxDaySelector(Context context) {
        this(context, null);
    }

    public FormBoxDaySelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        labelTextView.setText(context.getString(R.string.ride_repeats_weekly_on));

        daySelectorView = new DaySelectorView(context);
        // Full width and wrap-content height, with equal top and bottom margins from
        // form_box_text_view_top_margin. The int cast truncates getDimension to whole pixels.
        FrameLayout.LayoutParams selectorParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        selectorParams.bottomMargin = selectorParams.topMargin =
                (int) getResources().getDimension(R.dimen.form_box_text_view_top_margin);

        daySelectorView.setLayoutParams(selectorParams);
        contentLayout.addView(daySelectorView);
    }

    public void setDaySelectorEnabled(boolean enabled) {
        // daySelectorView is only set in initView, so calls made before that are ignored. The flag
        // toggles weekend visibility in the selector.
        if (daySelectorView == null) {
            return;
        }

        daySelectorView.setWeekendsVisible(enabled);
    }

    public List<Integer> getSelectedDays() {
        return daySelectorView.getSelectedDays();
    }

    public void setSelectedDays(List<Integer> newSelectedDays) {
        daySelectorView.setSelectedDays(newSelectedDays);
    }
}
