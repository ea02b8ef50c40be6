package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import i1.a_2;
import i1.b_2;
import app.resources.ResourceIds;

/**
 * Binding for an address line with zipcode; both text views are required.
 */
public final class SpreadAddressBinding implements a_2 {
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

  @NonNull
  public static SpreadAddressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attaching is optional, while the parent still sets layout params.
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
    // A null lookup breaks out with id set, so the exception names the missing view.
    missingId: {
      id = ResourceIds.address;
      TextView address = (TextView) b_2.a(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = ResourceIds.zipcode;
      TextView zipcode = (TextView) b_2.a(rootView, id);
      if (zipcode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast instead of reporting a missing view.
      return new SpreadAddressBinding((ConstraintLayout) rootView, address, zipcode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
