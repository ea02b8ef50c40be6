/*
 * Wraps the view_drawer_option layout so callers get its FrameLayout root and its one text view as
 * typed fields instead of looking them up. inflate builds the view tree and hands it to bind. bind
 * can also be called on a tree inflated elsewhere; it finds the child, checks that it exists and
 * builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class DrawerOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView drawerOptionTextView;

  private DrawerOptionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView drawerOptionTextView) {
    this.rootView = rootView;
    this.drawerOptionTextView = drawerOptionTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can give the root layout params
    // from the parent without adding it. The add happens below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_drawer_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A null lookup breaks out of this block and skips the return, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.DrawerOptionTextView;
      TextView drawerOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawerOptionTextView == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws ClassCastException even though
      // the child was found.
      return new DrawerOptionBinding((FrameLayout) rootView, drawerOptionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
