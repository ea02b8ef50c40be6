/*
 * Binds the kus_view_avatar layout into final fields: a ConstraintLayout with an avatar ImageView
 * and a TextView for initials. inflate creates the tree, attaches it when asked and delegates to
 * bind. bind requires both ids and throws with the name of the first one it cannot find.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusViewAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvAvatarInitials;

  private KusViewAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgAvatar,
      @NonNull TextView tvAvatarInitials) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvAvatarInitials = tvAvatarInitials;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root get layout params from the parent.
    // Attaching, when asked for, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img_avatar then tv_avatar_initials; id tracks the current lookup so the
    // error message names the missing view.
    missingId: {
      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_avatar_initials;
      TextView tvAvatarInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatarInitials == null) {
        break missingId;
      }

      return new KusViewAvatarBinding((ConstraintLayout) rootView, imgAvatar, tvAvatarInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
