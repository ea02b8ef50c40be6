/*
 * Binds an inflated ride type selector: three RideTypeView options, two dividers, a header and a
 * guideline. bind runs seven lookups in the fields' alphabetical order and leaves the block at the
 * first null, with id naming it. Only after all seven succeed does it cast the root to
 * ConstraintLayout. The private constructor stores the views in final fields that getRoot and
 * callers read.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.RideTypeView;

import us.cylevik.common.view.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the ride type selector layout. There is no inflate method here, so callers
 * must inflate the layout themselves and pass the result to bind.
 */
public final class ViewScheduleRideTypeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, the type bind casts the passed view to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RideTypeView bothType;

  @NonNull
  public final View dropoffDivider;

  @NonNull
  public final RideTypeView dropoffType;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final View pickupDivider;

  @NonNull
  public final RideTypeView pickupType;

  /**
   * Parameters marked final are only assigned onward; every field receives exactly the view bind
   * found.
   */
  private ViewScheduleRideTypeBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final RideTypeView bothType, @NonNull final View dropoffDivider,
      @NonNull final RideTypeView dropoffType, @NonNull final HeaderView headerView,
      @NonNull final Guideline horizontalGuideline, @NonNull final View pickupDivider,
      @NonNull final RideTypeView pickupType) {
    this.rootView = rootView;
    this.bothType = bothType;
    this.dropoffDivider = dropoffDivider;
    this.dropoffType = dropoffType;
    this.headerView = headerView;
    this.horizontalGuideline = horizontalGuideline;
    this.pickupDivider = pickupDivider;
    this.pickupType = pickupType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleRideTypeBinding bind(@NonNull final View view) {
    int id;
    // Any null result breaks out with id still set to the failing view, so the error names exactly
    // one missing id.
    missingId: {
      id = R.id.bothType;
      // bothType is tried first, so with every child missing the message names bothType.
      final RideTypeView bothType = (RideTypeView) ViewBindings.findChildViewById(view, id);
      if (bothType == null) break missingId;

      id = R.id.dropoffDivider;
      // This is kept as a plain View with no cast, so any view type under this id is accepted. The
      // RideTypeView and HeaderView lookups do throw ClassCastException on a type mismatch.
      final View dropoffDivider = ViewBindings.findChildViewById(view, id);
      if (dropoffDivider == null) break missingId;

      id = R.id.dropoffType;
      // dropoffType, bothType and pickupType share one class, so a layout that swaps their ids
      // still binds, with the wrong view in each field.
      final RideTypeView dropoffType = (RideTypeView) ViewBindings.findChildViewById(view, id);
      if (dropoffType == null) break missingId;

      id = R.id.headerView;
      final HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, id);
      if (headerView == null) break missingId;

      id = R.id.horizontalGuideline;
      // The guideline is required like the visible views; a layout without it fails here with id
      // set to horizontalGuideline.
      final Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
      if (horizontalGuideline == null) break missingId;

      id = R.id.pickupDivider;
      // With dropoffDivider present but pickupDivider absent, all earlier lookups succeed and the
      // message names pickupDivider.
      final View pickupDivider = ViewBindings.findChildViewById(view, id);
      if (pickupDivider == null) break missingId;

      id = R.id.pickupType;
      // Last lookup; reaching the return below means all seven were found.
      final RideTypeView pickupType = (RideTypeView) ViewBindings.findChildViewById(view, id);
      if (pickupType == null) break missingId;

      // The root is cast only here, after all children are found. A wrong root type therefore
      // surfaces only when every child id is present.
      return new ViewScheduleRideTypeBinding((ConstraintLayout) view, bothType, dropoffDivider, dropoffType, headerView, horizontalGuideline, pickupDivider, pickupType);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    final String missingId = view.getResources().getResourceName(id);
    // The thrown message has the form Missing required view with ID: package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
