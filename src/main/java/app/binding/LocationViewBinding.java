/*
 * Binds the name and address text views of R.layout.location_view under a ConstraintLayout root.
 * bind finds both by ID and throws if either is absent, and inflate builds the tree and then calls
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The fields use camelCase, while the IDs they are read from are snake_case, such as
 * R.id.location_address for locationAddress, so a search by field name will not find the layout
 * ID.
 */
public final class LocationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationName;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private LocationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationAddress, @NonNull TextView locationName) {
    this.rootView = rootView;
    this.locationAddress = locationAddress;
    this.locationName = locationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the root take layout params from parent,
    // while the next step decides whether to add it.
    View root = inflater.inflate(R.layout.location_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Address is checked before name; if only location_name is absent, the exception names it
    // after location_address was found.
    missingId: {
      id = R.id.location_address;
      TextView locationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The root cast is the last check, so a wrong root type shows up as ClassCastException
      // rather than as a missing view.
      return new LocationViewBinding((ConstraintLayout) rootView, locationAddress, locationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
