/*
 * Holds typed references to the image view and text view of the view_drawer_option_image layout,
 * under its LinearLayout root. inflate creates the tree and passes it to bind. bind looks up each
 * child in turn and either returns a holder with both views or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class DrawerOptionImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView drawerOptionImageView;

  @NonNull
  public final TextView drawerOptionTextView;

  private DrawerOptionImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView drawerOptionImageView, @NonNull TextView drawerOptionTextView) {
    this.rootView = rootView;
    this.drawerOptionImageView = drawerOptionImageView;
    this.drawerOptionTextView = drawerOptionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerOptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done separately by addView, so
    // a true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_drawer_option_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerOptionImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each lookup sets id before it searches, so when a break leaves the block, id names the first
    // missing view. If both views are absent, the image view's id is the one reported.
    missingId: {
      id = R.id.DrawerOptionImageView;
      ImageView drawerOptionImageView = ViewBindings.findChildViewById(rootView, id);
      if (drawerOptionImageView == null) {
        break missingId;
      }

      id = R.id.DrawerOptionTextView;
      TextView drawerOptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (drawerOptionTextView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new DrawerOptionImageBinding((LinearLayout) rootView, drawerOptionImageView,
          drawerOptionTextView);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/DrawerOptionTextView rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
