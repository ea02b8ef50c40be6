/*
 * Gives typed access to a gender NumberPicker, a header and two buttons under a ConstraintLayout
 * root; bind casts the root, looks the four children up in a fixed order and either returns the
 * binding or throws with the resource name of the first child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

/**
 * Holds the views of the gender picker layout; it has no inflate method and is only bound to an
 * existing view.
 */
public final class AgeGenderDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container and rootView refer to the same view, so code may use either.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NumberPicker genderPicker;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Called only by bind once every child is found.
   */
  private AgeGenderDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull NumberPicker genderPicker,
      @NonNull TextView header, @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.container = container;
    this.genderPicker = genderPicker;
    this.header = header;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgeGenderDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      // container is the root view itself, cast before any lookup, so a root of the wrong type
      // fails before any id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.gender_picker;
      // The picker's id is gender_picker in snake case while the field is camel case; the lookup
      // searches descendants of the root, not the root itself.
      NumberPicker genderPicker = ViewBindings.findChildViewById(rootView, id);
      if (genderPicker == null) {
        break missingId;
      }

      // The header field is looked up by the plain id "header", which FragmentRiderBoosterSeatBinding
      // also uses for its own header text.
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The negativeButton and positiveButton fields map to the ids negativeBtn and positiveBtn.
      id = R.id.negativeBtn;
      // A child of the wrong type throws ClassCastException at this assignment rather than
      // breaking out.
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // This second cast repeats the one made for container and cannot fail here, as that one
      // already succeeded.
      return new AgeGenderDialogBinding((ConstraintLayout) rootView, container, genderPicker, header,
          negativeButton, positiveButton);
    }
    // Reached only when a lookup returned null; id holds that view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
