/*
 * Binds a screen with a single text field and a next button under a ConstraintLayout root; inflate
 * inflates unattached, adds the root to the parent if asked, and passes it to bind, which finds
 * both views or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_code_word (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentCodeWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText secretWordEt;

  @NonNull
  public final MaterialButton nextButton;

  private FragmentCodeWordBinding(@NonNull ConstraintLayout rootView, @NonNull EditText secretWordEt, @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.secretWordEt = secretWordEt;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeWordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root gets no layout params from one and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_code_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.secretWordEt;
      // The text field is looked up first, so when both views are missing its id is the one
      // reported.
      EditText secretWordEt = ViewBindings.findChildViewById(rootView, id);
      if (secretWordEt == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // nextButton must be a MaterialButton or a subclass; another type throws ClassCastException
      // at this assignment.
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a ConstraintLayout then fails
      // the cast.
      return new FragmentCodeWordBinding((ConstraintLayout) rootView, secretWordEt, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
