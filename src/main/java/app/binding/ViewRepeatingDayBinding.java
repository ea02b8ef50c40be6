/*
 * Binds the row from R.layout.view_repeating_day under a ConstraintLayout root: a header text, a
 * description text, an icon and a separator view. inflate builds the row and calls bind, which
 * returns an instance only when all four children exist with the declared types.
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

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRepeatingDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View with no cast, so any view type with ID bottomSeparator is accepted.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView repeatingDescription;

  @NonNull
  public final TextView repeatingHeader;

  /**
   * Must be an ImageView or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView repeatingIcon;

  /**
   * Private, so rows exist only through bind, which passes each view after its null check.
   */
  private ViewRepeatingDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView repeatingDescription,
      @NonNull TextView repeatingHeader, @NonNull ImageView repeatingIcon) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.repeatingDescription = repeatingDescription;
    this.repeatingHeader = repeatingHeader;
    this.repeatingIcon = repeatingIcon;
  }

  /**
   * Returns the ConstraintLayout root itself, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRepeatingDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes the root's layout params only, and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.view_repeating_day, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRepeatingDayBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // R.id.bottomSeparator is also read by other bindings in this package; that causes no clash
    // because each lookup searches only below the rootView it is given. Example: if
    // repeatingHeader is absent, id holds R.id.repeatingHeader at the break and repeatingIcon is
    // never looked up.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.repeatingDescription;
      TextView repeatingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatingDescription == null) {
        break missingId;
      }

      id = R.id.repeatingHeader;
      TextView repeatingHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (repeatingHeader == null) {
        break missingId;
      }

      id = R.id.repeatingIcon;
      ImageView repeatingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (repeatingIcon == null) {
        break missingId;
      }

      // The root is cast last, so a wrong root type surfaces only after all four children were
      // found.
      return new ViewRepeatingDayBinding((ConstraintLayout) rootView, bottomSeparator,
          repeatingDescription, repeatingHeader, repeatingIcon);
    }
    // Reached only by a break from the labeled block, with id set to the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
