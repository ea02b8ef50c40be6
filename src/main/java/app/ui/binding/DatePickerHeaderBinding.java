package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import i1.a_2;
import i1.b_2;
import app.resources.ResourceIds;
import us.cylevik.common.view.CustomDatePicker;

/**
 * Binding for a date picker header; with no inflate method, the caller supplies an already
 * inflated root.
 */
public final class DatePickerHeaderBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CustomDatePicker datePicker;

  @NonNull
  public final TextView header;

  private DatePickerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull CustomDatePicker datePicker,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.datePicker = datePicker;
    this.header = header;
  }

  @NonNull
  public static DatePickerHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Lookups stop at the first missing view, and id is left naming it for the exception.
    missingId: {
      id = ResourceIds.action_button;
      MaterialButton actionButton = (MaterialButton) b_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.date_picker;
      CustomDatePicker datePicker = (CustomDatePicker) b_2.a(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ResourceIds.header;
      TextView header = (TextView) b_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new DatePickerHeaderBinding((ConstraintLayout) rootView, actionButton, datePicker,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
