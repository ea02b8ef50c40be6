/*
 * Gives typed access to the sign-out dialog's header, body, cancel and sign-out buttons once its
 * layout has been inflated elsewhere. bind is the sole entry point. It looks each required view up
 * beneath the supplied root in a fixed order, stops at the first one that is absent and throws
 * with that view's resource name, or else builds the binding through the private constructor. All
 * fields are final, so the binding always reflects the tree it was bound to.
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
 * Binding for the cancel and sign-out dialog. It needs body, cancel button, header and sign-out
 * button, and has no inflate method.
 */
public final class FragmentSignOutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final MaterialButton signOutButton;

  private FragmentSignOutDialogBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView body, @NonNull final MaterialButton cancelButton,
      @NonNull final TextView header, @NonNull final MaterialButton signOutButton) {
    this.rootView = rootView;
    this.body = body;
    this.cancelButton = cancelButton;
    this.header = header;
    this.signOutButton = signOutButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if body and cancelButton are found but header is not, id still holds
   * ResourceIds.header when the block is left. The exception then names header, even though
   * signOutButton was never looked up.
   */
  @NonNull
  public static FragmentSignOutDialogBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the four lookups can break out. Whatever id was set last names the view that was
    // missing.
    missingId: {
      id = ResourceIds.body;
      final TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      final MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.header;
      final TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.signOutButton;
      final MaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // Built only after all lookups succeed; the root must be a ConstraintLayout.
      return new FragmentSignOutDialogBinding((ConstraintLayout) rootView, body, cancelButton, header, signOutButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
