/*
 * Keeps typed references to the ten views of the activity_add_rider_prompt layout, from the add
 * button and the three icons to the progress widgets and the skip text. bind looks each one up
 * under the root in a fixed order and passes all of them with the ConstraintLayout root to the
 * private constructor; both inflate overloads build the layout and then call bind. The first view
 * not found stops binding with a NullPointerException that names its resource, so no public field
 * is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class ActivityAddRiderPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addRiderButton;

  /**
   * Typed as plain View, so any widget class with this id binds, and callers get only View
   * methods.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView icBoy;

  @NonNull
  public final ImageView icGirl;

  @NonNull
  public final ImageView icLoc;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView infoHeader;

  @NonNull
  public final ProgressBar progressCircle;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView skip;

  /**
   * Fields are final and set only here, so each binding keeps the same view objects for its whole
   * life.
   */
  private ActivityAddRiderPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addRiderButton, @NonNull View headerBackground, @NonNull ImageView icBoy,
      @NonNull ImageView icGirl, @NonNull ImageView icLoc, @NonNull TextView info,
      @NonNull TextView infoHeader, @NonNull ProgressBar progressCircle,
      @NonNull TextView progressText, @NonNull TextView skip) {
    this.rootView = rootView;
    this.addRiderButton = addRiderButton;
    this.headerBackground = headerBackground;
    this.icBoy = icBoy;
    this.icGirl = icGirl;
    this.icLoc = icLoc;
    this.info = info;
    this.infoHeader = infoHeader;
    this.progressCircle = progressCircle;
    this.progressText = progressText;
    this.skip = skip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRiderPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRiderPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view;
    // the view is added below only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_rider_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRiderPromptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every check below leaves this block on null with id set to the view that failed, so only a
    // complete set of views reaches the constructor.
    missingId: {
      id = R.id.add_rider_button;
      Button addRiderButton = ViewBindings.findChildViewById(rootView, id);
      if (addRiderButton == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.ic_boy;
      ImageView icBoy = ViewBindings.findChildViewById(rootView, id);
      if (icBoy == null) {
        break missingId;
      }

      id = R.id.ic_girl;
      ImageView icGirl = ViewBindings.findChildViewById(rootView, id);
      if (icGirl == null) {
        break missingId;
      }

      id = R.id.ic_loc;
      ImageView icLoc = ViewBindings.findChildViewById(rootView, id);
      if (icLoc == null) {
        break missingId;
      }

      // This id comes from the com.dranebex.ui R class, not the app's own, so the layout's info
      // view must use that library's id to be found.
      id = com.dranebex.ui.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_header;
      TextView infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      ProgressBar progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityAddRiderPromptBinding((ConstraintLayout) rootView, addRiderButton,
          headerBackground, icBoy, icGirl, icLoc, info, infoHeader, progressCircle, progressText,
          skip);
    }
    // getResourceName turns the numeric id into a name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
