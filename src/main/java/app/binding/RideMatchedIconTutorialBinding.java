/*
 * Inflates or binds a tutorial screen whose ConstraintLayout root holds a container view, an ok
 * text view and a MyRidesAdapterView. The one-argument inflate forwards with no parent and no
 * attaching. The three-argument form inflates, optionally adds the root to parent, then calls
 * bind. bind resolves the children in order and throws, naming the first missing id.
 */
package app.binding;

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
import com.teltanix.hsd_android_v2.adapter.MyRidesAdapterView;

public final class RideMatchedIconTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View containerView;

  @NonNull
  public final TextView okButton;

  /**
   * The same object as rootView, exposed publicly; it is set from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final MyRidesAdapterView tripView;

  private RideMatchedIconTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View containerView, @NonNull TextView okButton,
      @NonNull ConstraintLayout rootView_, @NonNull MyRidesAdapterView tripView) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.okButton = okButton;
    this.rootView_ = rootView_;
    this.tripView = tripView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideMatchedIconTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent, and false keeps the
    // addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideMatchedIconTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ride_matched_icon_tutorial, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideMatchedIconTutorialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.containerView;
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // This cast sits between lookups: a wrong root type is reported as a missing containerView
      // or ok_button when those are absent, and as ClassCastException otherwise, before tripView
      // is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tripView;
      MyRidesAdapterView tripView = ViewBindings.findChildViewById(rootView, id);
      if (tripView == null) {
        break missingId;
      }

      return new RideMatchedIconTutorialBinding((ConstraintLayout) rootView, containerView,
          okButton, rootView_, tripView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
