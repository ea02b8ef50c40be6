package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.RideTypeView;

import us.cylevik.common.view.HeaderView;

import i1.a_2;
import i1.b_2;

/**
 * Holds the views of the ride type selector layout. There is no inflate method here, so callers
 * must inflate the layout themselves and pass the result to bind.
 */
public final class RideTypeSelectorBinding implements a_2 {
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

  private RideTypeSelectorBinding(@NonNull final ConstraintLayout rootView,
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

  @NonNull
  public static RideTypeSelectorBinding bind(@NonNull final View view) {
    int id;
    // Any null result breaks out with id still set to the failing view, so the error names exactly
    // one missing id.
    missingId: {
      id = R.Id.bothType;
      final RideTypeView bothType = (RideTypeView) b_2.a(view, id);
      if (bothType == null) break missingId;

      id = R.Id.dropoffDivider;
      // This is kept as a plain View with no cast, so any view type under this id is accepted. The
      // RideTypeView and HeaderView lookups do throw ClassCastException on a type mismatch.
      final View dropoffDivider = b_2.a(view, id);
      if (dropoffDivider == null) break missingId;

      id = R.Id.dropoffType;
      final RideTypeView dropoffType = (RideTypeView) b_2.a(view, id);
      if (dropoffType == null) break missingId;

      id = R.Id.headerView;
      final HeaderView headerView = (HeaderView) b_2.a(view, id);
      if (headerView == null) break missingId;

      id = R.Id.horizontalGuideline;
      final Guideline horizontalGuideline = (Guideline) b_2.a(view, id);
      if (horizontalGuideline == null) break missingId;

      id = R.Id.pickupDivider;
      final View pickupDivider = b_2.a(view, id);
      if (pickupDivider == null) break missingId;

      id = R.Id.pickupType;
      final RideTypeView pickupType = (RideTypeView) b_2.a(view, id);
      if (pickupType == null) break missingId;

      // The root is cast only here, after all children are found. A wrong root type therefore
      // surfaces only when every child id is present.
      return new RideTypeSelectorBinding((ConstraintLayout) view, bothType, dropoffDivider, dropoffType, headerView, horizontalGuideline, pickupDivider, pickupType);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the view's
    // resources.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
