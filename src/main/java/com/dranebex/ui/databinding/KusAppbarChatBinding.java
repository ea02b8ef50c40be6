/*
 * Binds the kus_appbar_chat layout, whose root is a Toolbar, to typed fields for seven looked-up
 * views plus the root, which is also exposed as chatToolbar. inflate builds the tree and passes it
 * to bind. bind checks each required id in turn and throws, naming the first one that is absent;
 * otherwise it calls the private constructor.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dranebex.ui.R;
import com.dranebex.ui.ui.customviews.KusAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusAppbarChatBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Barrier btnBarrier;

  @NonNull
  public final ImageView chatMin;

  @NonNull
  public final KusAvatarView chatTeamAvatar;

  @NonNull
  public final TextView chatTitle;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * an id lookup.
   */
  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final TextView chatWaiting;

  @NonNull
  public final ConstraintLayout collapsedToolbar;

  @NonNull
  public final ImageView endChat;

  private KusAppbarChatBinding(@NonNull Toolbar rootView, @NonNull Barrier btnBarrier,
      @NonNull ImageView chatMin, @NonNull KusAvatarView chatTeamAvatar,
      @NonNull TextView chatTitle, @NonNull Toolbar chatToolbar, @NonNull TextView chatWaiting,
      @NonNull ConstraintLayout collapsedToolbar, @NonNull ImageView endChat) {
    this.rootView = rootView;
    this.btnBarrier = btnBarrier;
    this.chatMin = chatMin;
    this.chatTeamAvatar = chatTeamAvatar;
    this.chatTitle = chatTitle;
    this.chatToolbar = chatToolbar;
    this.chatWaiting = chatWaiting;
    this.collapsedToolbar = collapsedToolbar;
    this.endChat = endChat;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static KusAppbarChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusAppbarChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the Toolbar itself. When attachToParent is
    // true, root is then added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.kus_appbar_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusAppbarChatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, btn_barrier first and end_chat last. id holds the id being
    // checked, so a break reports exactly the first view not found.
    missingId: {
      id = R.id.btn_barrier;
      Barrier btnBarrier = ViewBindings.findChildViewById(rootView, id);
      if (btnBarrier == null) {
        break missingId;
      }

      id = R.id.chat_min;
      ImageView chatMin = ViewBindings.findChildViewById(rootView, id);
      if (chatMin == null) {
        break missingId;
      }

      id = R.id.chat_teamAvatar;
      KusAvatarView chatTeamAvatar = ViewBindings.findChildViewById(rootView, id);
      if (chatTeamAvatar == null) {
        break missingId;
      }

      id = R.id.chat_title;
      TextView chatTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatTitle == null) {
        break missingId;
      }

      // chatToolbar needs no lookup or null check because it is the root view. The cast throws
      // ClassCastException if the layout's root is not a Toolbar.
      Toolbar chatToolbar = (Toolbar) rootView;

      id = R.id.chat_waiting;
      TextView chatWaiting = ViewBindings.findChildViewById(rootView, id);
      if (chatWaiting == null) {
        break missingId;
      }

      id = R.id.collapsed_toolbar;
      ConstraintLayout collapsedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsedToolbar == null) {
        break missingId;
      }

      id = R.id.end_chat;
      ImageView endChat = ViewBindings.findChildViewById(rootView, id);
      if (endChat == null) {
        break missingId;
      }

      return new KusAppbarChatBinding((Toolbar) rootView, btnBarrier, chatMin, chatTeamAvatar,
          chatTitle, chatToolbar, chatWaiting, collapsedToolbar, endChat);
    }
    // Resolves the failing id to package:id/name form, so a missing view fails here with its name
    // instead of yielding a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
