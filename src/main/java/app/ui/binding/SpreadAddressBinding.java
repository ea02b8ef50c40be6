/*
 * Builds or wraps a view tree whose root is a ConstraintLayout and exposes two text views, address
 * and zipcode, as final fields. inflate creates the tree from R.layout.spread_address and passes
 * its root to bind. bind looks both up by id and either returns a full binding or throws, naming
 * the missing id.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class SpreadAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView zipcode;

  private SpreadAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView zipcode) {
    this.rootView = rootView;
    this.address = address;
    this.zipcode = zipcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreadAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root for bind, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.spread_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreadAddressBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // address is checked before zipcode. When both are missing, only address is reported, since
    // the break skips the zipcode lookup.
    missingId: {
      id = ResourceIds.address;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = ResourceIds.zipcode;
      TextView zipcode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException after both text
      // views were found.
      return new SpreadAddressBinding((ConstraintLayout) rootView, address, zipcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
