/*
 * Binds the front-seat choice screen: a gradient background view, a scroll container, a header
 * block with header and sub-header text, and a seat image. It also holds buttons to use or decline
 * the front seat, plus FAQ and contact-support text views. There is no inflate here, so callers
 * must already hold an inflated view and pass it to bind. bind looks up ten children by id, takes
 * root from the view itself, and throws on the first child that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrontSeatChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View because bind stores the lookup result without a cast.
   */
  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final MaterialButton declineFrontSeatButton;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView header;

  /**
   * A nested ConstraintLayout found by id inside the root, and a separate object from root.
   */
  @NonNull
  public final ConstraintLayout headerContentContainer;

  /**
   * The same object as rootView, since both come from the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final MaterialButton useFrontSeatButton;

  private FrontSeatChoiceBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View backgroundGradient, @NonNull final TextView contactSupportButton,
      @NonNull final MaterialButton declineFrontSeatButton, @NonNull final TextView faqButton,
      @NonNull final TextView header, @NonNull final ConstraintLayout headerContentContainer,
      @NonNull final ConstraintLayout root, @NonNull final ScrollView scrollContainer,
      @NonNull final ImageView seatImage, @NonNull final TextView subHeader,
      @NonNull final MaterialButton useFrontSeatButton) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.contactSupportButton = contactSupportButton;
    this.declineFrontSeatButton = declineFrontSeatButton;
    this.faqButton = faqButton;
    this.header = header;
    this.headerContentContainer = headerContentContainer;
    this.root = root;
    this.scrollContainer = scrollContainer;
    this.seatImage = seatImage;
    this.subHeader = subHeader;
    this.useFrontSeatButton = useFrontSeatButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects a view whose top element is a ConstraintLayout. A wrong type fails at the casts with
   * ClassCastException, while an absent child leads to the NullPointerException below.
   */
  @NonNull
  public static FrontSeatChoiceBinding bind(@NonNull final View view) {
    int id;
    // The order matters for reporting, because id is set before each lookup. If both faqButton and
    // header are absent, the message names faqButton because its lookup comes first.
    missingId: {
      id = R.id.backgroundGradient;
      final View backgroundGradient = ViewBindings.findChildViewById(view, id);
      if (backgroundGradient == null) break missingId;

      id = R.id.contactSupportButton;
      final TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (contactSupportButton == null) break missingId;

      id = R.id.declineFrontSeatButton;
      // A child with this id that is not a MaterialButton throws ClassCastException here, before
      // the null check runs.
      final MaterialButton declineFrontSeatButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (declineFrontSeatButton == null) break missingId;

      id = R.id.faqButton;
      final TextView faqButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (faqButton == null) break missingId;

      id = R.id.header;
      final TextView header = (TextView) ViewBindings.findChildViewById(view, id);
      if (header == null) break missingId;

      id = R.id.headerContentContainer;
      final ConstraintLayout headerContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (headerContentContainer == null) break missingId;

      final ConstraintLayout root = (ConstraintLayout) view;

      id = R.id.scrollContainer;
      final ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(view, id);
      if (scrollContainer == null) break missingId;

      id = R.id.seatImage;
      final ImageView seatImage = (ImageView) ViewBindings.findChildViewById(view, id);
      if (seatImage == null) break missingId;

      id = R.id.subHeader;
      final TextView subHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (subHeader == null) break missingId;

      id = R.id.useFrontSeatButton;
      final MaterialButton useFrontSeatButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (useFrontSeatButton == null) break missingId;

      return new FrontSeatChoiceBinding((ConstraintLayout) view, backgroundGradient,
          contactSupportButton, declineFrontSeatButton, faqButton, header, headerContentContainer,
          root, scrollContainer, seatImage, subHeader, useFrontSeatButton);
    }
    // Converts the stored id into its resource name so the message says which child is missing.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
