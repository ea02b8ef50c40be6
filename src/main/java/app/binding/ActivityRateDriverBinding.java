/*
 * Binds the activity_rate_driver layout to typed fields: driver image, name and vehicle text,
 * three star image views, a comment field, a scroll container, a progress indicator, labels and a
 * MaterialButton. inflate loads R.layout.activity_rate_driver and passes the root to bind. bind
 * looks up nineteen descendants one after another and constructs the binding only if none is
 * missing. A missing view aborts the lookups and ends in a NullPointerException that names its
 * resource. The root is cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.FadingEdgeNestedScrollView;

public final class ActivityRateDriverBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind fills it with the view passed in, not
   * with a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockDriverDisclaimer;

  /**
   * Typed as plain View, so any view class with this id is accepted. The same holds for
   * buttonPanelShadow.
   */
  @NonNull
  public final View buttonContainer;

  @NonNull
  public final View buttonPanelShadow;

  @NonNull
  public final AppCompatEditText commentEt;

  @NonNull
  public final TextView commentHeader;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final ImageView driverImage;

  @NonNull
  public final TextView driverName;

  /**
   * Typed as ImageView, not Button, so only ImageView methods are available on it.
   */
  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final TextView feedbackPrompt;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView ratingDescription;

  /**
   * The view with this id must be this class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final FadingEdgeNestedScrollView scrollContainer;

  /**
   * The three stars are separate fields with no array, so code that shows a rating must update
   * starRating1 through starRating3 one by one.
   */
  @NonNull
  public final ImageView starRating1;

  @NonNull
  public final ImageView starRating2;

  @NonNull
  public final ImageView starRating3;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Typed as TextView, so the view with id toolbar in the layout must be a TextView or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final TextView toolbar;

  @NonNull
  public final TextView vehicleInfo;

  /**
   * Private. Its only caller is bind, which passes views already checked for null, in the same
   * order as the fields.
   */
  private ActivityRateDriverBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockDriverDisclaimer, @NonNull View buttonContainer,
      @NonNull View buttonPanelShadow, @NonNull AppCompatEditText commentEt,
      @NonNull TextView commentHeader, @NonNull TextView contactSupportButton,
      @NonNull ImageView driverImage, @NonNull TextView driverName, @NonNull ImageView exitButton,
      @NonNull TextView feedbackPrompt, @NonNull ProgressBar progressIndicator,
      @NonNull TextView ratingDescription,
      @NonNull FadingEdgeNestedScrollView scrollContainer, @NonNull ImageView starRating1,
      @NonNull ImageView starRating2, @NonNull ImageView starRating3,
      @NonNull MaterialButton submitButton, @NonNull TextView toolbar, @NonNull TextView vehicleInfo) {
    this.rootView = rootView;
    this.blockDriverDisclaimer = blockDriverDisclaimer;
    this.buttonContainer = buttonContainer;
    this.buttonPanelShadow = buttonPanelShadow;
    this.commentEt = commentEt;
    this.commentHeader = commentHeader;
    this.contactSupportButton = contactSupportButton;
    this.driverImage = driverImage;
    this.driverName = driverName;
    this.exitButton = exitButton;
    this.feedbackPrompt = feedbackPrompt;
    this.progressIndicator = progressIndicator;
    this.ratingDescription = ratingDescription;
    this.scrollContainer = scrollContainer;
    this.starRating1 = starRating1;
    this.starRating2 = starRating2;
    this.starRating3 = starRating3;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.vehicleInfo = vehicleInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRateDriverBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRateDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent.
    // Attaching is done next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rate_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRateDriverBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.blockDriverDisclaimer;
      // Each step sets id before its lookup. If the lookup yields null, the break leaves id naming
      // the absent view.
      TextView blockDriverDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (blockDriverDisclaimer == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      // Needs only a View, so neither this lookup nor the buttonPanelShadow one can throw
      // ClassCastException.
      View buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.buttonPanelShadow;
      View buttonPanelShadow = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanelShadow == null) {
        break missingId;
      }

      id = R.id.commentEt;
      // The view under commentEt must be an AppCompatEditText or a subclass, or the generic return
      // fails with ClassCastException.
      AppCompatEditText commentEt = ViewBindings.findChildViewById(rootView, id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.commentHeader;
      TextView commentHeader = ViewBindings.findChildViewById(rootView, id);
      if (commentHeader == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.driverImage;
      ImageView driverImage = ViewBindings.findChildViewById(rootView, id);
      if (driverImage == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.exitButton;
      ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.feedbackPrompt;
      TextView feedbackPrompt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackPrompt == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.ratingDescription;
      TextView ratingDescription = ViewBindings.findChildViewById(rootView, id);
      if (ratingDescription == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      FadingEdgeNestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.starRating1;
      ImageView starRating1 = ViewBindings.findChildViewById(rootView, id);
      if (starRating1 == null) {
        break missingId;
      }

      id = R.id.starRating2;
      ImageView starRating2 = ViewBindings.findChildViewById(rootView, id);
      if (starRating2 == null) {
        break missingId;
      }

      id = R.id.starRating3;
      ImageView starRating3 = ViewBindings.findChildViewById(rootView, id);
      if (starRating3 == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicleInfo;
      TextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views. The cast needs the root to be a
      // ConstraintLayout.
      return new ActivityRateDriverBinding((ConstraintLayout) rootView, blockDriverDisclaimer,
          buttonContainer, buttonPanelShadow, commentEt, commentHeader, contactSupportButton,
          driverImage, driverName, exitButton, feedbackPrompt, progressIndicator, ratingDescription,
          scrollContainer, starRating1, starRating2, starRating3, submitButton, toolbar,
          vehicleInfo);
    }
    // Only a break gets here. getResourceName turns the stored id into its full resource name for
    // the message. For example, if driverName is missing after the first seven lookups succeed,
    // driverName's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
