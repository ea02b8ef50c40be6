/*
 * Builds or wraps a view tree whose root is a FrameLayout and exposes a LinearLayout container and
 * an untyped View as final fields. inflate creates the tree from R.layout.progress_tab_bar and
 * passes the root to bind. bind looks up both children by id and either returns a full binding or
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class ProgressTabBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout progressTabContainer;

  @NonNull
  public final View progressTabLine;

  private ProgressTabBarBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout progressTabContainer, @NonNull View progressTabLine) {
    this.rootView = rootView;
    this.progressTabContainer = progressTabContainer;
    this.progressTabLine = progressTabLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the tab bar's own root, which is what bind
    // must receive, and not parent.
    View root = inflater.inflate(R.layout.progress_tab_bar, parent, false);
    // When false, the caller must attach getRoot to a parent itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTabBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // progressTabContainer is checked first. If it is missing, progressTabLine is never looked up
    // and the message names the container's id.
    missingId: {
      id = ResourceIds.progressTabContainer;
      LinearLayout progressTabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressTabContainer == null) {
        break missingId;
      }

      id = ResourceIds.progressTabLine;
      // Kept as a plain View with no cast, so any view type with this id satisfies the lookup.
      View progressTabLine = ViewBindings.findChildViewById(rootView, id);
      if (progressTabLine == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException at this cast.
      return new ProgressTabBarBinding((FrameLayout) rootView, progressTabContainer,
          progressTabLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
