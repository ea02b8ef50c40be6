/*
 * Inflates or binds the ride status drawer layout and exposes its button, image and two text views
 * as typed fields. Both inflate overloads end in bind, which looks the four views up in a fixed
 * order and throws naming the first absent one. Otherwise it casts the root to ConstraintLayout
 * for the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout ride_status_drawer (written for the callers of this class, which name it but it was not in the tree). */
public final class RideStatusDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final TextView timestamp;

  private RideStatusDrawerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton, @NonNull ImageView driverImage, @NonNull TextView statusMessage, @NonNull TextView timestamp) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.driverImage = driverImage;
    this.statusMessage = statusMessage;
    this.timestamp = timestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideStatusDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideStatusDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; passing
    // parent still gives that root layout params from the parent.
    View root = inflater.inflate(R.layout.ride_status_drawer, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflating; parent must be non-null whenever attachToParent
      // is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideStatusDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.driverImage;
      ImageView driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // Reached only when all four lookups found views; the root must be a ConstraintLayout or
      // this cast throws.
      return new RideStatusDrawerBinding((ConstraintLayout) rootView, actionButton, driverImage, statusMessage, timestamp);
    }
    // For example, a layout without the timestamp view ends the message with id/timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
