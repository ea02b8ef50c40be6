/*
 * Inflates or wraps the kus_fragment_chat layout and exposes its chat list, swipe-refresh
 * container, input view, app bar layout, new-conversation button, new_conversation_btn_layout
 * FrameLayout, offline image, scroll button, barrier and an AppCompatImageView as non-null typed
 * fields. Two children, chat_app_bar and offline_banner, are held not as raw views but as the
 * nested bindings KusAppbarChatBinding and KusViewOfflineBannerBinding. Both inflate overloads end
 * in bind, which resolves the twelve children in a fixed order and throws on the first one it
 * cannot find.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranebex.ui.R;
import com.dranebex.ui.ui.chat.input.KusChatInputView;

public final class KusFragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button btnNewConversation;

  /**
   * Holds the nested binding built by KusAppbarChatBinding.bind over the chat_app_bar view, so the
   * app bar's own fields are reached through this object.
   */
  @NonNull
  public final KusAppbarChatBinding chatAppBar;

  @NonNull
  public final SwipeRefreshLayout chatSwiperefresh;

  @NonNull
  public final KusChatInputView inputView;

  @NonNull
  public final AppBarLayout kusChatAppBarLayout;

  @NonNull
  public final AppCompatImageView dranebexWatermark;

  @NonNull
  public final FrameLayout newConversationBtnLayout;

  /**
   * Nested binding for the offline_banner view, built the same way as chatAppBar.
   */
  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  @NonNull
  public final ImageView offlineImage;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView scrollButton;

  private KusFragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull Button btnNewConversation, @NonNull KusAppbarChatBinding chatAppBar,
      @NonNull SwipeRefreshLayout chatSwiperefresh, @NonNull KusChatInputView inputView,
      @NonNull AppBarLayout kusChatAppBarLayout, @NonNull AppCompatImageView dranebexWatermark,
      @NonNull FrameLayout newConversationBtnLayout,
      @NonNull KusViewOfflineBannerBinding offlineBanner, @NonNull ImageView offlineImage,
      @NonNull RecyclerView rvChat, @NonNull TextView scrollButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnNewConversation = btnNewConversation;
    this.chatAppBar = chatAppBar;
    this.chatSwiperefresh = chatSwiperefresh;
    this.inputView = inputView;
    this.kusChatAppBarLayout = kusChatAppBarLayout;
    this.dranebexWatermark = dranebexWatermark;
    this.newConversationBtnLayout = newConversationBtnLayout;
    this.offlineBanner = offlineBanner;
    this.offlineImage = offlineImage;
    this.rvChat = rvChat;
    this.scrollButton = scrollButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's root instead of parent. attachToParent
    // true needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.kus_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every lookup that returns null breaks out here to the shared error path. The return at the
    // end of the block is the only way to succeed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_new_conversation;
      Button btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      id = R.id.chat_app_bar;
      // Looked up as a plain View because only its id is needed here. Typed access comes from the
      // nested binding built next.
      View chatAppBar = ViewBindings.findChildViewById(rootView, id);
      if (chatAppBar == null) {
        break missingId;
      }
      // The nested bind runs only after chat_app_bar is found and before chat_swiperefresh is
      // searched. Any exception it throws propagates out of this bind, since nothing here catches
      // it.
      KusAppbarChatBinding binding_chatAppBar = KusAppbarChatBinding.bind(chatAppBar);

      id = R.id.chat_swiperefresh;
      SwipeRefreshLayout chatSwiperefresh = ViewBindings.findChildViewById(rootView, id);
      if (chatSwiperefresh == null) {
        break missingId;
      }

      id = R.id.input_view;
      KusChatInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.kus_chat_app_bar_layout;
      AppBarLayout kusChatAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (kusChatAppBarLayout == null) {
        break missingId;
      }

      id = R.id.dranebex_watermark;
      AppCompatImageView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      id = R.id.new_conversation_btn_layout;
      FrameLayout newConversationBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (newConversationBtnLayout == null) {
        break missingId;
      }

      id = R.id.offline_banner;
      View offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }
      // Same pattern as chat_app_bar: find the view, then wrap it in KusViewOfflineBannerBinding.
      // The raw view is not kept in any field.
      KusViewOfflineBannerBinding binding_offlineBanner = KusViewOfflineBannerBinding.bind(offlineBanner);

      id = R.id.offline_image;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.scrollButton;
      TextView scrollButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast to ConstraintLayout, and
      // the two nested bindings are passed in place of their raw views.
      return new KusFragmentChatBinding((ConstraintLayout) rootView, barrier, btnNewConversation,
          binding_chatAppBar, chatSwiperefresh, inputView, kusChatAppBarLayout, dranebexWatermark,
          newConversationBtnLayout, binding_offlineBanner, offlineImage, rvChat, scrollButton);
    }
    // If offline_image is the first absent view, the message ends in id/offline_image. By then
    // both nested bindings have been built, and rv_chat has not yet been searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
