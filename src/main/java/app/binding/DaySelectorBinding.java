/*
 * Wraps an inflated day-selector layout and holds direct references to its root LinearLayout and
 * seven DayCircleView children. inflate builds the view tree from R.layout.view_day_selector and
 * hands it to bind. bind looks up every required child by id, then builds the binding through the
 * private constructor. If any child is missing, it throws instead of returning a partial binding,
 * so a binding that exists always holds all seven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.DayCircleView;

public final class DaySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DayCircleView fridayCircleView;

  @NonNull
  public final DayCircleView mondayCircleView;

  @NonNull
  public final DayCircleView saturdayCircleView;

  @NonNull
  public final DayCircleView sundayCircleView;

  @NonNull
  public final DayCircleView thursdayCircleView;

  @NonNull
  public final DayCircleView tuesdayCircleView;

  @NonNull
  public final DayCircleView wednesdayCircleView;

  /**
   * Private, so bind is the only way in: each argument has already passed its null check.
   */
  private DaySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DayCircleView fridayCircleView, @NonNull DayCircleView mondayCircleView,
      @NonNull DayCircleView saturdayCircleView, @NonNull DayCircleView sundayCircleView,
      @NonNull DayCircleView thursdayCircleView, @NonNull DayCircleView tuesdayCircleView,
      @NonNull DayCircleView wednesdayCircleView) {
    this.rootView = rootView;
    this.fridayCircleView = fridayCircleView;
    this.mondayCircleView = mondayCircleView;
    this.saturdayCircleView = saturdayCircleView;
    this.sundayCircleView = sundayCircleView;
    this.thursdayCircleView = thursdayCircleView;
    this.tuesdayCircleView = tuesdayCircleView;
    this.wednesdayCircleView = wednesdayCircleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs to find the children.
    View root = inflater.inflate(R.layout.view_day_selector, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DaySelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the id it was looking for.
    missingId: {
      id = R.id.fridayCircleView;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException at this assignment.
      DayCircleView fridayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (fridayCircleView == null) {
        break missingId;
      }

      id = R.id.mondayCircleView;
      DayCircleView mondayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (mondayCircleView == null) {
        break missingId;
      }

      id = R.id.saturdayCircleView;
      DayCircleView saturdayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (saturdayCircleView == null) {
        break missingId;
      }

      id = R.id.sundayCircleView;
      DayCircleView sundayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (sundayCircleView == null) {
        break missingId;
      }

      id = R.id.thursdayCircleView;
      DayCircleView thursdayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (thursdayCircleView == null) {
        break missingId;
      }

      id = R.id.tuesdayCircleView;
      DayCircleView tuesdayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayCircleView == null) {
        break missingId;
      }

      id = R.id.wednesdayCircleView;
      DayCircleView wednesdayCircleView = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayCircleView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DaySelectorBinding((LinearLayout) rootView, fridayCircleView, mondayCircleView,
          saturdayCircleView, sundayCircleView, thursdayCircleView, tuesdayCircleView,
          wednesdayCircleView);
    }
    // For example, if only the Sunday view is absent, the first four lookups pass and id is
    // R.id.sundayCircleView when the break fires. getResourceName then gives the full
    // "package:id/sundayCircleView" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
