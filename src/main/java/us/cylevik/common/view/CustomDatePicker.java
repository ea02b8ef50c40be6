/*
 * Extends the platform DatePicker so XML attributes can hide its header and year views. The
 * attribute constructors read hideHeader and hideYear, both false by default, and apply them. Each
 * setter finds a platform-internal view by its system id name and changes its visibility only when
 * that view exists.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;


import us.cylevik.client.util.AppLog;

public class CustomDatePicker extends DatePicker {

  /**
   * Applies no attributes, so pickers built in code keep the platform's visibility for header and
   * year.
   */
  public CustomDatePicker(Context context) {
    super(context);
  }

  public CustomDatePicker(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    applyAttributes(attributeSet);
  }

  public CustomDatePicker(Context context, AttributeSet attributeSet, int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
    applyAttributes(attributeSet);
  }

  private void applyAttributes(AttributeSet attributeSet) {
    if (attributeSet == null) {
      return;
    }

    TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.CustomDatePicker);
    if (typedArray != null) {
      setHeaderHidden(typedArray.getBoolean(R.styleable.CustomDatePicker_hideHeader, false));
      setYearHidden(typedArray.getBoolean(R.styleable.CustomDatePicker_hideYear, false));
      typedArray.recycle();
    }
  }

  public void setHeaderHidden(boolean hideHeader) {
    AppLog.logDebug("hideHeader: " + hideHeader);
    AppLog.logDebug("hideHeader on Lollipop and above");
    View headerView = findViewById(Resources.getSystem().getIdentifier("date_picker_header", "id", "android"));
    AppLog.logDebug("header view: " + headerView);
    if (headerView != null) {
      headerView.setVisibility(hideHeader ? GONE : VISIBLE);
    }

    View dayView = findViewById(Resources.getSystem().getIdentifier("day_picker_selector_layout", "id", "android"));
    AppLog.logDebug("day view: " + dayView);
    if (dayView != null) {
      // Uses the same flag as the header, so hiding the header also hides the day selector layout,
      // and showing one shows both.
      dayView.setVisibility(!hideHeader ? VISIBLE : GONE);
    }
  }

  public void setYearHidden(boolean isHidden) {
    // Looks up the platform's "year" id; if the picker has no such view, the call changes nothing.
    View v = findViewById(Resources.getSystem().getIdentifier("year", "id", "android"));
    if (v != null) {
      v.setVisibility(isHidden ? GONE : VISIBLE);
    }
  }
}
