/*
 * Binds a form section from R.layout.view_repeating under a LinearLayout root: an end-date form
 * box, a day selector, a summary view, a switch and a separator view. inflate builds it and calls
 * bind, and bind returns an instance only when all five children are found. Several fields are
 * named differently from the IDs they read, so renaming an ID in the layout must be matched in
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.FormBoxDaySelector;
import com.teltanix.hsd_android_v2.widget.RepeatingSummaryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.FormBoxTextView;

public final class ViewRepeatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from R.id.endDateTextView, not from an ID called endDate.
   */
  @NonNull
  public final FormBoxTextView endDate;

  /**
   * Read from R.id.formBoxDaySelector, and the cast requires that view to be a FormBoxDaySelector.
   */
  @NonNull
  public final FormBoxDaySelector daySelector;

  /**
   * Read from R.id.repeatingSummaryView, and it must be a RepeatingSummaryView.
   */
  @NonNull
  public final RepeatingSummaryView repeatingSummary;

  /**
   * Read from the generic ID R.id.switchCompat, which says nothing about the switch's role in this
   * layout.
   */
  @NonNull
  public final SwitchCompat repeatSwitch;

  /**
   * Kept as plain View, so no type check applies to the separator.
   */
  @NonNull
  public final View switchSeparator;

  /**
   * Only bind calls this, with all five views non-null.
   */
  private ViewRepeatingBinding(@NonNull LinearLayout rootView,
      @NonNull FormBoxTextView endDate, @NonNull FormBoxDaySelector daySelector,
      @NonNull RepeatingSummaryView repeatingSummary, @NonNull SwitchCompat repeatSwitch,
      @NonNull View switchSeparator) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.daySelector = daySelector;
    this.repeatingSummary = repeatingSummary;
    this.repeatSwitch = repeatSwitch;
    this.switchSeparator = switchSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRepeatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root with parent's layout params without
    // adding it yet, and adding follows only when asked.
    View root = inflater.inflate(R.layout.view_repeating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRepeatingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Order is endDateTextView, formBoxDaySelector, repeatingSummaryView, switchCompat,
    // switchSeparator. Example: if the layout lacks switchCompat, id holds R.id.switchCompat at
    // the break, so the message shows that ID's name and not the field name repeatSwitch.
    missingId: {
      id = R.id.endDateTextView;
      FormBoxTextView endDate = (FormBoxTextView) ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.formBoxDaySelector;
      FormBoxDaySelector daySelector = (FormBoxDaySelector) ViewBindings.findChildViewById(rootView, id);
      if (daySelector == null) {
        break missingId;
      }

      id = R.id.repeatingSummaryView;
      RepeatingSummaryView repeatingSummary = (RepeatingSummaryView) ViewBindings.findChildViewById(rootView, id);
      if (repeatingSummary == null) {
        break missingId;
      }

      id = R.id.switchCompat;
      SwitchCompat repeatSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      id = R.id.switchSeparator;
      View switchSeparator = ViewBindings.findChildViewById(rootView, id);
      if (switchSeparator == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all five children
      // are present.
      return new ViewRepeatingBinding((LinearLayout) rootView, endDate, daySelector,
          repeatingSummary, repeatSwitch, switchSeparator);
    }
    // The name comes from the resource ID, not from the field, so it matches the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
