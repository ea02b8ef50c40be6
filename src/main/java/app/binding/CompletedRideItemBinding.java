/*
 * Binds the completed-ride list item layout: three calendar text views, the pick-up time, rider
 * names, a monitoring label, a feedback text view and a nested RecyclerView for waypoints. inflate
 * creates the item without attaching it through the inflater, optionally adds it to the parent,
 * and then passes it to bind. bind resolves each listed child by id and fails on the first one
 * that is absent. The fields are final and are set once in the private constructor.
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

public final class CompletedRideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarDate;

  @NonNull
  public final TextView calendarDayOfWeek;

  @NonNull
  public final TextView calendarMonth;

  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final TextView monitoringRideLabel;

  /**
   * This is the same ConstraintLayout object as rootView. bind assigns both from the view it is
   * given, so root and getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView pickUpTime;

  @NonNull
  public final TextView riderNames;

  /**
   * This is a nested list inside the item. This class does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView waypointList;

  private CompletedRideItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView calendarDate, @NonNull final TextView calendarDayOfWeek,
      @NonNull final TextView calendarMonth, @NonNull final TextView feedbackButton,
      @NonNull final TextView monitoringRideLabel, @NonNull final ConstraintLayout root,
      @NonNull final TextView pickUpTime, @NonNull final TextView riderNames,
      @NonNull final RecyclerView waypointList) {
    this.rootView = rootView;
    this.calendarDate = calendarDate;
    this.calendarDayOfWeek = calendarDayOfWeek;
    this.calendarMonth = calendarMonth;
    this.feedbackButton = feedbackButton;
    this.monitoringRideLabel = monitoringRideLabel;
    this.root = root;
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
  public static CompletedRideItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes the inflater return the item's own root, which bind needs. Attachment
    // happens on the next lines and requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.view_completed_ride_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedRideItemBinding bind(@NonNull final View view) {
    int id;
    // Lookups run in declaration order and id is updated before each one, so the exception names
    // only the first missing child, not all of them.
    missingId: {
      id = R.id.calendarDate;
      final TextView calendarDate = (TextView) ViewBindings.findChildViewById(view, id);
      if (calendarDate == null) break missingId;

      id = R.id.calendarDayOfWeek;
      final TextView calendarDayOfWeek = (TextView) ViewBindings.findChildViewById(view, id);
      if (calendarDayOfWeek == null) break missingId;

      id = R.id.calendarMonth;
      final TextView calendarMonth = (TextView) ViewBindings.findChildViewById(view, id);
      if (calendarMonth == null) break missingId;

      id = R.id.feedbackButton;
      final TextView feedbackButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (feedbackButton == null) break missingId;

      id = R.id.monitoringRideLabel;
      final TextView monitoringRideLabel = (TextView) ViewBindings.findChildViewById(view, id);
      if (monitoringRideLabel == null) break missingId;

      // No lookup is needed for root because it is the bound view itself, cast here. A wrong root
      // type surfaces as ClassCastException rather than as the missing-view message.
      final ConstraintLayout root = (ConstraintLayout) view;

      id = R.id.pickUpTime;
      final TextView pickUpTime = (TextView) ViewBindings.findChildViewById(view, id);
      if (pickUpTime == null) break missingId;

      id = R.id.riderNames;
      final TextView riderNames = (TextView) ViewBindings.findChildViewById(view, id);
      if (riderNames == null) break missingId;

      id = R.id.waypointList;
      final RecyclerView waypointList = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (waypointList == null) break missingId;

      return new CompletedRideItemBinding((ConstraintLayout) view, calendarDate, calendarDayOfWeek,
          calendarMonth, feedbackButton, monitoringRideLabel, root, pickUpTime, riderNames,
          waypointList);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
