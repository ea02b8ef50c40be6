/*
 * Binds one shuttle pass address row to typed fields: a ConstraintLayout containing address, rider
 * group name, rider number and time TextViews, plus a rider ImageView. inflate creates the row and
 * passes its root to bind. bind finds the five children by id in a fixed order and returns the
 * binding, or throws with the resource name of the first absent id. Four ids come from the app's
 * own R class and one from a separate R class, so the row layout has to declare ids that satisfy
 * both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShuttlePassAddressRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView riderGroupName;

  @NonNull
  public final ImageView riderImg;

  @NonNull
  public final TextView riderNumberTv;

  @NonNull
  public final TextView time;

  private ShuttlePassAddressRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView riderGroupName, @NonNull ImageView riderImg,
      @NonNull TextView riderNumberTv, @NonNull TextView time) {
    this.rootView = rootView;
    this.address = address;
    this.riderGroupName = riderGroupName;
    this.riderImg = riderImg;
    this.riderNumberTv = riderNumberTv;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShuttlePassAddressRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row's own ConstraintLayout, which bind casts, while parent
    // still provides layout params. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.shuttle_pass_address_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShuttlePassAddressRowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // For example, if both rider_img and riderNumberTv are absent, address and rider_group_name
    // are found, the block is left at rider_img, and only that name is reported.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.rider_group_name;
      TextView riderGroupName = ViewBindings.findChildViewById(rootView, id);
      if (riderGroupName == null) {
        break missingId;
      }

      id = R.id.rider_img;
      ImageView riderImg = ViewBindings.findChildViewById(rootView, id);
      if (riderImg == null) {
        break missingId;
      }

      id = R.id.riderNumberTv;
      TextView riderNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (riderNumberTv == null) {
        break missingId;
      }

      // This id comes from the com.dranebex.ui R class, so the layout must keep that exact id for
      // the lookup to succeed.
      id = com.dranebex.ui.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the row's top element is a ConstraintLayout.
      return new ShuttlePassAddressRowBinding((ConstraintLayout) rootView, address,
          riderGroupName, riderImg, riderNumberTv, time);
    }
    // Because time is resolved last, its name appears in this message only when the other four
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
