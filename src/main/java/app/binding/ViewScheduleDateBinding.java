/*
 * Binds an already inflated schedule date layout. bind looks up the date picker, header and
 * guideline beneath the given root in that order and throws with the name of the first one absent.
 * Otherwise it casts the root to ConstraintLayout and builds the binding, and getRoot returns that
 * same root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.CustomDatePicker;
import us.cylevik.common.view.HeaderView;

/**
 * Holds the date picker, its header and a guideline; it only binds an existing view.
 */
public final class ViewScheduleDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the custom CustomDatePicker, so a view of another class under this id fails the
   * generic cast with ClassCastException.
   */
  @NonNull
  public final CustomDatePicker datePicker;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Guideline horizontalGuideline;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private ViewScheduleDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomDatePicker datePicker, @NonNull HeaderView headerView,
      @NonNull Guideline horizontalGuideline) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.headerView = headerView;
    this.horizontalGuideline = horizontalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleDateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.datePicker;
      CustomDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // This layout's guideline id is snake-case, while ViewScheduleRideTypeBinding and
      // ViewScheduleTimeBinding look up horizontalGuideline.
      id = R.id.horizontal_guideline;
      // The Guideline is still required, so removing it from the layout makes bind() throw even
      // though it draws nothing.
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ViewScheduleDateBinding((ConstraintLayout) rootView, datePicker, headerView,
          horizontalGuideline);
    }
    // id is the lookup that returned null, turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without the header ends the message with id/headerView; the date
    // picker was already found by then.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
