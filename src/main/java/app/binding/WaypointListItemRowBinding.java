/*
 * Binds one row of the view_waypoint_list_item_row layout: a ConstraintLayout root holding top and
 * bottom connector views, a location icon view and a location info text. inflate creates the row
 * and passes it to bind. bind resolves the four children in field order and either returns a
 * holder or throws, naming the first id that is missing.
 */
package app.binding;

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

public final class WaypointListItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomConnector;

  @NonNull
  public final View locationIc;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final View topConnector;

  private WaypointListItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomConnector, @NonNull View locationIc, @NonNull TextView locationInfo,
      @NonNull View topConnector) {
    this.rootView = rootView;
    this.bottomConnector = bottomConnector;
    this.locationIc = locationIc;
    this.locationInfo = locationInfo;
    this.topConnector = topConnector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the row's layout params. It is added to the parent separately,
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_waypoint_list_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointListItemRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A null lookup breaks out with id set to that view's id. For example, a row lacking both
    // locationIc and topConnector reports locationIc, because it is checked earlier.
    missingId: {
      id = R.id.bottomConnector;
      View bottomConnector = ViewBindings.findChildViewById(rootView, id);
      if (bottomConnector == null) {
        break missingId;
      }

      id = R.id.locationIc;
      // locationIc is typed only as View, so any view class with this id passes. locationInfo must
      // be a TextView or the implied cast throws ClassCastException.
      View locationIc = ViewBindings.findChildViewById(rootView, id);
      if (locationIc == null) {
        break missingId;
      }

      id = R.id.locationInfo;
      TextView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.topConnector;
      View topConnector = ViewBindings.findChildViewById(rootView, id);
      if (topConnector == null) {
        break missingId;
      }

      // All four children were found before this point; the root must still be a ConstraintLayout
      // for the cast to succeed.
      return new WaypointListItemRowBinding((ConstraintLayout) rootView, bottomConnector,
          locationIc, locationInfo, topConnector);
    }
    // The exception message carries the resource name of the missing id, for example one ending in
    // id/topConnector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
