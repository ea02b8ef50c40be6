/*
 * Holds three children of the rider photo layout under a ConstraintLayout root: the rider photo
 * view, an add-photo TextView and a hint TextView. Every path to an instance runs through bind,
 * which either finds all three children or throws, so the fields are always set.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;
import us.cylevik.common.view.RoundedFramedImageView;

/** Binds layout fragment_add_rider_photo (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentAddRiderPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this custom view type. A plain ImageView under
   * R.id.riderPhoto would therefore fail with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final RoundedFramedImageView riderPhoto;

  @NonNull
  public final TextView addPhotoBtn;

  @NonNull
  public final TextView photoTextHint;

  private FragmentAddRiderPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedFramedImageView riderPhoto, @NonNull TextView addPhotoBtn, @NonNull TextView photoTextHint) {
    this.rootView = rootView;
    this.riderPhoto = riderPhoto;
    this.addPhotoBtn = addPhotoBtn;
    this.photoTextHint = photoTextHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRiderPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiderPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's root for bind, and parent only contributes
    // layout parameters. parent must be non-null if attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_add_rider_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRiderPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.riderPhoto;
      RoundedFramedImageView riderPhoto = ViewBindings.findChildViewById(rootView, id);
      if (riderPhoto == null) {
        break missingId;
      }

      id = R.id.addPhotoBtn;
      TextView addPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoBtn == null) {
        break missingId;
      }

      id = R.id.photoTextHint;
      TextView photoTextHint = ViewBindings.findChildViewById(rootView, id);
      if (photoTextHint == null) {
        break missingId;
      }

      return new FragmentAddRiderPhotoBinding((ConstraintLayout) rootView, riderPhoto, addPhotoBtn, photoTextHint);
    }
    // The break leaves id at the first missing child, and getResourceName turns it into readable
    // text. For example, id is R.id.addPhotoBtn when riderPhoto was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
