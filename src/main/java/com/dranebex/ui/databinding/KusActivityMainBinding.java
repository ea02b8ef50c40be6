/*
 * Binds the kus_activity_main layout: inflate builds the view tree and hands its root to bind,
 * which finds the bottom navigation view and the fragment container by id and stores them with the
 * CoordinatorLayout root. The constructor is private, so bind is the only way to get an instance.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView kusBottomNavigationView;

  @NonNull
  public final FragmentContainerView navHostFragmentContainer;

  private KusActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView kusBottomNavigationView,
      @NonNull FragmentContainerView navHostFragmentContainer) {
    this.rootView = rootView;
    this.kusBottomNavigationView = kusBottomNavigationView;
    this.navHostFragmentContainer = navHostFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static KusActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root stays the layout's own root. parent only lends layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.kus_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the first missing
    // view.
    missingId: {
      id = R.id.kus_bottom_navigation_view;
      BottomNavigationView kusBottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (kusBottomNavigationView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment_container;
      FragmentContainerView navHostFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContainer == null) {
        break missingId;
      }

      return new KusActivityMainBinding((CoordinatorLayout) rootView, kusBottomNavigationView,
          navHostFragmentContainer);
    }
    // getResourceName turns the missing id into package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
