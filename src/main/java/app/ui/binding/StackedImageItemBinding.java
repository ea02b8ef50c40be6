/*
 * Binds a ConstraintLayout item with an initials background view, an initials text view and a user
 * image view, inflated from R.layout.view_stacked_image_item. inflate creates the item, adds it to
 * parent if asked, and passes it to bind. bind resolves the three children by id in that order. A
 * missing child ends bind with a NullPointerException whose message carries that child's resource
 * name.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StackedImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View initialsBackground;

  @NonNull
  public final MaterialTextView initialsTextView;

  @NonNull
  public final AppCompatImageView userImage;

  private StackedImageItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View initialsBackground, @NonNull final MaterialTextView initialsTextView,
      @NonNull final AppCompatImageView userImage) {
    this.rootView = rootView;
    this.initialsBackground = initialsBackground;
    this.initialsTextView = initialsTextView;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StackedImageItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // false keeps the return value as the item's root, which the ConstraintLayout cast in bind
    // needs. parent.addView then attaches it only on request.
    final View root = inflater.inflate(R.layout.view_stacked_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackedImageItemBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup. For example, if initialsTextView is absent,
    // initialsBackground was found and userImage is skipped. The message is then built from
    // ResourceIds.initialsTextView.
    missingId: {
      id = ResourceIds.initialsBackground;
      final View initialsBackground = ViewBindings.findChildViewById(rootView, id);
      if (initialsBackground == null) {
        break missingId;
      }

      id = ResourceIds.initialsTextView;
      final MaterialTextView initialsTextView = ViewBindings.findChildViewById(rootView, id);
      if (initialsTextView == null) {
        break missingId;
      }

      id = ResourceIds.userImage;
      final AppCompatImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new StackedImageItemBinding((ConstraintLayout) rootView, initialsBackground, initialsTextView, userImage);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
