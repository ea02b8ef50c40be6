/*
 * Inflates or binds a screen with a toolbar, a list and a save button; both inflate variants end
 * in bind, which looks the three views up in order and throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout add_birthdays (written for the callers of this class, which name it but it was not in the tree). */
public final class AddBirthdaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView birthdaysList;

  @NonNull
  public final MaterialButton saveButton;

  private AddBirthdaysBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView birthdaysList, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.birthdaysList = birthdaysList;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBirthdaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBirthdaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching so that bind receives the inflated root itself;
    // the parent, when given, still supplies layout params, and attaching is then done by addView.
    View root = inflater.inflate(R.layout.add_birthdays, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBirthdaysBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id left at that view, which the code after the block turns
    // into a resource name for the exception.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.birthdaysList;
      RecyclerView birthdaysList = ViewBindings.findChildViewById(rootView, id);
      if (birthdaysList == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new AddBirthdaysBinding((ConstraintLayout) rootView, toolbar, birthdaysList, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
