/*
 * Wraps an inflated layout with an email text field, confirm and skip buttons, FAQ and support
 * text views, headers and a progress bar, and exposes each as a typed final field. bind looks the
 * children up one by one under the given root. It breaks out at the first null and throws a
 * NullPointerException carrying that view's resource name; otherwise it passes all the found views
 * to the private constructor. The root is cast to ConstraintLayout and kept both as the private
 * rootView returned by getRoot and as the public root field. Nothing is mutable after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the phone number entry layout. Every field is non-null once built, because
 * bind only constructs an instance after every lookup succeeds.
 */
public final class FragmentRiderEmailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes it the same reference it passes to root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView contactSupportButton;

  /**
   * bind casts the lookup result to AppCompatEditText, so another view class under emailEt throws
   * ClassCastException in bind instead of producing the missing-view message.
   */
  @NonNull
  public final AppCompatEditText emailEt;

  @NonNull
  public final TextView faqButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerContentContainer;

  @NonNull
  public final TextView numberDescription;

  /**
   * This is the same object as rootView. bind fills it by casting the bound view, not by looking
   * up a child id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView phoneNumberHeader;

  /**
   * Bound like every other view; bind never changes its visibility, so any loading state is set by
   * the caller.
   */
  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * A second MaterialButton beside confirmButton; the two have distinct ids and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final TextView subHeader;

  /**
   * Private, so instances come only from bind. That keeps every field checked as non-null first.
   */
  private FragmentRiderEmailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final View backgroundGradient, @NonNull final MaterialButton confirmButton,
      @NonNull final TextView contactSupportButton, @NonNull final AppCompatEditText emailEt,
      @NonNull final TextView faqButton, @NonNull final TextView header,
      @NonNull final ConstraintLayout headerContentContainer,
      @NonNull final TextView numberDescription, @NonNull final ConstraintLayout root,
      @NonNull final TextView phoneNumberHeader, @NonNull final ProgressBar progressIndicator,
      @NonNull final ScrollView scrollContainer, @NonNull final MaterialButton skipButton,
      @NonNull final TextView subHeader) {
    // Values are stored exactly as passed, so root and rootView end up as one object.
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.confirmButton = confirmButton;
    this.contactSupportButton = contactSupportButton;
    this.emailEt = emailEt;
    this.faqButton = faqButton;
    this.header = header;
    this.headerContentContainer = headerContentContainer;
    this.numberDescription = numberDescription;
    this.root = root;
    this.phoneNumberHeader = phoneNumberHeader;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.skipButton = skipButton;
    this.subHeader = subHeader;
  }

  /**
   * Narrows the return type to ConstraintLayout so callers can use the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an inflated view and never inflates one. The lookups search under view, so view itself
   * is never among the views checked by id. Example: with faqButton and skipButton both absent,
   * the search stops at faqButton, which comes first, and skipButton is never looked up.
   */
  @NonNull
  public static FragmentRiderEmailBinding bind(@NonNull final View view) {
    int id;
    // Any null lookup breaks out of this block. id still holds the id that failed, so the
    // exception below names the first missing view, not the last one in the list.
    missingId: {
      id = R.id.backgroundGradient;
      final View backgroundGradient = ViewBindings.findChildViewById(view, id);
      if (backgroundGradient == null) break missingId;

      id = R.id.confirmButton;
      // The explicit cast throws ClassCastException for a view of the wrong class; only a null
      // result takes the missing-id path.
      final MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (confirmButton == null) break missingId;

      id = R.id.contactSupportButton;
      final TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (contactSupportButton == null) break missingId;

      id = R.id.emailEt;
      final AppCompatEditText emailEt = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
      if (emailEt == null) break missingId;

      id = R.id.faqButton;
      final TextView faqButton = (TextView) ViewBindings.findChildViewById(view, id);
      if (faqButton == null) break missingId;

      id = R.id.header;
      final TextView header = (TextView) ViewBindings.findChildViewById(view, id);
      if (header == null) break missingId;

      id = R.id.headerContentContainer;
      final ConstraintLayout headerContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
      if (headerContentContainer == null) break missingId;

      id = R.id.numberDescription;
      final TextView numberDescription = (TextView) ViewBindings.findChildViewById(view, id);
      if (numberDescription == null) break missingId;

      // This is a cast, not a lookup, so it adds no null check. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the later ids are checked.
      final ConstraintLayout root = (ConstraintLayout) view;

      id = R.id.phoneNumberHeader;
      final TextView phoneNumberHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (phoneNumberHeader == null) break missingId;

      id = R.id.progressIndicator;
      final ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(view, id);
      if (progressIndicator == null) break missingId;

      id = R.id.scrollContainer;
      final ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(view, id);
      if (scrollContainer == null) break missingId;

      id = R.id.skipButton;
      final MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
      if (skipButton == null) break missingId;

      id = R.id.subHeader;
      final TextView subHeader = (TextView) ViewBindings.findChildViewById(view, id);
      if (subHeader == null) break missingId;

      // view is cast again for the first argument, so rootView and root receive the same instance.
      return new FragmentRiderEmailBinding((ConstraintLayout) view, backgroundGradient,
          confirmButton, contactSupportButton, emailEt, faqButton, header, headerContentContainer,
          numberDescription, root, phoneNumberHeader, progressIndicator, scrollContainer,
          skipButton, subHeader);
    }
    // This is reached only by a break. getResourceName throws Resources.NotFoundException if id is
    // not a known resource, which would replace the intended message.
    final String missingId = view.getResources().getResourceName(id);
    // A layout change that drops or renames any bound id fails here at bind time, rather than
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
