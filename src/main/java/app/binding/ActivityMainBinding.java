/*
 * Holds typed references to the views of the activity_main layout, so callers need not look each
 * one up by id. The inflate overloads load R.layout.activity_main and pass its root to bind. bind
 * finds eight required descendants in a fixed order and builds the binding only when all of them
 * are present. If a view is missing, the search stops and a NullPointerException names that view's
 * resource. The root must be a RelativeLayout, because bind casts it to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.DrawerView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout root itself, returned by getRoot. It is the view passed to bind, not a looked-up
   * child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout MainCarpoolFTUEFragmentLayout;

  @NonNull
  public final LinearLayout MainContentView;

  @NonNull
  public final TextView creditsBadgeView;

  @NonNull
  public final FrameLayout forceUpdateView;

  @NonNull
  public final DrawerLayout mainDrawerLayout;

  @NonNull
  public final DrawerView mainDrawerView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final Button update_button;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout MainCarpoolFTUEFragmentLayout, @NonNull LinearLayout MainContentView,
      @NonNull TextView creditsBadgeView, @NonNull FrameLayout forceUpdateView,
      @NonNull DrawerLayout mainDrawerLayout, @NonNull DrawerView mainDrawerView,
      @NonNull Toolbar mainToolbar, @NonNull Button update_button) {
    this.rootView = rootView;
    this.MainCarpoolFTUEFragmentLayout = MainCarpoolFTUEFragmentLayout;
    this.MainContentView = MainContentView;
    this.creditsBadgeView = creditsBadgeView;
    this.forceUpdateView = forceUpdateView;
    this.mainDrawerLayout = mainDrawerLayout;
    this.mainDrawerView = mainDrawerView;
    this.mainToolbar = mainToolbar;
    this.update_button = update_button;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself, and
    // attaching is done by hand next. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.MainCarpoolFTUEFragmentLayout;
      // findChildViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException, not with the missing-view exception.
      FrameLayout MainCarpoolFTUEFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (MainCarpoolFTUEFragmentLayout == null) {
        break missingId;
      }

      id = R.id.MainContentView;
      LinearLayout MainContentView = ViewBindings.findChildViewById(rootView, id);
      if (MainContentView == null) {
        break missingId;
      }

      id = R.id.creditsBadgeView;
      TextView creditsBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (creditsBadgeView == null) {
        break missingId;
      }

      id = R.id.forceUpdateView;
      FrameLayout forceUpdateView = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateView == null) {
        break missingId;
      }

      id = R.id.mainDrawerLayout;
      DrawerLayout mainDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerLayout == null) {
        break missingId;
      }

      id = R.id.mainDrawerView;
      DrawerView mainDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerView == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button update_button = ViewBindings.findChildViewById(rootView, id);
      if (update_button == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityMainBinding((RelativeLayout) rootView, MainCarpoolFTUEFragmentLayout,
          MainContentView, creditsBadgeView, forceUpdateView, mainDrawerLayout, mainDrawerView,
          mainToolbar, update_button);
    }
    // Reached only through a break, so id holds the first id that was not found. For example, if
    // both creditsBadgeView and mainToolbar are absent, only creditsBadgeView is named, because
    // the lookups run in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
