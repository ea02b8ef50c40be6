/*
 * Extends the platform TimePicker so that minutes step by a configurable interval and hours go
 * through one pair of accessors. The constructor reads minuteInterval (default 5) and an optional
 * start hour from XML. initPickers then finds the platform's hour, minute and am/pm NumberPickers
 * by system id name and turns the minute picker into a list of interval labels, whose indices
 * stand for minutes.
 */
package us.cylevik.common.view;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import app.resources.ColorResources;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;

import us.cylevik.client.util.AppLog;

public class CustomTimePicker extends TimePicker {

  /**
   * Pads to two digits, so 5 formats as "05" in the minute labels.
   */
  private static final DecimalFormat twoDigitFormat = new DecimalFormat("00");

  /**
   * Selects getHour/setHour over getCurrentHour/setCurrentHour in the compat accessors.
   */
  private final static boolean isModernApi = true;

  private final int numberPickerInputId;
  /**
   * Minutes between adjacent minute-picker entries; both initPickers and setCompatMinute divide by
   * it, so it must be positive.
   */
  private final int minuteInterval;
  private final int textColor;

  private NumberPicker hourPicker;
  private NumberPicker minutePicker;
  private NumberPicker amPmPicker;

  public CustomTimePicker(Context context) {
    this(context, null);
  }

  public CustomTimePicker(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);

    textColor = ContextCompat.getColor(context, ColorResources.theme);
    numberPickerInputId = Resources.getSystem().getIdentifier("numberpicker_input", "id", "android");

    if (attributeSet != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTimePicker);
      if (typedArray != null) {
        minuteInterval = typedArray.getInt(R.styleable.CustomTimePicker_minuteInterval, 5);
        // The start hour is in 24-hour form and defaults to 10; without attributes, the platform's
        // initial hour stays.
        setCompatHour(typedArray.getInt(R.styleable.CustomTimePicker_startHour24, 10));
        typedArray.recycle();
      } else {
        minuteInterval = 5;
      }
    } else {
      minuteInterval = 5;
    }

    initPickers();
  }

  private void initPickers() {
    // With the default 5 this gives 12 entries; an interval that does not divide 60, such as 7,
    // gives 8 entries labelled 00 to 49.
    final int minutesCount = 60 / minuteInterval;
    final String[] displayedValues = new String[minutesCount];
    for (int i = 0; i < minutesCount; i++) {
      displayedValues[i] = twoDigitFormat.format(i * minuteInterval);
    }

    // Get the hour picker
    View hourPickerView = findViewById(Resources.getSystem().getIdentifier("hour", "id", "android"));
    if (hourPickerView instanceof NumberPicker) {
      hourPicker = (NumberPicker) hourPickerView;
    }

    // Get the minute picker
    View minutePickerView = findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
    if (minutePickerView instanceof NumberPicker) {
      minutePicker = (NumberPicker) minutePickerView;
      minutePicker.setMinValue(0);
      // Values run from 0 to minutesCount - 1 and show the labels, so the picker's value is an
      // index, not a minute.
      minutePicker.setMaxValue(minutesCount - 1);
      minutePicker.setDisplayedValues(displayedValues);
      minutePicker.setOnLongPressUpdateInterval(100);
    }

    // Get the AM/PM picker
    View amPmPickerView = findViewById(Resources.getSystem().getIdentifier("amPm", "id", "android"));
    if (amPmPickerView instanceof NumberPicker) {
      amPmPicker = (NumberPicker) amPmPickerView;
    }

    setCompatMinute(0);
  }

  private void setNumberPickerTextColor(NumberPicker picker) {
    AppLog.logDebug("setNumberPickerTextColor");
    TextView v = (TextView) picker.findViewById(numberPickerInputId);
    v.setTextColor(textColor);
  }

  public boolean isAm() {
    return getCompatHour() < 12;
  }

  public int getCompatHour() {
    return isModernApi ? getHour() : getCurrentHour();
  }

  public int getCompatMinuteIndex() {
    return isModernApi ? getMinute() : getCurrentMinute();
  }

  public int getDisplayedMinute() {
    // Converts the picker index back to minutes, so index 7 with interval 5 gives 35; if no minute
    // picker was found, it returns the TimePicker's own minute.
    return minutePicker != null ? minutePicker.getValue() * minuteInterval : getCompatMinuteIndex();
  }

  public void setCompatHour(int hour) {
    if (isModernApi) {
      setHour(hour);
    } else {
      setCurrentHour(hour);
    }
  }

  public void setCompatMinute(int minute) {
    AppLog.logDebug("setCompatMinute: " + minute);
    // Integer division happens before Math.round, so minute 37 with interval 5 gives index 7 and
    // the remainder is dropped.
    int roundedMinute = Math.round(minute / minuteInterval);
    AppLog.logDebug("Rounded minute: " + roundedMinute);
    if (isModernApi) {
      setMinute(roundedMinute);
    } else {
      setCurrentMinute(roundedMinute);
    }
    AppLog.logDebug("getCompatMinuteIndex: " + getCompatMinuteIndex());
  }

  public void setToAm(boolean isAm) {
    // Needs initPickers to have found an am/pm NumberPicker; 0 selects AM and 1 selects PM.
    amPmPicker.setValue(isAm ? 0 : 1);

    int hour = getCompatHour();
    // Shifts the 24-hour value across noon: 15 with isAm true becomes 3, and 9 with isAm false
    // becomes 21.
    if (isAm && hour >= 12) {
      // Need to change the hour to AM
      hour -= 12;
      setCompatHour(hour);
    } else if (!isAm && hour < 12) {
      // Need to change the hour to PM
      hour += 12;
      setCompatHour(hour);
    }
  }

}
