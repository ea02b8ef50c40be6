/*
 * Gives typed access to a layout with cancel and next buttons, a header and a CustomDatePicker
 * under a ConstraintLayout root. bind checks the four ids under the given root in order and throws
 * a NullPointerException with the resource name of the first one missing. Otherwise the private
 * constructor stores the views in final fields, which are returned as they are.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.CustomDatePicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the date picker step; both buttons are MaterialButtons and the picker is the custom
 * CustomDatePicker type.
 */
public final class FragmentScheduleAgainDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Typed as CustomDatePicker, so bind throws ClassCastException if the layout puts a view of
   * another class under datePicker.
   */
  @NonNull
  public final CustomDatePicker datePicker;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Private; only bind calls it, after all four views were found.
   */
  private FragmentScheduleAgainDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull CustomDatePicker datePicker,
      @NonNull TextView header, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePicker = datePicker;
    this.header = header;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleAgainDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Views are checked in field order, so when several are missing only the first one,
    // cancelButton first, is reported.
    missingId: {
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.datePicker;
      CustomDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentScheduleAgainDialogBinding((ConstraintLayout) rootView, cancelButton, datePicker,
          header, nextButton);
    }
    // Only reached by a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // If getResourceName cannot resolve id, it throws its own exception before this message is
    // built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
