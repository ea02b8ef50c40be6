/*
 * Wraps an already-inflated ConstraintLayout and exposes its action button, date picker and header
 * text as typed fields. It offers bind only, so callers must inflate the layout themselves and
 * pass its root. bind fails with a NullPointerException that names the first of the three views it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.resources.ResourceIds;
import us.cylevik.common.view.CustomDatePicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CustomDatePicker datePicker;

  @NonNull
  public final TextView header;

  private DatePickerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final MaterialButton actionButton, @NonNull final CustomDatePicker datePicker,
      @NonNull final TextView header) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.datePicker = datePicker;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order actionButton, datePicker, header and stop at the first null. id
    // keeps the failing id for the message built after the block. For example, a missing
    // datePicker yields "Missing required view with ID: " followed by that id's resource name.
    missingId: {
      id = ResourceIds.actionButton;
      final MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.datePicker;
      final CustomDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ResourceIds.header;
      final TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DatePickerBinding((ConstraintLayout) rootView, actionButton, datePicker, header);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
