/*
 * Binds one row of R.layout.view_preemptive_item_row: three text views for the date parts, text
 * views for pick-up time and rider names, and a WaypointSummaryView, all under a ConstraintLayout
 * root. inflate creates the row and passes it to bind, and bind resolves all six children in
 * declaration order. A row is returned only when every child exists with the declared type, and
 * otherwise bind throws naming the first one that is absent.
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
import com.teltanix.hsd_android_v2.widget.WaypointSummaryView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreemptiveItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * calendarDate, calendarDayOfWeek and calendarMonth are three independent text views, and this
   * class does not keep their contents consistent with one another.
   */
  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final TextView calendarDayOfWeek;

  @NonNull
  public final TextView calendarMonth;

  @NonNull
  public final TextView pickUpTime;

  @NonNull
  public final TextView riderNames;

  /**
   * Typed as the app's WaypointSummaryView, so the cast in bind fails for any other view type with
   * this ID.
   */
  @NonNull
  public final WaypointSummaryView waypointSummary;

  /**
   * Private so that rows are built only by bind, after all six lookups succeeded.
   */
  private PreemptiveItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarDate, @NonNull TextView calendarDayOfWeek,
      @NonNull TextView calendarMonth, @NonNull TextView pickUpTime, @NonNull TextView riderNames,
      @NonNull WaypointSummaryView waypointSummary) {
    this.rootView = rootView;
    this.calendarDate = calendarDate;
    this.calendarDayOfWeek = calendarDayOfWeek;
    this.calendarMonth = calendarMonth;
    this.pickUpTime = pickUpTime;
    this.riderNames = riderNames;
    this.waypointSummary = waypointSummary;
  }

  /**
   * Returns the row's ConstraintLayout root, narrowing the ViewBinding return type so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreemptiveItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that fit parent, and
    // the code below adds it only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_preemptive_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreemptiveItemRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // The six lookups stop at the first null. Example: with calendarDate, calendarDayOfWeek and
    // calendarMonth present but pickUpTime absent, id holds R.id.pickUpTime and the exception
    // names it, while riderNames and waypointSummary are not queried.
    missingId: {
      id = R.id.calendarDate;
      TextView calendarDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarDate == null) {
        break missingId;
      }

      id = R.id.calendarDayOfWeek;
      TextView calendarDayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarDayOfWeek == null) {
        break missingId;
      }

      id = R.id.calendarMonth;
      TextView calendarMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calendarMonth == null) {
        break missingId;
      }

      id = R.id.pickUpTime;
      TextView pickUpTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickUpTime == null) {
        break missingId;
      }

      id = R.id.riderNames;
      TextView riderNames = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riderNames == null) {
        break missingId;
      }

      id = R.id.waypointSummary;
      // This is the last child lookup, so a type mismatch here throws ClassCastException after the
      // five text views were already found.
      WaypointSummaryView waypointSummary = (WaypointSummaryView) ViewBindings.findChildViewById(rootView, id);
      if (waypointSummary == null) {
        break missingId;
      }

      // The root cast comes after the six children, so a root that is not a ConstraintLayout
      // surfaces here.
      return new PreemptiveItemRowBinding((ConstraintLayout) rootView, calendarDate,
          calendarDayOfWeek, calendarMonth, pickUpTime, riderNames, waypointSummary);
    }
    // Converts the failing numeric ID to its resource name, and getResourceName itself throws if
    // id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
