/*
 * Holds typed references to an order-number label, a profile image and a rider-name label inside
 * an order_rider_view tree. The root layout is exposed twice, as rootView and as subLayout.
 * inflate produces the tree and passes it to bind, which resolves the three child views by ID and
 * builds the holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class OrderRiderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final ConstraintLayout subLayout;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final TextView riderName;

  private OrderRiderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView orderNumber,
      @NonNull ConstraintLayout subLayout, @NonNull ImageView profileImg,
      @NonNull TextView riderName) {
    this.rootView = rootView;
    this.orderNumber = orderNumber;
    this.subLayout = subLayout;
    this.profileImg = profileImg;
    this.riderName = riderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_rider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderRiderBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.orderNumber;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      // The root is used as subLayout directly instead of being looked up, so subLayout and
      // getRoot() return the same ConstraintLayout.
      ConstraintLayout subLayout = (ConstraintLayout) rootView;

      id = R.id.profileImg;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      return new OrderRiderBinding((ConstraintLayout) rootView, orderNumber, subLayout, profileImg,
          riderName);
    }
    // id holds whichever of orderNumber, profileImg or riderName was checked last. For example, it
    // is R.id.profileImg if the number label exists but the image does not. Its resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
