/*
 * Collects a map, an invite prompt, a wait-list card, a footer and a sign-out button under a
 * RelativeLayout root; bind looks the five up by id in a fixed order and either builds the binding
 * or throws naming the first absent view, so every field is non-null once built.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.map.HsdMapView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a layout whose root must be a RelativeLayout; there is no inflate helper, so callers pass
 * an already inflated view.
 */
public final class FragmentComingSoonBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView comingSoonInvitePrompt;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * mapView is typed HsdMapView, so the layout must use that class or a subclass under this id.
   */
  @NonNull
  public final HsdMapView mapView;

  @NonNull
  public final LinearLayout waitListInfoCard;

  /**
   * Called only by bind after all five lookups succeed.
   */
  private FragmentComingSoonBinding(@NonNull RelativeLayout rootView, @NonNull Button signOutButton,
      @NonNull TextView comingSoonInvitePrompt, @NonNull LinearLayout footerContainer,
      @NonNull HsdMapView mapView, @NonNull LinearLayout waitListInfoCard) {
    this.rootView = rootView;
    this.signOutButton = signOutButton;
    this.comingSoonInvitePrompt = comingSoonInvitePrompt;
    this.footerContainer = footerContainer;
    this.mapView = mapView;
    this.waitListInfoCard = waitListInfoCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as a RelativeLayout, the type the bind cast requires.
    return rootView;
  }

  @NonNull
  public static FragmentComingSoonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id here is SignOutButton with a capital S while the field is signOutButton; a renamed
      // id must match the layout exactly.
      id = R.id.SignOutButton;
      // Each lookup searches the root's descendants, not the root itself; a view of the wrong type
      // throws ClassCastException at the assignment instead of breaking out.
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.comingSoonInvitePrompt;
      TextView comingSoonInvitePrompt = ViewBindings.findChildViewById(rootView, id);
      if (comingSoonInvitePrompt == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      // footerContainer and waitListInfoCard are both LinearLayouts, unlike the RelativeLayout
      // root.
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      HsdMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.waitListInfoCard;
      LinearLayout waitListInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (waitListInfoCard == null) {
        break missingId;
      }

      // All five views must be present; a layout variant without the map or the footer cannot be
      // bound.
      return new FragmentComingSoonBinding((RelativeLayout) rootView, signOutButton, comingSoonInvitePrompt,
          footerContainer, mapView, waitListInfoCard);
    }
    // Reached only through a break, with id still holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing view, checked in the order
    // above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
