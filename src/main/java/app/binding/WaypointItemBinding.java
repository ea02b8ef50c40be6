/*
 * Binds a waypoint item view with a ConstraintLayout root to five required children: an address, a
 * group name, an image, a number and a time view. inflate produces the view detached, adds it to
 * the parent only when asked, and then calls bind. bind looks up the five ids in a fixed order and
 * throws with the resource name of the first absent one; otherwise it returns a holder whose
 * references never change. Four of the ids come from the app's own resource class, and the time id
 * comes from a separate one.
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

import com.teltanix.hsd_android_v2.R;

/**
 * Instances are created only by bind after every lookup has passed, so every public field is
 * non-null on a returned instance.
 */
public final class WaypointItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView riderGroupName;

  @NonNull
  public final ImageView riderImage;

  @NonNull
  public final TextView riderNumberTv;

  @NonNull
  public final TextView time;

  /**
   * Only bind calls this. It stores the five child references and the root as given.
   */
  private WaypointItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView riderGroupName, @NonNull ImageView riderImage,
      @NonNull TextView riderNumberTv, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.riderGroupName = riderGroupName;
    this.riderImage = riderImage;
    this.riderNumberTv = riderNumberTv;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach off so that the returned view is the item root that bind
    // expects. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_waypoint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup that returns null breaks out with id still holding that view's id. For example,
    // if address and riderGroupName are found but riderImage is absent, the exception names
    // riderImage, and the later ids are not checked.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.riderGroupName;
      TextView riderGroupName = ViewBindings.findChildViewById(rootView, id);
      if (riderGroupName == null) {
        break missingId;
      }

      id = R.id.riderImage;
      ImageView riderImage = ViewBindings.findChildViewById(rootView, id);
      if (riderImage == null) {
        break missingId;
      }

      id = R.id.riderNumberTv;
      TextView riderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (riderNumberTv == null) {
        break missingId;
      }

      // The time view is looked up by an id declared in the com.dranebex.ui resource class, so the
      // layout must use that same id.
      id = com.dranebex.ui.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // after all five lookups have succeeded.
      return new WaypointItemBinding((ConstraintLayout) rootView, address, riderGroupName,
          riderImage, riderNumberTv, time);
    }
    // The int id is resolved to its package:type/name form so the message names the view that was
    // absent, including time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
