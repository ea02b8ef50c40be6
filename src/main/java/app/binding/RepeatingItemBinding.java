/*
 * Holds typed references to a header, a description, an icon and a bottom separator inside a
 * view_repeating_item tree whose root is a ConstraintLayout. inflate creates the tree and passes
 * it to bind, which finds the four children by ID in field order and throws for the first absent
 * one. bind on its own can wrap a tree that was inflated elsewhere.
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

public final class RepeatingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the separator's concrete class in the layout does not matter to this
   * holder.
   */
  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView repeatingDescription;

  @NonNull
  public final TextView repeatingHeader;

  @NonNull
  public final ImageView repeatingIcon;

  private RepeatingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparator, @NonNull TextView repeatingDescription,
      @NonNull TextView repeatingHeader, @NonNull ImageView repeatingIcon) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.repeatingDescription = repeatingDescription;
    this.repeatingHeader = repeatingHeader;
    this.repeatingIcon = repeatingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; when attachToParent is true the root is
    // added afterwards, so the holder's root is the inflated view itself.
    View root = inflater.inflate(R.layout.view_repeating_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatingItemBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // findChildViewById searches beneath rootView but not rootView itself, so an ID placed on the
    // root would count as missing here.
    missingId: {
      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.repeatingDescription;
      TextView repeatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (repeatingDescription == null) {
        break missingId;
      }

      id = R.id.repeatingHeader;
      TextView repeatingHeader = ViewBindings.findChildViewById(rootView, id);
      if (repeatingHeader == null) {
        break missingId;
      }

      id = R.id.repeatingIcon;
      ImageView repeatingIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatingIcon == null) {
        break missingId;
      }

      return new RepeatingItemBinding((ConstraintLayout) rootView, bottomSeparator,
          repeatingDescription, repeatingHeader, repeatingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
