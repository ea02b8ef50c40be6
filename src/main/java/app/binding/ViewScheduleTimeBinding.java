/*
 * Binds an inflated schedule time layout. bind looks up the header, guideline and time picker
 * beneath the given root in that order and throws naming the first one absent. Otherwise it casts
 * the root to ConstraintLayout for the private constructor, and getRoot returns that same root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.CustomTimePicker;
import us.cylevik.common.view.HeaderView;

/**
 * Binds a ConstraintLayout holding the header, a guideline and the custom time picker; a Guideline
 * is required too, so removing it breaks bind().
 */
public final class ViewScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Guideline horizontalGuideline;

  /**
   * Typed as the custom CustomTimePicker; a view of another class under this id fails the generic
   * cast instead of returning null.
   */
  @NonNull
  public final CustomTimePicker timePicker;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private ViewScheduleTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView headerView, @NonNull Guideline horizontalGuideline,
      @NonNull CustomTimePicker timePicker) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.horizontalGuideline = horizontalGuideline;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id set, so the error names exactly the first missing
    // view.
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      // Looked up as horizontalGuideline, while ViewScheduleDateBinding uses the snake-case
      // horizontal_guideline for the same field name.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.timePicker;
      CustomTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws after all children were found.
      return new ViewScheduleTimeBinding((ConstraintLayout) rootView, headerView,
          horizontalGuideline, timePicker);
    }
    // Reached only on break, with id holding the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout with header and guideline but no time picker ends the message with
    // id/timePicker.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
