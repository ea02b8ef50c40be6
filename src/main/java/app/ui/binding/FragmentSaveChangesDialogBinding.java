/*
 * Wraps an already inflated save-changes dialog layout so callers reach its header, body and two
 * buttons as typed fields instead of repeated lookups. The only way to get an instance is bind,
 * which looks each view up under the given root, fails fast with the missing view's resource name,
 * and otherwise hands all five references to the private constructor. The fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the confirm dialog. Body, header, and both buttons are required, and there is no
 * inflate method.
 */
public final class FragmentSaveChangesDialogBinding implements ViewBinding {
  /**
   * Held as the concrete layout type because bind casts the passed root to it, and getRoot returns
   * exactly this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final MaterialButton positiveButton;

  /**
   * Private, so every instance comes out of bind with all four child views already checked to be
   * non-null.
   */
  private FragmentSaveChangesDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView body, @NonNull final TextView header,
      @NonNull final MaterialButton negativeButton, @NonNull final MaterialButton positiveButton) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException rather than returning null, so a caller never receives a partly
   * filled binding.
   */
  @NonNull
  public static FragmentSaveChangesDialogBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in a fixed order: body, header, negative, positive. The error names only the
    // first view that is missing.
    missingId: {
      id = ResourceIds.body;
      final TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.header;
      final TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.negativeButton;
      final MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ResourceIds.positiveButton;
      final MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Reached only when all four views are non-null; the root must be a ConstraintLayout.
      return new FragmentSaveChangesDialogBinding((ConstraintLayout) rootView, body, header, negativeButton, positiveButton);
    }
    // Because id was last set before the failing lookup, the message points at that view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
