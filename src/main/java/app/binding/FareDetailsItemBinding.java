/*
 * Binds the view_fare_details_item layout: a RecyclerView of billing line items, a disclaimer,
 * peak and total fare labels, a total value and a show-details text view. Only the three-argument
 * inflate is offered, so callers always state the parent and whether to attach. bind checks six
 * descendants in order and throws a NullPointerException naming the first one missing. The
 * container field is the root itself, not a found child.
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

public final class FareDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView billingLineItemList;

  @NonNull
  public final TextView disclaimer;

  /**
   * Same object as rootView, so getRoot and container both give the layout's root
   * ConstraintLayout.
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

  private FareDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView billingLineItemList, @NonNull TextView disclaimer,
      @NonNull ConstraintLayout container, @NonNull TextView peakFareLabel,
      @NonNull TextView showDetailsButton, @NonNull TextView totalFareLabel,
      @NonNull TextView totalFareValue) {
    this.rootView = rootView;
    this.billingLineItemList = billingLineItemList;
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
  public static FareDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned. If attachToParent is true and
    // parent is null, addView throws.
    View root = inflater.inflate(R.layout.view_fare_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareDetailsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.billingLineItemList;
      RecyclerView billingLineItemList = ViewBindings.findChildViewById(rootView, id);
      if (billingLineItemList == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      // There is no lookup for container: the root view is used, so it cannot be missing and id is
      // left unchanged. The cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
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

      // Casts rootView again for the root field, so container and this argument refer to the same
      // view.
      return new FareDetailsItemBinding((ConstraintLayout) rootView, billingLineItemList,
          disclaimer, container, peakFareLabel, showDetailsButton, totalFareLabel, totalFareValue);
    }
    // id names the first missing view. For example, it is peakFareLabel when billingLineItemList
    // and disclaimer were found but peakFareLabel was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
