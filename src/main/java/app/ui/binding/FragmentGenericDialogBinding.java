/*
 * Binds a list dialog's views: a header icon, a header, body text and a RecyclerView of buttons.
 * bind looks each one up under the given root in a fixed order and throws at the first missing
 * one, naming it. Otherwise it returns a binding whose fields are never null. Callers inflate the
 * layout themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the list dialog layout. It requires a body, a button RecyclerView, a header and a
 * header icon, and it offers no inflate method.
 */
public final class FragmentGenericDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final RecyclerView buttonList;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView headerIcon;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private FragmentGenericDialogBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView body,
      @NonNull final RecyclerView buttonList, @NonNull final TextView header,
      @NonNull final ImageView headerIcon) {
    this.rootView = rootView;
    this.body = body;
    this.buttonList = buttonList;
    this.header = header;
    this.headerIcon = headerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentGenericDialogBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If any of the four lookups returns null, control leaves the block with id set to that view's
    // resource id. No binding object is created.
    missingId: {
      // This order decides which id is reported when several views are missing: body is checked
      // first and headerIcon last.
      id = ResourceIds.body;
      final TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.buttonList;
      final RecyclerView buttonList = ViewBindings.findChildViewById(rootView, id);
      if (buttonList == null) {
        break missingId;
      }

      id = ResourceIds.header;
      final TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.headerIcon;
      final ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      // Returns only when all four views were found; a non-ConstraintLayout root makes the cast
      // throw.
      return new FragmentGenericDialogBinding((ConstraintLayout) rootView, body, buttonList, header, headerIcon);
    }
    // getResourceName yields the package:type/name form. An id unknown to the resources makes it
    // throw Resources.NotFoundException instead.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
