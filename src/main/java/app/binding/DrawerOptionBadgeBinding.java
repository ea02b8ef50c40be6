/*
 * Binds a LinearLayout-rooted item holding two required TextViews, one for a badge and one for the
 * option label. inflate inflates the layout detached, optionally attaches it to a parent, and then
 * hands the root to bind. bind looks up both ids and throws with the resource name of the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class DrawerOptionBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView badgeTextView;

  @NonNull
  public final TextView drawerOptionTextView;

  private DrawerOptionBadgeBinding(@NonNull LinearLayout rootView, @NonNull TextView badgeTextView,
      @NonNull TextView drawerOptionTextView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.drawerOptionTextView = drawerOptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerOptionBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach off so that it returns the item root for bind. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_drawer_option_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerOptionBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // BadgeTextView is checked first, so when both views are absent the message names
    // BadgeTextView.
    missingId: {
      id = R.id.BadgeTextView;
      TextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.DrawerOptionTextView;
      TextView drawerOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawerOptionTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException
      // after both lookups succeed.
      return new DrawerOptionBadgeBinding((LinearLayout) rootView, badgeTextView,
          drawerOptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
