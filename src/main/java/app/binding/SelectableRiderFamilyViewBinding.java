/*
 * Keeps typed references to the selectable_rider_family_view layout: a booster hint text, a
 * checkmark image, a profile image, the rider name and a separator, under a ConstraintLayout root
 * that is also exposed as container. inflate creates the layout and passes it to bind, which finds
 * each child in order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class SelectableRiderFamilyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boosterHint;

  @NonNull
  public final ImageView checkmark;

  /**
   * The same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView riderName;

  /**
   * Typed as plain View, so any widget with this id binds.
   */
  @NonNull
  public final View separator;

  private SelectableRiderFamilyViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boosterHint, @NonNull ImageView checkmark,
      @NonNull ConstraintLayout container, @NonNull ImageView profileImage,
      @NonNull TextView riderName, @NonNull View separator) {
    this.rootView = rootView;
    this.boosterHint = boosterHint;
    this.checkmark = checkmark;
    this.container = container;
    this.profileImage = profileImage;
    this.riderName = riderName;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableRiderFamilyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so parent only lends layout parameters; when attachToParent is true the
    // view is added below and parent must not be null.
    View root = inflater.inflate(R.layout.selectable_rider_family_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableRiderFamilyViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.boosterHint;
      TextView boosterHint = ViewBindings.findChildViewById(rootView, id);
      if (boosterHint == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // No lookup here: the root is reused as container, so this step never reports a missing id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The layout id is profileImg while the field is profileImage; a layout change must keep
      // this id.
      id = R.id.profileImg;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.riderName;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once as container.
      return new SelectableRiderFamilyViewBinding((ConstraintLayout) rootView, boosterHint,
          checkmark, container, profileImage, riderName, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
