/*
 * Binds the ride-message drawer: a LinearLayout root holding a scroll container, an inner
 * container, a RideMessageView and two text buttons. inflate always routes through bind, which
 * resolves the five views in declaration order and throws for the first one not found, naming its
 * resource. The fields are final, so a binding keeps the views it found for its whole life.
 */
package p7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.RideMessageView;

/** Binds layout view_ride_message_drawer (written for the callers of this class, which name it but it was not in the tree). */
public final class ViewRideMessageDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView rideMessageScrollContainer;

  @NonNull
  public final LinearLayout rideMessageContainer;

  @NonNull
  public final RideMessageView rideMessageView;

  @NonNull
  public final TextView rideMessageDrawerCallDriverButton;

  @NonNull
  public final TextView rideMessageDrawerFeedbackButton;

  /**
   * Private, so bindings come only from bind.
   */
  private ViewRideMessageDrawerBinding(@NonNull LinearLayout rootView, @NonNull ScrollView rideMessageScrollContainer, @NonNull LinearLayout rideMessageContainer, @NonNull RideMessageView rideMessageView, @NonNull TextView rideMessageDrawerCallDriverButton, @NonNull TextView rideMessageDrawerFeedbackButton) {
    this.rootView = rootView;
    this.rideMessageScrollContainer = rideMessageScrollContainer;
    this.rideMessageContainer = rideMessageContainer;
    this.rideMessageView = rideMessageView;
    this.rideMessageDrawerCallDriverButton = rideMessageDrawerCallDriverButton;
    this.rideMessageDrawerFeedbackButton = rideMessageDrawerFeedbackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRideMessageDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRideMessageDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching; a given parent still shapes the root's layout params, and
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.view_ride_message_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRideMessageDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rideMessageScrollContainer;
      // findChildViewById searches the root's descendants, not the root itself, so each id must
      // belong to a view below it.
      ScrollView rideMessageScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideMessageScrollContainer == null) {
        break missingId;
      }

      id = R.id.rideMessageContainer;
      LinearLayout rideMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (rideMessageContainer == null) {
        break missingId;
      }

      id = R.id.rideMessageView;
      RideMessageView rideMessageView = ViewBindings.findChildViewById(rootView, id);
      if (rideMessageView == null) {
        break missingId;
      }

      id = R.id.rideMessageDrawerCallDriverButton;
      TextView rideMessageDrawerCallDriverButton = ViewBindings.findChildViewById(rootView, id);
      if (rideMessageDrawerCallDriverButton == null) {
        break missingId;
      }

      id = R.id.rideMessageDrawerFeedbackButton;
      TextView rideMessageDrawerFeedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (rideMessageDrawerFeedbackButton == null) {
        break missingId;
      }

      // All five views exist at this point; the root must be a LinearLayout, or this cast throws
      // before any binding is returned.
      return new ViewRideMessageDrawerBinding((LinearLayout) rootView, rideMessageScrollContainer, rideMessageContainer, rideMessageView, rideMessageDrawerCallDriverButton, rideMessageDrawerFeedbackButton);
    }
    // The id left from the last assignment belongs to the missing view, so the message names it,
    // for example one ending in id/rideMessageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
