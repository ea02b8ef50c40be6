/*
 * Holds typed references to the seventeen required children of a layout whose root is a
 * FrameLayout. Unlike the other bindings it offers no inflate method, so a caller must inflate the
 * layout elsewhere and pass its root to bind. bind resolves each child by id in a fixed order,
 * from buttonGradientBackground to waypointListRv. It either builds the binding or throws with the
 * resource name of the first id not found. After construction every field is final and never
 * reassigned.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.repeating.RepeatingDayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TripDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View fields such as this one, driverNameSeparator and totalSeparator expose only the
   * View API, and their lookups accept any view class under the id.
   */
  @NonNull
  public final View buttonGradientBackground;

  @NonNull
  public final TextView completeDescription;

  @NonNull
  public final TextView distanceDescription;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final TextView driverHeader;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final View driverNameSeparator;

  @NonNull
  public final TextView durationDescription;

  @NonNull
  public final TextView durationValue;

  /**
   * Typed as TextView, so the view under R.id.feedbackButton only needs to be a TextView or a
   * subclass, and code using it gets TextView methods.
   */
  @NonNull
  public final TextView feedbackButton;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RepeatingDayView repeatingView;

  @NonNull
  public final MaterialButton scheduleAgainButton;

  @NonNull
  public final TextView totalDescription;

  @NonNull
  public final View totalSeparator;

  @NonNull
  public final TextView totalValue;

  /**
   * The field name differs from its id: the lookup uses R.id.waypointListRv.
   */
  @NonNull
  public final RecyclerView waypointListView;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, and no field is
   * ever null.
   */
  private TripDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull View buttonGradientBackground, @NonNull TextView completeDescription,
      @NonNull TextView distanceDescription, @NonNull TextView distanceValue,
      @NonNull TextView driverHeader, @NonNull TextView driverName,
      @NonNull View driverNameSeparator, @NonNull TextView durationDescription,
      @NonNull TextView durationValue, @NonNull TextView feedbackButton,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull RepeatingDayView repeatingView,
      @NonNull MaterialButton scheduleAgainButton, @NonNull TextView totalDescription,
      @NonNull View totalSeparator, @NonNull TextView totalValue,
      @NonNull RecyclerView waypointListView) {
    this.rootView = rootView;
    this.buttonGradientBackground = buttonGradientBackground;
    this.completeDescription = completeDescription;
    this.distanceDescription = distanceDescription;
    this.distanceValue = distanceValue;
    this.driverHeader = driverHeader;
    this.driverName = driverName;
    this.driverNameSeparator = driverNameSeparator;
    this.durationDescription = durationDescription;
    this.durationValue = durationValue;
    this.feedbackButton = feedbackButton;
    this.progressIndicator = progressIndicator;
    this.repeatingView = repeatingView;
    this.scheduleAgainButton = scheduleAgainButton;
    this.totalDescription = totalDescription;
    this.totalSeparator = totalSeparator;
    this.totalValue = totalValue;
    this.waypointListView = waypointListView;
  }

  /**
   * Returns the FrameLayout that was passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only entry point; rootView must already be the inflated layout root, with all seventeen
   * ids beneath it.
   */
  @NonNull
  public static TripDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the field order. A layout missing both distanceValue and totalValue reports
      // distanceValue, since the break at the first failure skips every later check.
      id = R.id.buttonGradientBackground;
      View buttonGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonGradientBackground == null) {
        break missingId;
      }

      id = R.id.completeDescription;
      TextView completeDescription = ViewBindings.findChildViewById(rootView, id);
      if (completeDescription == null) {
        break missingId;
      }

      id = R.id.distanceDescription;
      TextView distanceDescription = ViewBindings.findChildViewById(rootView, id);
      if (distanceDescription == null) {
        break missingId;
      }

      id = R.id.distanceValue;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.driverHeader;
      TextView driverHeader = ViewBindings.findChildViewById(rootView, id);
      if (driverHeader == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.driverNameSeparator;
      View driverNameSeparator = ViewBindings.findChildViewById(rootView, id);
      if (driverNameSeparator == null) {
        break missingId;
      }

      id = R.id.durationDescription;
      TextView durationDescription = ViewBindings.findChildViewById(rootView, id);
      if (durationDescription == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.feedbackButton;
      TextView feedbackButton = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The generic lookup is cast to the declared variable type, so a view of the wrong class
      // under this id throws ClassCastException here rather than being reported as a missing id.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.repeatingView;
      // RepeatingDayView is an app widget class, so the layout must declare that exact type, or a
      // subclass, under R.id.repeatingView.
      RepeatingDayView repeatingView = ViewBindings.findChildViewById(rootView, id);
      if (repeatingView == null) {
        break missingId;
      }

      id = R.id.scheduleAgainButton;
      MaterialButton scheduleAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAgainButton == null) {
        break missingId;
      }

      id = R.id.totalDescription;
      TextView totalDescription = ViewBindings.findChildViewById(rootView, id);
      if (totalDescription == null) {
        break missingId;
      }

      id = R.id.totalSeparator;
      View totalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (totalSeparator == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      // The id ends in Rv while the field is waypointListView, so renaming either side needs this
      // line updated.
      id = R.id.waypointListRv;
      RecyclerView waypointListView = ViewBindings.findChildViewById(rootView, id);
      if (waypointListView == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new TripDetailsBinding((FrameLayout) rootView, buttonGradientBackground,
          completeDescription, distanceDescription, distanceValue, driverHeader, driverName,
          driverNameSeparator, durationDescription, durationValue, feedbackButton,
          progressIndicator, repeatingView, scheduleAgainButton, totalDescription, totalSeparator,
          totalValue, waypointListView);
    }
    // id holds the last id assigned before the break, so the message names exactly one missing
    // view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
