/*
 * Binds a MaterialCardView whose single required child is a TabLayout, inflated from
 * R.layout.view_segmented_control. inflate creates the card, attaches it if asked, and passes it
 * to bind. bind returns the binding, or throws a NullPointerException naming the tab layout's id
 * when that child is absent.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SegmentedControlBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TabLayout tabLayout;

  private SegmentedControlBinding(@NonNull final MaterialCardView rootView,
      @NonNull final TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // With false here the inflater returns the card itself, which bind relies on receiving.
    // addView below attaches it only if requested.
    final View root = inflater.inflate(R.layout.view_segmented_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedControlBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ResourceIds.tabLayout;
      final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a MaterialCardView.
      return new SegmentedControlBinding((MaterialCardView) rootView, tabLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
