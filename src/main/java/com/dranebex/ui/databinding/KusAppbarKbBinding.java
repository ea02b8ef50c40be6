/*
 * Binds the kus_appbar_kb layout, rooted in a KusCollapsibleToolbar, to fields for the min image,
 * search bar, search button, team avatar and title. inflate produces the tree and calls bind. bind
 * resolves each of the five child ids in turn, throws on the first missing one, and reuses the
 * root as motionLayout.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranebex.ui.R;
import com.dranebex.ui.ui.customviews.KusAvatarView;
import com.dranebex.ui.ui.customviews.KusCollapsibleToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusAppbarKbBinding implements ViewBinding {
  @NonNull
  private final KusCollapsibleToolbar rootView;

  @NonNull
  public final ImageView min;

  /**
   * Same instance as rootView, assigned in bind from the cast root.
   */
  @NonNull
  public final KusCollapsibleToolbar motionLayout;

  @NonNull
  public final LinearLayout searchBar;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final KusAvatarView teamAvatar;

  @NonNull
  public final TextView title;

  private KusAppbarKbBinding(@NonNull KusCollapsibleToolbar rootView, @NonNull ImageView min,
      @NonNull KusCollapsibleToolbar motionLayout, @NonNull LinearLayout searchBar,
      @NonNull ImageView searchButton, @NonNull KusAvatarView teamAvatar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.min = min;
    this.motionLayout = motionLayout;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.teamAvatar = teamAvatar;
    this.title = title;
  }

  @Override
  @NonNull
  public KusCollapsibleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static KusAppbarKbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusAppbarKbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the root comes back detached, though with layout params from parent
    // if one is given. When attachToParent is true it is also added to parent.
    View root = inflater.inflate(R.layout.kus_appbar_kb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusAppbarKbBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding that view's id. Checks run in the order min, search_bar, search_button, teamAvatar,
    // title.
    missingId: {
      id = R.id.min;
      ImageView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      // No null check is needed because the root itself is used. The cast throws if the root is
      // not a KusCollapsibleToolbar.
      KusCollapsibleToolbar motionLayout = (KusCollapsibleToolbar) rootView;

      id = R.id.search_bar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.teamAvatar;
      KusAvatarView teamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teamAvatar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new KusAppbarKbBinding((KusCollapsibleToolbar) rootView, min, motionLayout, searchBar,
          searchButton, teamAvatar, title);
    }
    // Resolved to a package:id/name string so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
