/*
 * View binding for the agent-typing row, which holds an avatar and a dot indicator. inflate
 * creates the layout and passes it to bind. bind finds both children by id, casts the root to
 * ConstraintLayout, and throws a NullPointerException naming the first id it cannot find.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;
import com.dranebex.ui.ui.customviews.KusAvatarView;

/** Binds layout kus_item_agent_typing (written for the callers of this class, which name it but it was not in the tree). */
public final class KusItemAgentTypingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KusAvatarView kusTypingAvatar;

  @NonNull
  public final ImageView dotIndicator;

  private KusItemAgentTypingBinding(@NonNull ConstraintLayout rootView, @NonNull KusAvatarView kusTypingAvatar, @NonNull ImageView dotIndicator) {
    this.rootView = rootView;
    this.kusTypingAvatar = kusTypingAvatar;
    this.dotIndicator = dotIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemAgentTypingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemAgentTypingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.kus_item_agent_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemAgentTypingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so a layout missing both views reports the avatar's id.
    missingId: {
      id = R.id.kus_typing_avatar;
      KusAvatarView kusTypingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (kusTypingAvatar == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      ImageView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException rather
      // than the NullPointerException below.
      return new KusItemAgentTypingBinding((ConstraintLayout) rootView, kusTypingAvatar, dotIndicator);
    }
    // Reached only through a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
