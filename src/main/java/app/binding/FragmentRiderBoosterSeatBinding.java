/*
 * Provides typed references to a seat choice screen, all inside a ScrollView. It covers three
 * ConstraintLayout Groups, the MaterialButtons that pick or decline each option, header and
 * description text, an image, and support and FAQ links. bind() looks up each child in field order
 * and leaves the labelled block at the first null, so the error path can name the missing ID in a
 * NullPointerException. The root is used twice, as rootView and as the container field, both cast
 * to ConstraintLayout. Only after every lookup passes does the private constructor store the
 * references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/**
 * Holds the booster and car seat choice screen; it has no inflate method and is only bound to an
 * existing view, with eighteen required children.
 */
public final class FragmentRiderBoosterSeatBinding implements ViewBinding {
  /**
   * The same object as the container field after bind(), since both come from casting the root
   * passed in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final TextView boosterOptOutDescription;

  /**
   * Declared as an androidx.constraintlayout Group, so a view of another class with this ID fails
   * the cast on assignment in bind().
   */
  @NonNull
  public final Group boosterOptionalViews;

  @NonNull
  public final Group boosterRequiredViews;

  @NonNull
  public final Group carSeatViews;

  /**
   * Five fields are MaterialButtons: confirmBoosterSeatButton, declineOptionalBoosterButton and
   * the three use buttons.
   */
  @NonNull
  public final MaterialButton confirmBoosterSeatButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final MaterialButton declineOptionalBoosterButton;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView headerText;

  /**
   * A nested ConstraintLayout distinct from container. Both have the same type, so mixing them up
   * would still compile but address different views.
   */
  @NonNull
  public final ConstraintLayout headerContentContainer;

  /**
   * Not looked up by ID, so it can fail only through the root cast, never through the missing-view
   * error.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Must be an android.widget.ScrollView or a subclass. A NestedScrollView does not extend
   * ScrollView, so it would fail the cast.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final ImageView seatImage;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final MaterialButton useBoosterButton;

  @NonNull
  public final MaterialButton useCarSeatButton;

  @NonNull
  public final MaterialButton useOptionalBoosterButton;

  private FragmentRiderBoosterSeatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundGradient, @NonNull TextView boosterOptOutDescription,
      @NonNull Group boosterOptionalViews, @NonNull Group boosterRequiredViews,
      @NonNull Group carSeatViews, @NonNull MaterialButton confirmBoosterSeatButton,
      @NonNull TextView contactSupportButton,
      @NonNull MaterialButton declineOptionalBoosterButton, @NonNull TextView faqButton,
      @NonNull TextView headerText, @NonNull ConstraintLayout headerContentContainer,
      @NonNull ConstraintLayout container, @NonNull ScrollView scrollContainer,
      @NonNull ImageView seatImage, @NonNull TextView subHeader,
      @NonNull MaterialButton useBoosterButton, @NonNull MaterialButton useCarSeatButton,
      @NonNull MaterialButton useOptionalBoosterButton) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.boosterOptOutDescription = boosterOptOutDescription;
    this.boosterOptionalViews = boosterOptionalViews;
    this.boosterRequiredViews = boosterRequiredViews;
    this.carSeatViews = carSeatViews;
    this.confirmBoosterSeatButton = confirmBoosterSeatButton;
    this.contactSupportButton = contactSupportButton;
    this.declineOptionalBoosterButton = declineOptionalBoosterButton;
    this.faqButton = faqButton;
    this.headerText = headerText;
    this.headerContentContainer = headerContentContainer;
    this.container = container;
    this.scrollContainer = scrollContainer;
    this.seatImage = seatImage;
    this.subHeader = subHeader;
    this.useBoosterButton = useBoosterButton;
    this.useCarSeatButton = useCarSeatButton;
    this.useOptionalBoosterButton = useOptionalBoosterButton;
  }

  /**
   * Returns rootView, which callers can also reach as container. Both fields refer to the root
   * passed to bind().
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: a layout lacking only carSeatViews passes the first four lookups and breaks at the
   * fifth with id equal to R.id.carSeatViews. The remaining lookups and the container cast never
   * run.
   */
  @NonNull
  public static FragmentRiderBoosterSeatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // backgroundGradient is kept as a plain View, so any view type with this id is accepted.
      id = R.id.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.boosterOptOutDescription;
      // Like every lookup here, the generic result is cast to the declared type on assignment, so
      // a view of the wrong class throws ClassCastException before the null check.
      TextView boosterOptOutDescription = ViewBindings.findChildViewById(rootView, id);
      if (boosterOptOutDescription == null) {
        break missingId;
      }

