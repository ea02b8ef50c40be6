/*
 * Binds a LinearLayout holding a card icon and a text view. Either inflate overload creates the
 * layout, optionally adds it to a parent and passes the root to bind. bind looks up both children
 * by id, in order, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;
import com.paymentkit.views.CardIcon;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardIcon paymentContentCardIcon;

  @NonNull
  public final TextView paymentContentTextView;

  private PaymentContentBinding(@NonNull LinearLayout rootView,
      @NonNull CardIcon paymentContentCardIcon, @NonNull TextView paymentContentTextView) {
    this.rootView = rootView;
    this.paymentContentCardIcon = paymentContentCardIcon;
    this.paymentContentTextView = paymentContentTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attachment, so the root gets no
   * layout params from any parent.
   */
  @NonNull
  public static PaymentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the new root rather than the parent; attaching is
    // done afterwards only when asked, and bind therefore always sees this layout's root.
    View root = inflater.inflate(R.layout.view_payment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentContentCardIcon;
      CardIcon paymentContentCardIcon = (CardIcon) ViewBindings.findChildViewById(rootView, id);
      if (paymentContentCardIcon == null) {
        break missingId;
      }

      id = R.id.paymentContentTextView;
      TextView paymentContentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentContentTextView == null) {
        break missingId;
      }

      // The root cast is checked only here, after both children were found, so a root of the wrong
      // type fails with ClassCastException only once its children exist.
      return new PaymentContentBinding((LinearLayout) rootView, paymentContentCardIcon,
          paymentContentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
