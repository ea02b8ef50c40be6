/*
 * Builds or wraps a view tree whose root is a LinearLayout and exposes its two text views, header
 * and subHeader, as final fields. inflate creates the tree and hands the root to bind, which looks
 * up both by id and either returns a full binding or throws, naming the missing id.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class LocationResultRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView subHeader;

  private LocationResultRowBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.header = header;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationResultRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row's own root and still uses parent for
    // layout params. The manual addView then honours attachToParent.
    View root = inflater.inflate(R.layout.location_result_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationResultRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // header is checked before subHeader. If both are absent, only header is named, because the
    // break happens before subHeader is looked up.
    missingId: {
      id = ResourceIds.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.subHeader;
      TextView subHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException even though both
      // children were found.
      return new LocationResultRowBinding((LinearLayout) rootView, header, subHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
