/*
 * Binds a payment row built from R.layout.view_payment_item under a ConstraintLayout root: a
 * header text, a card description text, a CardIcon view from com.paymentkit.views and a separator
 * view. inflate builds the row and calls bind, and bind returns an instance only when all four
 * children exist with the declared types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;
import com.paymentkit.views.CardIcon;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so any view type with ID bottomSeparator satisfies the lookup.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView cardDescription;

  /**
   * The cast in bind requires the view with ID cardIcon to be a com.paymentkit.views.CardIcon or a
   * subclass.
   */
  @NonNull
  public final CardIcon cardIcon;

  @NonNull
  public final TextView paymentHeader;

  /**
   * Each argument is one of bind's lookups that returned non-null, so no field is null after
   * construction.
   */
  private PaymentItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSeparator,
      @NonNull TextView cardDescription, @NonNull CardIcon cardIcon,
      @NonNull TextView paymentHeader) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cardDescription = cardDescription;
    this.cardIcon = cardIcon;
    this.paymentHeader = paymentHeader;
  }

  /**
   * Returns the ConstraintLayout root itself, so a caller that adds it to a parent moves this
   * tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so that layout params fit it, and attachment happens separately below.
    View root = inflater.inflate(R.layout.view_payment_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws before bind is
      // reached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups run in the order bottomSeparator, cardDescription, cardIcon, paymentHeader. Example:
    // if cardIcon is absent, id holds R.id.cardIcon when the block is left, and paymentHeader is
    // not checked.
    missingId: {
      id = R.id.bottomSeparator;
      // There is no cast here, so only an absent view can stop this step.
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView cardDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      CardIcon cardIcon = (CardIcon) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.paymentHeader;
      TextView paymentHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentHeader == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root fails only after all four children
      // were found.
      return new PaymentItemBinding((ConstraintLayout) rootView, bottomSeparator, cardDescription,
          cardIcon, paymentHeader);
    }
    // Reached only through a break, so the name in the message is that of the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
