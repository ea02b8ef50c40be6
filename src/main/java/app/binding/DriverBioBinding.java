/*
 * Binds the driver bio screen: a scrolling page with the driver's image, name, vehicle and body
 * text views, an exit image view and a bottom background view. Both inflate entry points lead to
 * bind. bind resolves each child by id in order and either returns a holder whose fields never
 * change or throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DriverBioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Kept as a plain View because bind stores the lookup result without a cast, so any view type
   * with this id is accepted.
   */
  @NonNull
  public final View bottomBackground;

  @NonNull
  public final TextView driverBioBodyTextView;

  @NonNull
  public final ImageView driverBioImageView;

  @NonNull
  public final TextView driverBioNameTextView;

  @NonNull
  public final TextView driverBioVehicleTextView;

  @NonNull
  public final ImageView exitButton;

  private DriverBioBinding(@NonNull final ScrollView rootView,
      @NonNull final View bottomBackground, @NonNull final TextView driverBioBodyTextView,
      @NonNull final ImageView driverBioImageView, @NonNull final TextView driverBioNameTextView,
      @NonNull final TextView driverBioVehicleTextView, @NonNull final ImageView exitButton) {
    this.rootView = rootView;
    this.bottomBackground = bottomBackground;
    this.driverBioBodyTextView = driverBioBodyTextView;
    this.driverBioImageView = driverBioImageView;
    this.driverBioNameTextView = driverBioNameTextView;
    this.driverBioVehicleTextView = driverBioVehicleTextView;
    this.exitButton = exitButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverBioBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached. The caller must add it to a
    // window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriverBioBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false makes the inflater return this layout's root. The addView below then requires
    // a non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_driver_bio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverBioBinding bind(@NonNull final View view) {
    int id;
    // If, say, driverBioImageView is absent, the break leaves id at R.id.driverBioImageView. The
    // later lookups for name, vehicle and exit are then skipped.
    missingId: {
      id = R.id.bottomBackground;
      final View bottomBackground = ViewBindings.findChildViewById(view, id);
      if (bottomBackground == null) break missingId;

      id = R.id.driverBioBodyTextView;
      final TextView driverBioBodyTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (driverBioBodyTextView == null) break missingId;

      id = R.id.driverBioImageView;
      final ImageView driverBioImageView = (ImageView) ViewBindings.findChildViewById(view, id);
      if (driverBioImageView == null) break missingId;

      id = R.id.driverBioNameTextView;
      final TextView driverBioNameTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (driverBioNameTextView == null) break missingId;

      id = R.id.driverBioVehicleTextView;
      final TextView driverBioVehicleTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (driverBioVehicleTextView == null) break missingId;

      id = R.id.exitButton;
      final ImageView exitButton = (ImageView) ViewBindings.findChildViewById(view, id);
      if (exitButton == null) break missingId;

      return new DriverBioBinding((ScrollView) view, bottomBackground, driverBioBodyTextView, driverBioImageView, driverBioNameTextView, driverBioVehicleTextView, exitButton);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
