/*
 * Binds the adapter_my_rides tree, whose root is a LinearLayout, to fourteen typed child-view
 * fields. These cover the feedback area, the calendar square, the passenger and pickup text, the
 * past-rides header and a nested RecyclerView of waypoints. inflate creates the tree unattached
 * and hands it to bind, which resolves every field by ID beneath the root and stops at the first
 * absent one. Because all lookups happen once here, a caller can keep the holder and reach any of
 * these views later without searching the tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.CalendarSquareView;

public final class MyRidesAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named exactly as its ID R.id.MyRidesLeaveFeedbackTextView, capital M included, so code using
   * the field must keep that spelling.
   */
  @NonNull
  public final TextView MyRidesLeaveFeedbackTextView;

  @NonNull
  public final ImageView animatedDrawableOnly;

  @NonNull
  public final TextView monitoringRideLabel;

  /**
   * The divider and the filler are typed as plain View, so only View methods are reachable without
   * a cast.
   */
  @NonNull
  public final View myRidesAdapterDivider;

  @NonNull
  public final View myRidesBottomFillerView;

  @NonNull
  public final CalendarSquareView myRidesCalendarSquareView;

  @NonNull
  public final FrameLayout myRidesLeaveFeedbackView;

  @NonNull
  public final RelativeLayout myRidesMainLayout;

  @NonNull
  public final TextView myRidesPassengerNamesTextView;

  @NonNull
  public final LinearLayout myRidesPastRidesHeaderLayout;

  @NonNull
  public final TextView myRidesPastRidesHeaderTextView;

  @NonNull
  public final TextView myRidesPastRidesSeeAllTextView;

  @NonNull
  public final TextView myRidesPickupTimeTextView;

  /**
   * A RecyclerView nested in this tree. No adapter or layout manager is set on it here, so the
   * caller must attach them before it can show items.
   */
  @NonNull
  public final RecyclerView waypointList;

  private MyRidesAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView MyRidesLeaveFeedbackTextView, @NonNull ImageView animatedDrawableOnly,
      @NonNull TextView monitoringRideLabel, @NonNull View myRidesAdapterDivider,
      @NonNull View myRidesBottomFillerView, @NonNull CalendarSquareView myRidesCalendarSquareView,
      @NonNull FrameLayout myRidesLeaveFeedbackView, @NonNull RelativeLayout myRidesMainLayout,
      @NonNull TextView myRidesPassengerNamesTextView,
      @NonNull LinearLayout myRidesPastRidesHeaderLayout,
      @NonNull TextView myRidesPastRidesHeaderTextView,
      @NonNull TextView myRidesPastRidesSeeAllTextView, @NonNull TextView myRidesPickupTimeTextView,
      @NonNull RecyclerView waypointList) {
    this.rootView = rootView;
    this.MyRidesLeaveFeedbackTextView = MyRidesLeaveFeedbackTextView;
    this.animatedDrawableOnly = animatedDrawableOnly;
    this.monitoringRideLabel = monitoringRideLabel;
    this.myRidesAdapterDivider = myRidesAdapterDivider;
    this.myRidesBottomFillerView = myRidesBottomFillerView;
    this.myRidesCalendarSquareView = myRidesCalendarSquareView;
    this.myRidesLeaveFeedbackView = myRidesLeaveFeedbackView;
    this.myRidesMainLayout = myRidesMainLayout;
    this.myRidesPassengerNamesTextView = myRidesPassengerNamesTextView;
    this.myRidesPastRidesHeaderLayout = myRidesPastRidesHeaderLayout;
    this.myRidesPastRidesHeaderTextView = myRidesPastRidesHeaderTextView;
    this.myRidesPastRidesSeeAllTextView = myRidesPastRidesSeeAllTextView;
    this.myRidesPickupTimeTextView = myRidesPickupTimeTextView;
    this.waypointList = waypointList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRidesAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the inflated root is then added as the last child of parent, which
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.adapter_my_rides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRidesAdapterBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // The fourteen lookups run in field order, and the first null breaks out with id set to that
    // view's ID. Only one missing view is reported per call, even if several are absent. For
    // example, with the divider missing, the three earlier checks pass and the error names
    // myRidesAdapterDivider.
    missingId: {
      id = R.id.MyRidesLeaveFeedbackTextView;
      TextView MyRidesLeaveFeedbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (MyRidesLeaveFeedbackTextView == null) {
        break missingId;
      }

      id = R.id.animatedDrawableOnly;
      ImageView animatedDrawableOnly = ViewBindings.findChildViewById(rootView, id);
      if (animatedDrawableOnly == null) {
        break missingId;
      }

      id = R.id.monitoringRideLabel;
      TextView monitoringRideLabel = ViewBindings.findChildViewById(rootView, id);
      if (monitoringRideLabel == null) {
        break missingId;
      }

      id = R.id.myRidesAdapterDivider;
      View myRidesAdapterDivider = ViewBindings.findChildViewById(rootView, id);
      if (myRidesAdapterDivider == null) {
        break missingId;
      }

      id = R.id.myRidesBottomFillerView;
      View myRidesBottomFillerView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesBottomFillerView == null) {
        break missingId;
      }

      id = R.id.myRidesCalendarSquareView;
      // findChildViewById is generic, so its result is cast to CalendarSquareView by this
      // assignment. An ID that points at a different view class fails here with ClassCastException
      // rather than returning null.
      CalendarSquareView myRidesCalendarSquareView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesCalendarSquareView == null) {
        break missingId;
      }

      id = R.id.myRidesLeaveFeedbackView;
      FrameLayout myRidesLeaveFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesLeaveFeedbackView == null) {
        break missingId;
      }

      id = R.id.myRidesMainLayout;
      RelativeLayout myRidesMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRidesMainLayout == null) {
        break missingId;
      }

      id = R.id.myRidesPassengerNamesTextView;
      TextView myRidesPassengerNamesTextView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesPassengerNamesTextView == null) {
        break missingId;
      }

      id = R.id.myRidesPastRidesHeaderLayout;
      LinearLayout myRidesPastRidesHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRidesPastRidesHeaderLayout == null) {
        break missingId;
      }

      id = R.id.myRidesPastRidesHeaderTextView;
      TextView myRidesPastRidesHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesPastRidesHeaderTextView == null) {
        break missingId;
      }

      id = R.id.myRidesPastRidesSeeAllTextView;
      TextView myRidesPastRidesSeeAllTextView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesPastRidesSeeAllTextView == null) {
        break missingId;
      }

      id = R.id.myRidesPickupTimeTextView;
      TextView myRidesPickupTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (myRidesPickupTimeTextView == null) {
        break missingId;
      }

      id = R.id.waypointList;
      RecyclerView waypointList = ViewBindings.findChildViewById(rootView, id);
      if (waypointList == null) {
        break missingId;
      }

      // This line is reached only when all fourteen views were found; the cast requires the root
      // to be a LinearLayout.
      return new MyRidesAdapterBinding((LinearLayout) rootView, MyRidesLeaveFeedbackTextView,
          animatedDrawableOnly, monitoringRideLabel, myRidesAdapterDivider,
          myRidesBottomFillerView, myRidesCalendarSquareView, myRidesLeaveFeedbackView,
          myRidesMainLayout, myRidesPassengerNamesTextView, myRidesPastRidesHeaderLayout,
          myRidesPastRidesHeaderTextView, myRidesPastRidesSeeAllTextView,
          myRidesPickupTimeTextView, waypointList);
    }
    // getResourceName turns the numeric ID into its full package:id/name form for the message, and
    // throws Resources.NotFoundException if the ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
