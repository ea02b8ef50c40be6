/*
 * FormBoxTextView that shows a recurrence summary built by BookingDates.describeRecurrence from
 * TripTemplateAttributes, with a fixed left icon and medium text size.
 */
package com.teltanix.hsd_android_v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.client.data.TripTemplateAttributes;
import us.cylevik.common.view.FormBoxTextView;

import app.location2.BookingDates;

public class RepeatingSummaryView extends FormBoxTextView {

    public RepeatingSummaryView(Context context) {
        super(context);
    }

    public RepeatingSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        super.initView(context, attrs);

        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.font_size_MED));
        // Width and height are set as pixel sizes from dimension resources before the left
        // drawable is turned on.
        drawableWidth = context.getResources().getDimensionPixelSize(R.dimen.standard_margin_XXXL);
        drawableHeight = context.getResources().getDimensionPixelSize(R.dimen.repeating_summary_icon_height);
        drawableResId = 2131231413;
        setLeftDrawableEnabled(true);
    }

    public void setTripTemplateAttributes(TripTemplateAttributes attributes) {
        setText(BookingDates.describeRecurrence(attributes, getContext()));
    }
}
