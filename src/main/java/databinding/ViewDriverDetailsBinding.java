/*
 * Binds a ConstraintLayout layout containing an ImageView and three TextViews, exposing each as a
 * non-null field. The inflate overloads build the layout and hand its root to bind. bind looks up
 * the four views in order and throws if any is absent; otherwise it constructs the object around
 * the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout view_driver_details (written for the callers of this class, which name it but it was not in the tree). */
public final class ViewDriverDetailsBinding implements ViewBinding {
  /**
   * The root that bind received and getRoot returns; the four views below are found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView driverPhotoImageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView modelTextView;

  @NonNull
  public final TextView licPlateTextView;

  private ViewDriverDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView driverPhotoImageView, @NonNull TextView nameTextView, @NonNull TextView modelTextView, @NonNull TextView licPlateTextView) {
    this.rootView = rootView;
    this.driverPhotoImageView = driverPhotoImageView;
    this.nameTextView = nameTextView;
    this.modelTextView = modelTextView;
    this.licPlateTextView = licPlateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDriverDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDriverDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the new root rather than parent; when attachToParent is true the
    // root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_driver_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDriverDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so when a null result breaks out of this
    // block, the code after it knows which view was missing; the later lookups are skipped.
    missingId: {
      id = R.id.driverPhotoImageView;
      ImageView driverPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (driverPhotoImageView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.modelTextView;
      TextView modelTextView = ViewBindings.findChildViewById(rootView, id);
      if (modelTextView == null) {
        break missingId;
      }

      id = R.id.licPlateTextView;
      TextView licPlateTextView = ViewBindings.findChildViewById(rootView, id);
      if (licPlateTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewDriverDetailsBinding((ConstraintLayout) rootView, driverPhotoImageView, nameTextView, modelTextView, licPlateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with the resource name
    // from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
