/*
 * Wraps an inflated code-word entry layout so callers get each child view as a typed final field.
 * bind is the only way to build an instance. It looks up each child id under the given root in a
 * fixed order, stops at the first one not found and throws a NullPointerException naming that id.
 * Only when every child is found does it call the private constructor. The root must be a
 * ConstraintLayout and is stored twice, behind getRoot and as the public rootView_ field, and
 * nothing changes after construction.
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
 * Exposes the root twice: privately as rootView and publicly as rootView_, both the same
 * ConstraintLayout instance.
 */
public final class FragmentRiderCodeWordBinding implements ViewBinding {
  /**
   * Backs getRoot; bind fills it from the same cast of its argument that fills rootView_.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  /**
   * bind assigns the lookup result to AppCompatEditText, so a view of another class under
   * codeWordEt throws ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final AppCompatEditText codeWordEt;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerContentContainer;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Same object as the private root; it is public so callers can reach the root without a getter.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView subHeader;

  private FragmentRiderCodeWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundGradient, @NonNull AppCompatEditText codeWordEt,
      @NonNull TextView contactSupportButton, @NonNull TextView header,
      @NonNull ConstraintLayout headerContentContainer, @NonNull MaterialButton nextButton,
      @NonNull ConstraintLayout rootView_, @NonNull ProgressBar progressIndicator,
      @NonNull ScrollView scrollContainer, @NonNull TextView subHeader) {
    // Each argument goes to the field of the same name, so rootView and rootView_ end up holding
    // the one object bind passed twice.
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.codeWordEt = codeWordEt;
    this.contactSupportButton = contactSupportButton;
    this.header = header;
    this.headerContentContainer = headerContentContainer;
    this.nextButton = nextButton;
    this.rootView_ = rootView_;
    this.progressIndicator = progressIndicator;
    this.scrollContainer = scrollContainer;
    this.subHeader = subHeader;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes an already inflated view and never inflates one. Example: if header and subHeader are
   * both absent, the header lookup fails first, so the message names header and subHeader is never
   * searched.
   */
  @NonNull
  public static FragmentRiderCodeWordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Lookups run in field order, and the first failure stops the search and reports that id.
    missingId: {
      id = R.id.backgroundGradient;
      // The lookup searches the root's children, not the root itself, and its generic result is
      // cast to the variable's type, so a wrong view class throws instead of taking the missing-id
      // path.
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.codeWordEt;
      AppCompatEditText codeWordEt = ViewBindings.findChildViewById(rootView, id);
      if (codeWordEt == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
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

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is taken straight from the argument rather than looked up by id, so no null check
      // applies; the cast throws if the root is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      // The assignment to id must come before the lookup so a failure here reports
      // progressIndicator rather than nextButton.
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

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // Both the first and the eighth arguments are the same root instance, matching the two root
      // fields.
      return new FragmentRiderCodeWordBinding((ConstraintLayout) rootView, backgroundGradient, codeWordEt,
          contactSupportButton, header, headerContentContainer, nextButton, rootView_,
          progressIndicator, scrollContainer, subHeader);
    }
    // Only reached through a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the name getResourceName returns, which includes
    // the package and the id type as well as the entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
