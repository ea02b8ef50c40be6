/*
 * Builds or wraps a view tree whose root is a ConstraintLayout and exposes nine children as final
 * typed fields. They are two untyped border Views, three ImageViews, two ConstraintLayout Groups,
 * a TextView and a MaterialButton. inflate creates the tree from R.layout.view_upload_file and
 * hands the root to bind. bind looks up every child by id in field order and either returns a
 * binding with all nine set or throws, naming the first id it could not find, so no instance ever
 * has a null field.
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

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class UploadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyImageBorder;

  @NonNull
  public final ImageView emptyImageView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by id. It is still found here
   * as an ordinary child with its own id.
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

  @NonNull
  public final MaterialButton uploadButton;

  private UploadFileBinding(@NonNull ConstraintLayout rootView, @NonNull View emptyImageBorder,
      @NonNull ImageView emptyImageView, @NonNull Group emptyViews, @NonNull ImageView fileIcon,
      @NonNull TextView fileNameView, @NonNull ImageView imageView,
      @NonNull View selectedFileBorder, @NonNull Group selectedFileViews,
      @NonNull MaterialButton uploadButton) {
    this.rootView = rootView;
    this.emptyImageBorder = emptyImageBorder;
    this.emptyImageView = emptyImageView;
    this.emptyViews = emptyViews;
    this.fileIcon = fileIcon;
    this.fileNameView = fileNameView;
    this.imageView = imageView;
    this.selectedFileBorder = selectedFileBorder;
    this.selectedFileViews = selectedFileViews;
    this.uploadButton = uploadButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's own root rather than parent, so bind
    // receives the ConstraintLayout it casts below.
    View root = inflater.inflate(R.layout.view_upload_file, parent, false);
    // When attachToParent is false, the caller must add getRoot to a parent later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadFileBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Nine lookups run in field order and stop at the first null. If imageView is missing, the
    // five lookups before it succeeded, id holds ResourceIds.imageView, the last three are
    // skipped, and the message names imageView.
    missingId: {
      id = ResourceIds.emptyImageBorder;
      // No cast here or for selectedFileBorder, so any view type with these ids is accepted; only
      // a null result fails.
      View emptyImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageBorder == null) {
        break missingId;
      }

      id = ResourceIds.emptyImageView;
      ImageView emptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = ResourceIds.emptyViews;
      // This and selectedFileViews must be Group instances. A different view type under the id
      // fails with ClassCastException instead of the missing-view message.
      Group emptyViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = ResourceIds.fileIcon;
      ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = ResourceIds.fileNameView;
      TextView fileNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }

      id = ResourceIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ResourceIds.selectedFileBorder;
      View selectedFileBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedFileBorder == null) {
        break missingId;
      }

      id = ResourceIds.selectedFileViews;
      Group selectedFileViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (selectedFileViews == null) {
        break missingId;
      }

      id = ResourceIds.uploadButton;
      // The view with this id must be a MaterialButton. A plain Button would fail the cast before
      // the null check.
      MaterialButton uploadButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }

      // The root is cast only after all nine children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new UploadFileBinding((ConstraintLayout) rootView, emptyImageBorder, emptyImageView,
          emptyViews, fileIcon, fileNameView, imageView, selectedFileBorder, selectedFileViews,
          uploadButton);
    }
    // Reached only through a break, so id holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
