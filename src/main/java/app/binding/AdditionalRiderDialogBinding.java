/*
 * Binds a dialog layout with a positive and a negative MaterialButton under a ConstraintLayout
 * root; the inflate variants inflate unattached, optionally add the root to the parent, then hand
 * it to bind, which finds both buttons by id or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout additional_rider_dialog (written for the callers of this class, which name it but it was not in the tree). */
public final class AdditionalRiderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final MaterialButton negativeButton;

  /**
   * Reached only from bind after both buttons are found, so no field is null.
   */
  private AdditionalRiderDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton positiveButton, @NonNull MaterialButton negativeButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalRiderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalRiderDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.additional_rider_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalRiderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here the ids match the field names exactly, unlike dialogs that use positiveBtn.
      id = R.id.positiveButton;
      // A view of another type under this id throws ClassCastException at the assignment instead
      // of breaking out.
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // The root cast comes last, so a missing button is reported before a wrong root type.
      return new AdditionalRiderDialogBinding((ConstraintLayout) rootView, positiveButton, negativeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
