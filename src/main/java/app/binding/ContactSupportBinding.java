/*
 * Binds a view tree with a ConstraintLayout root to typed references for thirteen required
 * children looked up by id, plus the root itself. Only bind is offered, so callers inflate the
 * layout themselves and pass its root in. bind checks the ids in a fixed order and stops at the
 * first absent one, throwing an exception that carries its resource name; otherwise it returns a
 * holder whose fields never change. The public container field and the private root both end up
 * referring to the same root view.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/**
 * Every field is assigned once by the private constructor, which only bind calls after all lookups
 * have passed, so no field on a returned instance is null.
 */
public final class ContactSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerContentContainer;

  @NonNull
  public final TextView numberDescription;

  /**
   * This field is not looked up by id. bind fills it by casting the root, so it is the same object
   * that getRoot returns, exposed as a public field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatEditText phoneNumberEt;

  @NonNull
  public final TextView phoneNumberHeader;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subHeader;

  /**
   * Stores the references exactly as bind passes them. The rootView and container arguments are
   * the same object.
   */
  private ContactSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundGradient, @NonNull MaterialButton confirmButton,
      @NonNull TextView contactSupportButton, @NonNull TextView faqButton,
      @NonNull TextView header, @NonNull ConstraintLayout headerContentContainer,
      @NonNull TextView numberDescription, @NonNull ConstraintLayout container,
      @NonNull AppCompatEditText phoneNumberEt, @NonNull TextView phoneNumberHeader,
      @NonNull ProgressBar progressIndicator, @NonNull ScrollView scrollContainer,
      @NonNull MaterialButton skipButton, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.confirmButton = confirmButton;
    this.contactSupportButton = contactSupportButton;
    this.faqButton = faqButton;
    this.header = header;
    this.headerContentContainer = headerContentContainer;
    this.numberDescription = numberDescription;
    this.container = container;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberHeader = phoneNumberHeader;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.skipButton = skipButton;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSupportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set to the id that failed. For example, if
    // backgroundGradient through headerContentContainer are found but numberDescription is absent,
    // the exception names numberDescription.
    missingId: {
      id = R.id.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.faqButton;
      TextView faqButton = ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContentContainer;
      ConstraintLayout headerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContentContainer == null) {
        break missingId;
      }

      id = R.id.numberDescription;
      TextView numberDescription = ViewBindings.findChildViewById(rootView, id);
      if (numberDescription == null) {
        break missingId;
      }

      // There is no lookup or null check at this step, so it can never take the missing-id branch.
      // A root that is not a ConstraintLayout throws a ClassCastException here, before
      // phoneNumberEt and the later ids are looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.phoneNumberEt;
      AppCompatEditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberHeader;
      TextView phoneNumberHeader = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast a second time. It is the same object as container, so both references
      // point to one view.
      return new ContactSupportBinding((ConstraintLayout) rootView, backgroundGradient,
          confirmButton, contactSupportButton, faqButton, header, headerContentContainer,
          numberDescription, container, phoneNumberEt, phoneNumberHeader, progressIndicator,
          scrollContainer, skipButton, subHeader);
    }
    // The int id is resolved to its package:type/name form so the exception message names the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
