/*
 * Binds a ConstraintLayout root that contains a TabLayout and a ViewPager and exposes them as
 * typed fields. bind() looks up the tab layout and then the pager. At the first null it jumps to
 * the error path and throws a NullPointerException with that view's resource name. Otherwise it
 * casts the root and builds the binding, which links neither view to the other and only holds the
 * references.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltanix.hsd_android_v2.R;

/**
 * Binding for a profile tab screen that pairs a TabLayout with a ViewPager; it offers bind only.
 */
public final class FragmentProfileContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout profileTabLayout;

  /**
   * Typed as the androidx ViewPager, so a ViewPager2 with the matching ID fails the cast on
   * assignment, since it does not extend ViewPager.
   */
  @NonNull
  public final ViewPager profileViewPager;

  private FragmentProfileContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout profileTabLayout, @NonNull ViewPager profileViewPager) {
    this.rootView = rootView;
    this.profileTabLayout = profileTabLayout;
    this.profileViewPager = profileViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileContainerBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    missingId: {
      // The tab layout is checked before the pager, so if both are missing only profileTabLayout
      // is reported.
      id = R.id.profileTabLayout;
      TabLayout profileTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileTabLayout == null) {
        break missingId;
      }

      // The layout ID profileVp maps to the field profileViewPager, so searching for the field
      // name will not find the layout ID.
      id = R.id.profileVp;
      ViewPager profileViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileViewPager == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentProfileContainerBinding((ConstraintLayout) rootView, profileTabLayout,
          profileViewPager);
    }
    // Reached only after a failed lookup; id holds the ID of the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
