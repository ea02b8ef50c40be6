/*
 * Binds a date picker dialog's views: an action button, a CustomDatePicker and a header text. bind
 * checks each id from ResourceIds in turn and builds the binding only when all three views exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;
import us.cylevik.common.view.CustomDatePicker;

/**
 * Binding for a date picker header; with no inflate method, the caller supplies an already
 * inflated root.
 */
public final class FragmentDateSelectorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final CustomDatePicker datePicker;

  @NonNull
  public final TextView header;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private FragmentDateSelectorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull CustomDatePicker datePicker,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.datePicker = datePicker;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root returned here is the view passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentDateSelectorDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Lookups stop at the first missing view, and id is left naming it for the exception.
    missingId: {
      // The ids come from ResourceIds, not R, so they must match the ids in the inflated layout.
      id = ResourceIds.action_button;
      // If a view of another type sits under this id, the cast throws ClassCastException.
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.date_picker;
      CustomDatePicker datePicker = (CustomDatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ResourceIds.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentDateSelectorDialogBinding((ConstraintLayout) rootView, actionButton, datePicker,
          header);
    }
    // getResourceName gives the id's full package:type/name, and the NullPointerException message
    // carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
