/*
 * Keeps typed references to the views of the billing_details_view layout: the line-item
 * RecyclerView, the carpool disclaimer and learn-more texts, a general disclaimer, the peak and
 * total fare texts and a show-details text. Only the three-argument inflate exists, so a caller
 * must pass a parent and an attach flag, or else call bind on a view it already has. bind looks
 * each view up in order and throws on the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class BillingDetailsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView billingLineItems;

  @NonNull
  public final TextView carpoolDisclaimer;

  @NonNull
  public final TextView carpoolLearnMore;

  @NonNull
  public final TextView disclaimer;

  /**
   * Points to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView peakFareLabel;

  @NonNull
  public final TextView showDetailsButton;

  @NonNull
  public final TextView totalFareLabel;

  @NonNull
  public final TextView totalFareValue;

  /**
   * container and rootView receive the same ConstraintLayout from bind.
   */
  private BillingDetailsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView billingLineItems, @NonNull TextView carpoolDisclaimer,
      @NonNull TextView carpoolLearnMore, @NonNull TextView disclaimer,
      @NonNull ConstraintLayout container, @NonNull TextView peakFareLabel,
      @NonNull TextView showDetailsButton, @NonNull TextView totalFareLabel,
      @NonNull TextView totalFareValue) {
    this.rootView = rootView;
    this.billingLineItems = billingLineItems;
    this.carpoolDisclaimer = carpoolDisclaimer;
    this.carpoolLearnMore = carpoolLearnMore;
    this.disclaimer = disclaimer;
    this.container = container;
    this.peakFareLabel = peakFareLabel;
    this.showDetailsButton = showDetailsButton;
    this.totalFareLabel = totalFareLabel;
    this.totalFareValue = totalFareValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so parent only lends layout parameters; parent must be non-null when
    // attachToParent is true because it is added to below.
    View root = inflater.inflate(R.layout.billing_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingDetailsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // The layout id billingLineItemList differs from the field name, so a rename in the layout
      // has to change this id, not the field.
      id = R.id.billingLineItemList;
      RecyclerView billingLineItems = ViewBindings.findChildViewById(rootView, id);
      if (billingLineItems == null) {
        break missingId;
      }

      id = R.id.carpoolDisclaimer;
      TextView carpoolDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (carpoolDisclaimer == null) {
        break missingId;
      }

      // The id ends in Button but the view is bound as a TextView, so any TextView subclass with
      // this id works.
      id = R.id.carpoolLearnMoreButton;
      TextView carpoolLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (carpoolLearnMore == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // The root itself becomes container, so there is no lookup and no missing-id case here; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.peakFareLabel;
      TextView peakFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (peakFareLabel == null) {
        break missingId;
      }

      id = R.id.showDetailsButton;
      TextView showDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsButton == null) {
        break missingId;
      }

      id = R.id.totalFareLabel;
      TextView totalFareLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalFareLabel == null) {
        break missingId;
      }

      id = R.id.totalFareValue;
      TextView totalFareValue = ViewBindings.findChildViewById(rootView, id);
      if (totalFareValue == null) {
        break missingId;
      }

      return new BillingDetailsViewBinding((ConstraintLayout) rootView, billingLineItems,
          carpoolDisclaimer, carpoolLearnMore, disclaimer, container, peakFareLabel,
          showDetailsButton, totalFareLabel, totalFareValue);
    }
    // Reached only by a break, with id naming the first view in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
