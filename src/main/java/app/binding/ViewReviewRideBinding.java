/*
 * Binds the review layout's views to typed fields. bind looks up nineteen children beneath the
 * given root, in the same alphabetical field order the constructor takes them in. It leaves the
 * block at the first absent one and throws naming it, and only after every lookup succeeds does it
 * cast the root to LinearLayout. The binding holds references only: it sets no text, adapter or
 * listener, so the custom widgets and the recycler view still need their setup from the caller.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.billingDetails.BillingDetailsView;
import com.teltanix.hsd_android_v2.widget.PaymentView;
import com.teltanix.hsd_android_v2.widget.PromoCodeView;
import com.teltanix.hsd_android_v2.widget.RepeatingView;

/**
 * Binding for the review details layout, a LinearLayout root with nineteen required children,
 * several of them custom widgets.
 */
public final class ViewReviewRideBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast; bind sets it only after that cast
   * succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the custom BillingDetailsView so callers reach its own methods directly.
   */
  @NonNull
  public final BillingDetailsView billingDetails;

  /**
   * A Space draws nothing, yet it is required like every other field; removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space billingSpacer;

  @NonNull
  public final RelativeLayout completedDriverLayout;

  @NonNull
  public final TextView driverLabel;

  @NonNull
  public final TextView driverNameTextView;

  @NonNull
  public final TextView leaveFeedbackTextView;

  @NonNull
  public final PaymentView paymentView;

  @NonNull
  public final PromoCodeView promoCodeView;

  @NonNull
  public final RepeatingView repeatingView;

  @NonNull
  public final NestedScrollView reviewScrollContainer;

  @NonNull
  public final TextView rideStatusTextView;

  @NonNull
  public final RecyclerView scheduleSummaryRv;

  /**
   * Typed as plain View, like separator1 and toolbarBackground, so any view class under these ids
   * is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View separator1;

  @NonNull
  public final View toolbarBackground;

  @NonNull
  public final TextView tripDistanceLabel;

  @NonNull
  public final TextView tripDistanceValue;

  @NonNull
  public final TextView tripLengthLabel;

  @NonNull
  public final TextView tripLengthValue;

  /**
   * Private, so instances only come from bind, which passes views it has checked for null.
   */
  private ViewReviewRideBinding(@NonNull LinearLayout rootView,
      @NonNull BillingDetailsView billingDetails, @NonNull Space billingSpacer,
      @NonNull RelativeLayout completedDriverLayout, @NonNull TextView driverLabel,
      @NonNull TextView driverNameTextView, @NonNull TextView leaveFeedbackTextView,
      @NonNull PaymentView paymentView, @NonNull PromoCodeView promoCodeView,
      @NonNull RepeatingView repeatingView, @NonNull NestedScrollView reviewScrollContainer,
      @NonNull TextView rideStatusTextView, @NonNull RecyclerView scheduleSummaryRv,
      @NonNull View separator, @NonNull View separator1, @NonNull View toolbarBackground,
      @NonNull TextView tripDistanceLabel, @NonNull TextView tripDistanceValue,
      @NonNull TextView tripLengthLabel, @NonNull TextView tripLengthValue) {
    // Plain assignments into final fields, so a binding keeps these same views for its lifetime.
    this.rootView = rootView;
    this.billingDetails = billingDetails;
    this.billingSpacer = billingSpacer;
    this.completedDriverLayout = completedDriverLayout;
    this.driverLabel = driverLabel;
    this.driverNameTextView = driverNameTextView;
    this.leaveFeedbackTextView = leaveFeedbackTextView;
    this.paymentView = paymentView;
    this.promoCodeView = promoCodeView;
    this.repeatingView = repeatingView;
    this.reviewScrollContainer = reviewScrollContainer;
    this.rideStatusTextView = rideStatusTextView;
    this.scheduleSummaryRv = scheduleSummaryRv;
    this.separator = separator;
    this.separator1 = separator1;
    this.toolbarBackground = toolbarBackground;
    this.tripDistanceLabel = tripDistanceLabel;
    this.tripDistanceValue = tripDistanceValue;
    this.tripLengthLabel = tripLengthLabel;
    this.tripLengthValue = tripLengthValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, not a newly inflated view.
    return rootView;
  }

  /**
   * Resolves all nineteen children in field order and throws on the first absent one; rootView
   * must be a LinearLayout.
   */
  @NonNull
  public static ViewReviewRideBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Each break keeps the last ID tried, so only the first missing view is ever reported, even
    // when others are also missing.
    missingId: {
      // billingDetails must be a BillingDetailsView; the generic lookup casts to the declared
      // type, so a view of another type under this ID fails with ClassCastException.
      id = R.id.billingDetails;
      BillingDetailsView billingDetails = ViewBindings.findChildViewById(rootView, id);
      if (billingDetails == null) {
        break missingId;
      }

      id = R.id.billingSpacer;
      Space billingSpacer = ViewBindings.findChildViewById(rootView, id);
      if (billingSpacer == null) {
        break missingId;
      }

      id = R.id.completedDriverLayout;
      // Views nested inside this RelativeLayout are still looked up from the root, so moving them
      // in or out of it changes no lookup.
      RelativeLayout completedDriverLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedDriverLayout == null) {
        break missingId;
      }

      id = R.id.driverLabel;
      TextView driverLabel = ViewBindings.findChildViewById(rootView, id);
      if (driverLabel == null) {
        break missingId;
      }

      id = R.id.driverNameTextView;
      // Lookups ignore visibility, so a view set to gone in the layout still satisfies bind.
      TextView driverNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTextView == null) {
        break missingId;
      }

      id = R.id.leaveFeedbackTextView;
      TextView leaveFeedbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaveFeedbackTextView == null) {
        break missingId;
      }

      id = R.id.paymentView;
      // For example, with paymentView and tripLengthValue both absent, the block leaves here and
      // the message names paymentView.
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.promoCodeView;
      // PromoCodeView and RepeatingView are custom widgets; the lookup only finds them and calls
      // none of their methods.
      PromoCodeView promoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeView == null) {
        break missingId;
      }

      id = R.id.repeatingView;
      RepeatingView repeatingView = ViewBindings.findChildViewById(rootView, id);
      if (repeatingView == null) {
        break missingId;
      }

      id = R.id.reviewScrollContainer;
      // Views inside this NestedScrollView are found the same way, since each lookup starts at the
      // root rather than at their parent.
      NestedScrollView reviewScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewScrollContainer == null) {
        break missingId;
      }

      id = R.id.rideStatusTextView;
      TextView rideStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (rideStatusTextView == null) {
        break missingId;
      }

      id = R.id.scheduleSummaryRv;
      RecyclerView scheduleSummaryRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSummaryRv == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is required too; with it absent but separator1 present, the message names
      // separator because it is tried first.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.separator1;
      // separator1 is a separate id from separator and both must exist, so merging them into one
      // view in the layout breaks bind.
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.toolbarBackground;
      // The last plain-View lookup; any view type, even a bare View, satisfies it as long as the
      // id exists.
      View toolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      // The label fields map to snake-case IDs while the value fields use camel-case IDs; keep
      // both spellings when editing the layout.
      id = R.id.trip_distance;
      TextView tripDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tripDistanceValue;
      TextView tripDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tripDistanceValue == null) {
        break missingId;
      }

      // Same label-to-snake-case mapping as tripDistanceLabel: the field tripLengthLabel is bound
      // to trip_length.
      id = R.id.trip_length;
      TextView tripLengthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tripLengthLabel == null) {
        break missingId;
      }

      id = R.id.tripLengthValue;
      // Last lookup; if this is the only view missing, every earlier lookup has already run before
      // the block is left.
      TextView tripLengthValue = ViewBindings.findChildViewById(rootView, id);
      if (tripLengthValue == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so every field is safe to use without
      // checks.
      return new ViewReviewRideBinding((LinearLayout) rootView, billingDetails, billingSpacer,
          completedDriverLayout, driverLabel, driverNameTextView, leaveFeedbackTextView,
          paymentView, promoCodeView, repeatingView, reviewScrollContainer, rideStatusTextView,
          scheduleSummaryRv, separator, separator1, toolbarBackground, tripDistanceLabel,
          tripDistanceValue, tripLengthLabel, tripLengthValue);
    }
    // Converts the numeric ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example package:id/tripLengthValue when that view
    // is the one absent; bind never returns a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
