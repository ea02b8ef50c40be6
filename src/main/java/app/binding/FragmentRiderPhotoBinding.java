/*
 * Gives typed access to the four children of an inflated photo step layout: an add-photo text
 * view, a next button, a hint and a RoundedFramedImageView. bind looks each one up under the
 * supplied root and throws a NullPointerException with the resource name of the first one absent.
 * Otherwise it builds an instance whose final fields never change.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.RoundedFramedImageView;

/**
 * Holds photo upload views under a ConstraintLayout root; riderPhoto must be a
 * RoundedFramedImageView or a subclass.
 */
public final class FragmentRiderPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPhotoButton;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView photoTextHint;

  @NonNull
  public final RoundedFramedImageView riderPhoto;

  /**
   * Used only by bind, after all four lookups succeeded.
   */
  private FragmentRiderPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addPhotoButton,
      @NonNull MaterialButton nextButton, @NonNull TextView photoTextHint,
      @NonNull RoundedFramedImageView riderPhoto) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.nextButton = nextButton;
    this.photoTextHint = photoTextHint;
    this.riderPhoto = riderPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if only riderPhoto is absent, the first three lookups pass, id is left as
   * R.id.riderPhoto and the message names it. The root is cast only after all four are found, so a
   * non-ConstraintLayout root with every child present throws ClassCastException.
   */
  @NonNull
  public static FragmentRiderPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Stops at the first missing view; id then identifies it for the error below.
    missingId: {
      // The field addPhotoButton is found under the id addPhotoBtn.
      id = R.id.addPhotoBtn;
      TextView addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.photoTextHint;
      TextView photoTextHint = ViewBindings.findChildViewById(rootView, id);
      if (photoTextHint == null) {
        break missingId;
      }

      id = R.id.riderPhoto;
      // The result is cast to RoundedFramedImageView, so a view of another class under riderPhoto
      // throws ClassCastException instead of counting as missing.
      RoundedFramedImageView riderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (riderPhoto == null) {
        break missingId;
      }

      return new FragmentRiderPhotoBinding((ConstraintLayout) rootView, addPhotoButton, nextButton,
          photoTextHint, riderPhoto);
    }
    // Reached only after a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
