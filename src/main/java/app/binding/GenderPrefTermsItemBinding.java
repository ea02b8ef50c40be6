/*
 * Inflates or binds a list-item layout that holds a description text view and a terms check box
 * inside a ConstraintLayout root. inflate creates the view, may add it to a parent, then delegates
 * to bind. bind resolves the two children by id and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.TextViewFixTouchConsume;

public final class GenderPrefTermsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewFixTouchConsume description;

  /**
   * Holds the same object as rootView, exposed publicly; both references come from the single view
   * passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final MaterialCheckBox termsCheckBox;

  private GenderPrefTermsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewFixTouchConsume description, @NonNull ConstraintLayout rootView_,
      @NonNull MaterialCheckBox termsCheckBox) {
    this.rootView = rootView;
    this.description = description;
    this.rootView_ = rootView_;
    this.termsCheckBox = termsCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderPrefTermsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params from parent without
    // being added; any adding happens below.
    View root = inflater.inflate(R.layout.view_gender_pref_terms_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderPrefTermsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.description;
      TextViewFixTouchConsume description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This cast runs between the two lookups, so a root that is not a ConstraintLayout but has a
      // description child fails here with ClassCastException before termsCheckBox is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.termsCheckBox;
      MaterialCheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      return new GenderPrefTermsItemBinding((ConstraintLayout) rootView, description, rootView_,
          termsCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
