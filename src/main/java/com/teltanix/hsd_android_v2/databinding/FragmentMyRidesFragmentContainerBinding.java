/*
 * Collects the views of the my-rides container under a ConstraintLayout root. These are a
 * TabLayout and a ViewPager; schedule, info and wheelchair TextViews; a covidInfoTv TextView with
 * a close ImageView; and a ProgressBar. Inflation funnels into bind, which resolves the eight
 * children in declaration order and builds the object only once all are present. The fields are
 * final and the class keeps no other state, so showing, hiding or wiring these views is done by
 * whoever holds the binding.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_my_rides_fragment_container (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentMyRidesFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout myRidesTabLayout;

  /**
   * Typed as the androidx ViewPager, so the layout must use that class or a subclass under
   * R.id.myRidesVp. A ViewPager2 there would throw ClassCastException at its lookup in bind.
   */
  @NonNull
  public final ViewPager myRidesVp;

  @NonNull
  public final TextView myRidesScheduleButton;

  @NonNull
  public final TextView myRidesInfoButton;

  @NonNull
  public final TextView wheelchairButton;

  @NonNull
  public final TextView covidInfoTv;

  @NonNull
  public final ImageView closeInfoButton;

  @NonNull
  public final ProgressBar scheduleRideProgressBar;

  private FragmentMyRidesFragmentContainerBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout myRidesTabLayout, @NonNull ViewPager myRidesVp, @NonNull TextView myRidesScheduleButton, @NonNull TextView myRidesInfoButton, @NonNull TextView wheelchairButton, @NonNull TextView covidInfoTv, @NonNull ImageView closeInfoButton, @NonNull ProgressBar scheduleRideProgressBar) {
    this.rootView = rootView;
    this.myRidesTabLayout = myRidesTabLayout;
    this.myRidesVp = myRidesVp;
    this.myRidesScheduleButton = myRidesScheduleButton;
    this.myRidesInfoButton = myRidesInfoButton;
    this.wheelchairButton = wheelchairButton;
    this.covidInfoTv = covidInfoTv;
    this.closeInfoButton = closeInfoButton;
    this.scheduleRideProgressBar = scheduleRideProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRidesFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRidesFragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root, not parent. When
    // attachToParent is true, the root is added by hand, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_my_rides_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRidesFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before searching, so the break carries the missing view's id.
    // findChildViewById searches only the root's children and their descendants, never the root
    // itself.
    missingId: {
      id = R.id.myRidesTabLayout;
      TabLayout myRidesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (myRidesTabLayout == null) {
        break missingId;
      }

      id = R.id.myRidesVp;
      ViewPager myRidesVp = ViewBindings.findChildViewById(rootView, id);
      if (myRidesVp == null) {
        break missingId;
      }

      id = R.id.myRidesScheduleButton;
      TextView myRidesScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (myRidesScheduleButton == null) {
        break missingId;
      }

      id = R.id.myRidesInfoButton;
      TextView myRidesInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (myRidesInfoButton == null) {
        break missingId;
      }

      id = R.id.wheelchairButton;
      TextView wheelchairButton = ViewBindings.findChildViewById(rootView, id);
      if (wheelchairButton == null) {
        break missingId;
      }

      id = R.id.covidInfoTv;
      TextView covidInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (covidInfoTv == null) {
        break missingId;
      }

      id = R.id.closeInfoButton;
      ImageView closeInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (closeInfoButton == null) {
        break missingId;
      }

      id = R.id.scheduleRideProgressBar;
      ProgressBar scheduleRideProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRideProgressBar == null) {
        break missingId;
      }

      // A layout whose top element is not a ConstraintLayout throws ClassCastException here, even
      // after every child was found.
      return new FragmentMyRidesFragmentContainerBinding((ConstraintLayout) rootView, myRidesTabLayout, myRidesVp, myRidesScheduleButton, myRidesInfoButton, wheelchairButton, covidInfoTv, closeInfoButton, scheduleRideProgressBar);
    }
    // Lookups stop at the first gap. A layout lacking both covidInfoTv and scheduleRideProgressBar
    // reports only covidInfoTv, since the later search never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
