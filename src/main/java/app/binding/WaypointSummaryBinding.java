/*
 * Binds the five required children of the waypoint_summary_view layout, under a ConstraintLayout
 * root, to typed fields: three plain views and two TextViews. inflate builds the layout and calls
 * bind. bind resolves each id in order and throws with the resource name of the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WaypointSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.beginIc, and endIcon likewise comes from R.id.endIc, so layout ids and field
   * names differ here.
   */
  @NonNull
  public final View beginIcon;

  @NonNull
  public final TextView dropoffInfo;

  @NonNull
  public final View endIcon;

  @NonNull
  public final TextView pickupInfo;

  @NonNull
  public final View waypointConnector;

  private WaypointSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View beginIcon,
      @NonNull TextView dropoffInfo, @NonNull View endIcon, @NonNull TextView pickupInfo,
      @NonNull View waypointConnector) {
    this.rootView = rootView;
    this.beginIcon = beginIcon;
    this.dropoffInfo = dropoffInfo;
    this.endIcon = endIcon;
    this.pickupInfo = pickupInfo;
    this.waypointConnector = waypointConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned root as the item itself.
    // Passing true to inflate would instead return parent, and bind would then search parent.
    View root = inflater.inflate(R.layout.waypoint_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is beginIc, dropoffInfo, endIc, pickupInfo, waypointConnector. A missing
      // pickupInfo is reported only if the three before it were found.
      id = R.id.beginIc;
      View beginIcon = ViewBindings.findChildViewById(rootView, id);
      if (beginIcon == null) {
        break missingId;
      }

      id = R.id.dropoffInfo;
      TextView dropoffInfo = ViewBindings.findChildViewById(rootView, id);
      if (dropoffInfo == null) {
        break missingId;
      }

      id = R.id.endIc;
      View endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.pickupInfo;
      TextView pickupInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickupInfo == null) {
        break missingId;
      }

      id = R.id.waypointConnector;
      View waypointConnector = ViewBindings.findChildViewById(rootView, id);
      if (waypointConnector == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, after all
      // five children were found.
      return new WaypointSummaryBinding((ConstraintLayout) rootView, beginIcon, dropoffInfo,
          endIcon, pickupInfo, waypointConnector);
    }
    // The resource name for the failing id makes the NullPointerException message readable instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
