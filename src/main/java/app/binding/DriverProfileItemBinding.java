/*
 * Holds typed references to the eight required child views of the view_driver_profile_item layout,
 * whose root is a ConstraintLayout. inflate builds the layout and passes its root to bind. bind
 * looks up each child by id in a fixed order, and either builds the binding or throws on the first
 * child it cannot find. The fields are final, so callers read them instead of repeating view
 * lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DriverProfileItemBinding implements ViewBinding {
  /**
   * The root is kept private and is returned by getRoot, not exposed as a field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView driverImageView;

  @NonNull
  public final TextView licPlateTextView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references, so one
   * call shows or hides them together.
   */
  @NonNull
  public final Group matchedViews;

  @NonNull
  public final TextView modelTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final View textGradient;

  @NonNull
  public final TextView unclaimedDescription;

  @NonNull
  public final ImageView vehicleImageView;

  private DriverProfileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView driverImageView, @NonNull TextView licPlateTextView,
      @NonNull Group matchedViews, @NonNull TextView modelTextView, @NonNull TextView nameTextView,
      @NonNull View textGradient, @NonNull TextView unclaimedDescription,
      @NonNull ImageView vehicleImageView) {
    this.rootView = rootView;
    this.driverImageView = driverImageView;
    this.licPlateTextView = licPlateTextView;
    this.matchedViews = matchedViews;
    this.modelTextView = modelTextView;
    this.nameTextView = nameTextView;
    this.textGradient = textGradient;
    this.unclaimedDescription = unclaimedDescription;
    this.vehicleImageView = vehicleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive the root's LayoutParams from parent while
    // leaving attachment to the addView below. bind therefore always receives the item's own root,
    // not parent.
    View root = inflater.inflate(R.layout.view_driver_profile_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverProfileItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so on a break id names exactly the view not
      // found. For example, if licPlateTextView is absent, driverImageView passes and id holds
      // R.id.licPlateTextView, and the six later lookups never run.
      id = R.id.driverImageView;
      ImageView driverImageView = ViewBindings.findChildViewById(rootView, id);
      if (driverImageView == null) {
        break missingId;
      }

      id = R.id.licPlateTextView;
      TextView licPlateTextView = ViewBindings.findChildViewById(rootView, id);
      if (licPlateTextView == null) {
        break missingId;
      }

      id = R.id.matchedViews;
      Group matchedViews = ViewBindings.findChildViewById(rootView, id);
      if (matchedViews == null) {
        break missingId;
      }

      id = R.id.modelTextView;
      TextView modelTextView = ViewBindings.findChildViewById(rootView, id);
      if (modelTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.textGradient;
      View textGradient = ViewBindings.findChildViewById(rootView, id);
      if (textGradient == null) {
        break missingId;
      }

      id = R.id.unclaimedDescription;
      TextView unclaimedDescription = ViewBindings.findChildViewById(rootView, id);
      if (unclaimedDescription == null) {
        break missingId;
      }

      id = R.id.vehicleImageView;
      ImageView vehicleImageView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even after all
      // eight children were found.
      return new DriverProfileItemBinding((ConstraintLayout) rootView, driverImageView,
          licPlateTextView, matchedViews, modelTextView, nameTextView, textGradient,
          unclaimedDescription, vehicleImageView);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
