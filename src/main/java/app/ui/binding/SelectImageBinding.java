/*
 * Binds a ConstraintLayout whose children fall into two sets. One set is a border, an image view
 * and the emptyViews group. The other is a file icon, a file name text, an image view, a border
 * and the selectedFileViews group. inflate builds it from R.layout.view_select_image and passes
 * the root to bind. bind must resolve all eight children by id before a binding exists.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyImageBorder;

  @NonNull
  public final ImageView emptyImageView;

  /**
   * Group is a ConstraintLayout helper, so setting its visibility applies to the views it
   * references; selectedFileViews below works the same way.
   */
  @NonNull
  public final Group emptyViews;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View selectedFileBorder;

  @NonNull
  public final Group selectedFileViews;

  private SelectImageBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View emptyImageBorder, @NonNull final ImageView emptyImageView,
      @NonNull final Group emptyViews, @NonNull final ImageView fileIcon,
      @NonNull final TextView fileNameView, @NonNull final ImageView imageView,
      @NonNull final View selectedFileBorder, @NonNull final Group selectedFileViews) {
    this.rootView = rootView;
    this.emptyImageBorder = emptyImageBorder;
    this.emptyImageView = emptyImageView;
    this.emptyViews = emptyViews;
    this.fileIcon = fileIcon;
    this.fileNameView = fileNameView;
    this.imageView = imageView;
    this.selectedFileBorder = selectedFileBorder;
    this.selectedFileViews = selectedFileViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectImageBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached makes the returned view the ConstraintLayout root that bind casts.
    // addView attaches it only when attachToParent is true.
    final View root = inflater.inflate(R.layout.view_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectImageBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eight lookups run in field order and stop at the first null. For example, if fileIcon is
    // missing, the three earlier views were found and the last four are never searched. id still
    // holds ResourceIds.fileIcon, and the message is built from it.
    missingId: {
      id = ResourceIds.emptyImageBorder;
      final View emptyImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageBorder == null) {
        break missingId;
      }

      id = ResourceIds.emptyImageView;
      final ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = ResourceIds.emptyViews;
      final Group emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = ResourceIds.fileIcon;
      final ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ResourceIds.fileNameView;
      final TextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      final ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.selectedFileBorder;
      final View selectedFileBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileBorder == null) {
        break missingId;
      }

      id = ResourceIds.selectedFileViews;
      final Group selectedFileViews = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileViews == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new SelectImageBinding((ConstraintLayout) rootView, emptyImageBorder, emptyImageView, emptyViews, fileIcon, fileNameView, imageView, selectedFileBorder, selectedFileViews);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
