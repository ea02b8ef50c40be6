/*
 * Holds the views of the referral-code share layout: its root ConstraintLayout, the promo code
 * text and the share button. Callers either call inflate, which inflates the layout and passes its
 * root to bind, or call bind directly on a view that is already inflated. bind looks up each
 * required child by id and throws when one is missing, so a binding that is returned always holds
 * all three views.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout referral_code_share_fragment (written for the callers of this class, which name it but it was not in the tree). */
public final class ReferralCodeShareFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView promoCodeView;

  @NonNull
  public final Button shareButton;

  private ReferralCodeShareFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView promoCodeView,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.promoCodeView = promoCodeView;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCodeShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCodeShareFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and only then added to the parent when asked, so bind
    // always gets the layout's own root. Inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.referral_code_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCodeShareFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when a view is missing the break leaves id naming that
    // view and the exception reports it by resource name.
    missingId: {
      id = R.id.promoCodeView;
      TextView promoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new ReferralCodeShareFragmentBinding((ConstraintLayout) rootView, promoCodeView, shareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
