/*
 * Holds typed references to the three text views of the calendar square layout, so callers can
 * fill in day of month, day of week and month without repeated lookups. inflate builds the layout
 * and hands its root to bind. bind looks up each child by id, and it either builds the immutable
 * holder or throws at the first child that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarSquareBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the given view to LinearLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calendarSquareDayOfMonthTextView;

  @NonNull
  public final TextView calendarSquareDayOfWeekTextView;

  @NonNull
  public final TextView calendarSquareMonthTextView;

  private CalendarSquareBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView calendarSquareDayOfMonthTextView,
      @NonNull final TextView calendarSquareDayOfWeekTextView,
      @NonNull final TextView calendarSquareMonthTextView) {
    this.rootView = rootView;
    this.calendarSquareDayOfMonthTextView = calendarSquareDayOfMonthTextView;
    this.calendarSquareDayOfWeekTextView = calendarSquareDayOfWeekTextView;
    this.calendarSquareMonthTextView = calendarSquareMonthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSquareBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes the inflater return the new layout root instead of the parent, which is
    // the view bind needs. Attaching is then done by hand, so the parent must be non-null whenever
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.view_calendar_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSquareBinding bind(@NonNull final View view) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    // For example, with no day-of-week child, the message names that child's resource and the
    // month lookup never runs.
    missingId: {
      id = R.id.calendarSquareDayOfMonthTextView;
      final TextView calendarSquareDayOfMonthTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (calendarSquareDayOfMonthTextView == null) break missingId;

      id = R.id.calendarSquareDayOfWeekTextView;
      final TextView calendarSquareDayOfWeekTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (calendarSquareDayOfWeekTextView == null) break missingId;

      id = R.id.calendarSquareMonthTextView;
      final TextView calendarSquareMonthTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (calendarSquareMonthTextView == null) break missingId;

      return new CalendarSquareBinding((LinearLayout) view, calendarSquareDayOfMonthTextView,
          calendarSquareDayOfWeekTextView, calendarSquareMonthTextView);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
