/*
 * Binds the fare-details layout: an ExpandableLabelView, three TextViews and a plain View found
 * under a ConstraintLayout root, each exposed as a non-null field. The inflate overloads create
 * the layout and pass its root to bind. bind resolves the five IDs in order and either constructs
 * the object or throws on the first ID it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;
import us.cylevik.common.view.ExpandableLabelView;

/** Binds layout view_fare_details (written for the callers of this class, which name it but it was not in the tree). */
public final class ViewFareDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableLabelView additionalChargesLabel;

  @NonNull
  public final TextView additionalChargesTextView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup, and callers get
   * only View methods on it.
   */
  @NonNull
  public final View appliedSeparator;

  @NonNull
  public final TextView appliedCreditLabel;

  @NonNull
  public final TextView appliedCreditTextView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ViewFareDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandableLabelView additionalChargesLabel, @NonNull TextView additionalChargesTextView, @NonNull View appliedSeparator, @NonNull TextView appliedCreditLabel, @NonNull TextView appliedCreditTextView) {
    this.rootView = rootView;
    this.additionalChargesLabel = additionalChargesLabel;
    this.additionalChargesTextView = additionalChargesTextView;
    this.appliedSeparator = appliedSeparator;
    this.appliedCreditLabel = appliedCreditLabel;
    this.appliedCreditTextView = appliedCreditTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent to give layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFareDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root itself; parent, when given, still
    // provides layout params.
    View root = inflater.inflate(R.layout.view_fare_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, in which case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFareDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, skips the remaining lookups and leaves id set to the
    // missing view's ID; with appliedSeparator absent, for example, the message names
    // appliedSeparator.
    missingId: {
      id = R.id.additionalChargesLabel;
      ExpandableLabelView additionalChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalChargesLabel == null) {
        break missingId;
      }

      id = R.id.additionalChargesTextView;
      TextView additionalChargesTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalChargesTextView == null) {
        break missingId;
      }

      id = R.id.appliedSeparator;
      View appliedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (appliedSeparator == null) {
        break missingId;
      }

      id = R.id.appliedCreditLabel;
      TextView appliedCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (appliedCreditLabel == null) {
        break missingId;
      }

      id = R.id.appliedCreditTextView;
      TextView appliedCreditTextView = ViewBindings.findChildViewById(rootView, id);
      if (appliedCreditTextView == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout for this cast.
      return new ViewFareDetailsBinding((ConstraintLayout) rootView, additionalChargesLabel, additionalChargesTextView, appliedSeparator, appliedCreditLabel, appliedCreditTextView);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
