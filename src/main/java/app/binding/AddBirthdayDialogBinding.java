/*
 * Collects the header, body text and two buttons of a ConstraintLayout dialog into final fields;
 * bind looks each one up by id, stops at the first that is absent and throws with that view's
 * resource name, and otherwise returns the filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

/**
 * Binding for an action dialog layout; it offers bind only, so the caller inflates the view.
 */
public final class AddBirthdayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView header;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView skipButton;

  /**
   * Only bind calls this constructor, after every lookup has found its view.
   */
  private AddBirthdayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyText,
      @NonNull TextView header, @NonNull Button positiveButton, @NonNull TextView skipButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.header = header;
    this.positiveButton = positiveButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout holding all four children.
   */
  @NonNull
  public static AddBirthdayDialogBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Each lookup searches the root's descendants, not the root itself, and a view of the wrong
    // type throws ClassCastException at its assignment instead of breaking out.
    missingId: {
      // The layout ID uses snake case while the field is camel case; the two names stay linked
      // only through this lookup.
      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The positiveButton field is found under the id positiveBtn, so the two names differ.
      id = R.id.positiveBtn;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // skipButton is typed as TextView, so the skip control in the layout may be any TextView
      // subclass.
      id = R.id.skipBtn;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a wrong root type with a missing
      // child reports the missing id first.
      return new AddBirthdayDialogBinding((ConstraintLayout) rootView, bodyText, header, positiveButton,
          skipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
