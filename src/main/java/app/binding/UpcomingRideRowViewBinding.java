/*
 * Binds an upcoming ride row layout to typed fields: a ConstraintLayout with calendar date,
 * day-of-week and month TextViews, a monitoring ride label, pick-up time and rider names
 * TextViews, and a RecyclerView of waypoints. inflate creates the row and hands its root to bind,
 * which resolves the seven children by id in a fixed order. When every lookup succeeds, bind
 * returns the binding; the first failed lookup ends the search and throws with that id's resource
 * name. This binding sets no adapter or layout manager on waypointList.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpcomingRideRowViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final TextView calendarDayOfWeek;

  @NonNull
  public final TextView calendarMonth;

  @NonNull
  public final TextView monitoringRideLabel;

  @NonNull
  public final TextView pickUpTime;

  @NonNull
  public final TextView riderNames;

  @NonNull
  public final RecyclerView waypointList;

  /**
   * Six of the seven children are TextViews, so the positional arguments from bind must stay in
   * this order. Swapping two would still compile but would route text to the wrong view.
   */
  private UpcomingRideRowViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarDate, @NonNull TextView calendarDayOfWeek,
      @NonNull TextView calendarMonth, @NonNull TextView monitoringRideLabel,
      @NonNull TextView pickUpTime, @NonNull TextView riderNames,
      @NonNull RecyclerView waypointList) {
    this.rootView = rootView;
    this.calendarDate = calendarDate;
    this.calendarDayOfWeek = calendarDayOfWeek;
    this.calendarMonth = calendarMonth;
    this.monitoringRideLabel = monitoringRideLabel;
    this.pickUpTime = pickUpTime;
    this.riderNames = riderNames;
    this.waypointList = waypointList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingRideRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row's own ConstraintLayout for the cast in bind, with parent
    // used only for layout params. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.upcoming_ride_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpcomingRideRowViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // For example, if calendarMonth and pickUpTime were both absent, calendarDate and
    // calendarDayOfWeek are found, the block is left at calendarMonth, and only that id is named.
    missingId: {
      id = R.id.calendarDate;
      TextView calendarDate = ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendarDayOfWeek;
      TextView calendarDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (calendarDayOfWeek == null) {
        break missingId;
      }

      id = R.id.calendarMonth;
      TextView calendarMonth = ViewBindings.findChildViewById(rootView, id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.monitoringRideLabel;
      TextView monitoringRideLabel = ViewBindings.findChildViewById(rootView, id);
      if (monitoringRideLabel == null) {
        break missingId;
      }

      id = R.id.pickUpTime;
      TextView pickUpTime = ViewBindings.findChildViewById(rootView, id);
      if (pickUpTime == null) {
        break missingId;
      }

      id = R.id.riderNames;
      TextView riderNames = ViewBindings.findChildViewById(rootView, id);
      if (riderNames == null) {
        break missingId;
      }

      id = R.id.waypointList;
      RecyclerView waypointList = ViewBindings.findChildViewById(rootView, id);
      if (waypointList == null) {
        break missingId;
      }

      // The root cast requires the row's top element to be a ConstraintLayout; any other type
      // throws ClassCastException here after all seven lookups have passed.
      return new UpcomingRideRowViewBinding((ConstraintLayout) rootView, calendarDate,
          calendarDayOfWeek, calendarMonth, monitoringRideLabel, pickUpTime, riderNames,
          waypointList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