      // The boosterOptionalViews, boosterRequiredViews and carSeatViews Groups are
      // ConstraintLayout helpers that still need ids in this layout, or bind() throws.
      id = R.id.boosterOptionalViews;
      Group boosterOptionalViews = ViewBindings.findChildViewById(rootView, id);
      if (boosterOptionalViews == null) {
        break missingId;
      }

      id = R.id.boosterRequiredViews;
      Group boosterRequiredViews = ViewBindings.findChildViewById(rootView, id);
      if (boosterRequiredViews == null) {
        break missingId;
      }

      id = R.id.carSeatViews;
      Group carSeatViews = ViewBindings.findChildViewById(rootView, id);
      if (carSeatViews == null) {
        break missingId;
      }

      id = R.id.confirmBoosterSeatButton;
      MaterialButton confirmBoosterSeatButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmBoosterSeatButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      // contactSupportButton and faqButton are TextViews, unlike the MaterialButton fields, so
      // changing their XML type must keep them TextView-compatible.
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.declineOptionalBoosterButton;
      // declineOptionalBoosterButton and useOptionalBoosterButton have separate IDs and both are
      // required, even though they sit far apart in the lookup order.
      MaterialButton declineOptionalBoosterButton = ViewBindings.findChildViewById(rootView, id);
      if (declineOptionalBoosterButton == null) {
        break missingId;
      }

      id = R.id.faqButton;
      TextView faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      // The field headerText is looked up by the plain id "header".
      id = R.id.header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.headerContentContainer;
      // headerContentContainer is a separate child ConstraintLayout found by id, unlike container,
      // which is the root.
      ConstraintLayout headerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContentContainer == null) {
        break missingId;
      }

      // container is the root view itself, with no lookup, so it cannot be reported as missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.scrollContainer;
      // scrollContainer is checked only if every earlier child, including headerContentContainer,
      // was found and the container cast succeeded.
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.seatImage;
      ImageView seatImage = ViewBindings.findChildViewById(rootView, id);
      if (seatImage == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.useBoosterButton;
      // The three use buttons are checked last, in the order booster, car seat, optional booster.
      // If more than one is missing, the earliest is the one reported.
      MaterialButton useBoosterButton = ViewBindings.findChildViewById(rootView, id);
      if (useBoosterButton == null) {
        break missingId;
      }

      id = R.id.useCarSeatButton;
      MaterialButton useCarSeatButton = ViewBindings.findChildViewById(rootView, id);
      if (useCarSeatButton == null) {
        break missingId;
      }

      id = R.id.useOptionalBoosterButton;
      MaterialButton useOptionalBoosterButton = ViewBindings.findChildViewById(rootView, id);
      if (useOptionalBoosterButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; several share the MaterialButton or
      // TextView type, so a swap would still compile but bind the wrong views.
      return new FragmentRiderBoosterSeatBinding((ConstraintLayout) rootView, backgroundGradient,
          boosterOptOutDescription, boosterOptionalViews, boosterRequiredViews, carSeatViews,
          confirmBoosterSeatButton, contactSupportButton, declineOptionalBoosterButton, faqButton,
          headerText, headerContentContainer, container, scrollContainer, seatImage, subHeader,
          useBoosterButton, useCarSeatButton, useOptionalBoosterButton);
    }
    // id holds the first lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing child produces the same exception type, so callers cannot tell which view
    // failed from the type alone and must read the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
