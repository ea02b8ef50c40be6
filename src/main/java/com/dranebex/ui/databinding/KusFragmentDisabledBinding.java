/*
 * Connects the disabled-chat screen's layout, kus_fragment_disabled, to typed references. inflate
 * builds the tree and passes it to bind, which resolves three required children and stops at the
 * first one missing. Two of them are included layouts, so the class exposes their binding objects
 * rather than raw views. Every field is required, so a built instance never holds null.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusFragmentDisabledBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final KusViewChatDisabledBinding chatDisabled;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private KusFragmentDisabledBinding(@NonNull CoordinatorLayout rootView,
      @NonNull KusViewChatDisabledBinding chatDisabled,
      @NonNull KusViewNoNetworkBinding noNetworkView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chatDisabled = chatDisabled;
    this.noNetworkView = noNetworkView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then attaches manually; parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static KusFragmentDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kus_fragment_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentDisabledBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Each include is checked before its nested bind, so an absent chat_disabled raises this
      // class's own error and the nested bind never receives null.
      id = R.id.chat_disabled;
      View chatDisabled = ViewBindings.findChildViewById(rootView, id);
      if (chatDisabled == null) {
        break missingId;
      }
      KusViewChatDisabledBinding binding_chatDisabled = KusViewChatDisabledBinding.bind(chatDisabled);

      id = R.id.no_network_view;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      KusViewNoNetworkBinding binding_noNetworkView = KusViewNoNetworkBinding.bind(noNetworkView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only here, after all lookups, so a root of another
      // type throws ClassCastException only when every id was found.
      return new KusFragmentDisabledBinding((CoordinatorLayout) rootView, binding_chatDisabled,
          binding_noNetworkView, toolbar);
    }
    // id still holds the lookup that broke, for example R.id.toolbar when both includes exist but
    // no toolbar does, so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
