/*
 * View binding for the rating screen. bind finds fourteen views by id under a ConstraintLayout
 * root, in field order, and passes them to the private constructor, so every public field is
 * non-null once a binding exists. The stars, feedback field, switch and submit button are exposed
 * as plain fields; nothing here sets listeners or reads their values.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout activity_rating (written for the callers of this class, which name it but it was not in the tree). */
public final class ActivityRatingBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by its own id, separate from the root even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final ImageView ratingBackButton;

  @NonNull
  public final ImageView ratingCloseButton;

  @NonNull
  public final ImageView driverPhoto;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView vehicleInfo;

  /**
   * Each star is its own field, so another star in the layout would need its own field,
   * constructor slot and lookup.
   */
  @NonNull
  public final ImageView starRating1;

  @NonNull
  public final ImageView starRating2;

  @NonNull
  public final ImageView starRating3;

  @NonNull
  public final TextView feedbackTitle;

  @NonNull
  public final TextView feedbackQuestion;

  @NonNull
  public final EditText feedbackEt;

  @NonNull
  public final SwitchCompat blockCdSwitch;

  @NonNull
  public final MaterialButton ratingSubmitButton;

  /**
   * Private, so bind is the only way to get an instance, which is what keeps every field non-null.
   */
  private ActivityRatingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ratingLayout, @NonNull ImageView ratingBackButton, @NonNull ImageView ratingCloseButton, @NonNull ImageView driverPhoto, @NonNull TextView driverName, @NonNull TextView vehicleInfo, @NonNull ImageView starRating1, @NonNull ImageView starRating2, @NonNull ImageView starRating3, @NonNull TextView feedbackTitle, @NonNull TextView feedbackQuestion, @NonNull EditText feedbackEt, @NonNull SwitchCompat blockCdSwitch, @NonNull MaterialButton ratingSubmitButton) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
    this.ratingBackButton = ratingBackButton;
    this.ratingCloseButton = ratingCloseButton;
    this.driverPhoto = driverPhoto;
    this.driverName = driverName;
    this.vehicleInfo = vehicleInfo;
    this.starRating1 = starRating1;
    this.starRating2 = starRating2;
    this.starRating3 = starRating3;
    this.feedbackTitle = feedbackTitle;
    this.feedbackQuestion = feedbackQuestion;
    this.feedbackEt = feedbackEt;
    this.blockCdSwitch = blockCdSwitch;
    this.ratingSubmitButton = ratingSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens afterwards, so bind receives the new
    // layout's root rather than the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRatingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break the message names the first missing view in
    // lookup order. For example, if driverName and feedbackEt are both absent, only driverName is
    // reported.
    int id;
    missingId: {
      id = R.id.ratingLayout;
      ConstraintLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.ratingBackButton;
      ImageView ratingBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingBackButton == null) {
        break missingId;
      }

      id = R.id.ratingCloseButton;
      ImageView ratingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingCloseButton == null) {
        break missingId;
      }

      id = R.id.driverPhoto;
      ImageView driverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (driverPhoto == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.vehicleInfo;
      TextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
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

      id = R.id.feedbackTitle;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.feedbackQuestion;
      TextView feedbackQuestion = ViewBindings.findChildViewById(rootView, id);
      if (feedbackQuestion == null) {
        break missingId;
      }

      id = R.id.feedbackEt;
      // Java inserts a cast to EditText at this assignment, so a different view type under this id
      // throws ClassCastException instead of breaking out.
      EditText feedbackEt = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEt == null) {
        break missingId;
      }

      id = R.id.blockCdSwitch;
      SwitchCompat blockCdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blockCdSwitch == null) {
        break missingId;
      }

      id = R.id.ratingSubmitButton;
      MaterialButton ratingSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (ratingSubmitButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityRatingBinding((ConstraintLayout) rootView, ratingLayout, ratingBackButton, ratingCloseButton, driverPhoto, driverName, vehicleInfo, starRating1, starRating2, starRating3, feedbackTitle, feedbackQuestion, feedbackEt, blockCdSwitch, ratingSubmitButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
