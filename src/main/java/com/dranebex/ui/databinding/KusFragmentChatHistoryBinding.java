/*
 * Connects the chat-history screen's inflated layout to typed view references, so callers reach
 * each widget through a field instead of repeated id lookups. Either inflate method builds the
 * tree from kus_fragment_chat_history and hands it to bind. bind finds every child by id, wraps
 * included sub-layouts in their own binding classes, and throws on the first required id it cannot
 * find. Fields marked nullable hold views that bind does not demand, so callers must null-check
 * them. Once built, an instance never changes, and getRoot returns the same CoordinatorLayout that
 * conversationListLayout holds.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranebex.ui.R;

public final class KusFragmentChatHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind stores the same object in
   * conversationListLayout as well.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final Button btnNewConversation;

  @NonNull
  public final CoordinatorLayout conversationListLayout;

  @NonNull
  public final SwipeRefreshLayout conversationListSwipeRefresh;

  @NonNull
  public final FrameLayout conversationOfflineBanner;

  /**
   * Holds a binding for an included sub-layout, built by that class's own bind from the view found
   * under empty_chat_view, rather than a raw view.
   */
  @NonNull
  public final KusViewEmptyChatHistoryBinding emptyChatView;

  @NonNull
  public final AppCompatImageView dranebexWatermark;

  /**
   * Null whenever the inflated layout has no landscapeToolbar id, because bind looks it up without
   * failing; min and title follow the same rule.
   */
  @Nullable
  public final Toolbar landscapeToolbar;

  @Nullable
  public final ImageView min;

  /**
   * Null exactly when no motionToolbar view exists; otherwise it wraps that view in a
   * KusAppbarConversationBinding.
   */
  @Nullable
  public final KusAppbarConversationBinding motionToolbar;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  @NonNull
  public final RecyclerView rvConversation;

  @Nullable
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked every argument not marked
   * nullable.
   */
  private KusFragmentChatHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout bottomView,
      @NonNull Button btnNewConversation, @NonNull CoordinatorLayout conversationListLayout,
      @NonNull SwipeRefreshLayout conversationListSwipeRefresh,
      @NonNull FrameLayout conversationOfflineBanner,
      @NonNull KusViewEmptyChatHistoryBinding emptyChatView,
      @NonNull AppCompatImageView dranebexWatermark, @Nullable Toolbar landscapeToolbar,
      @Nullable ImageView min, @Nullable KusAppbarConversationBinding motionToolbar,
      @NonNull KusViewNoNetworkBinding noNetworkView,
      @NonNull KusViewOfflineBannerBinding offlineBanner, @NonNull RecyclerView rvConversation,
      @Nullable TextView title) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bottomView = bottomView;
    this.btnNewConversation = btnNewConversation;
    this.conversationListLayout = conversationListLayout;
    this.conversationListSwipeRefresh = conversationListSwipeRefresh;
    this.conversationOfflineBanner = conversationOfflineBanner;
    this.emptyChatView = emptyChatView;
    this.dranebexWatermark = dranebexWatermark;
    this.landscapeToolbar = landscapeToolbar;
    this.min = min;
    this.motionToolbar = motionToolbar;
    this.noNetworkView = noNetworkView;
    this.offlineBanner = offlineBanner;
    this.rvConversation = rvConversation;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attaching, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static KusFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached, so parent only supplies layout params, then adds the root itself
   * when asked; parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static KusFragmentChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kus_fragment_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing required id, and ClassCastException if
   * rootView is not a CoordinatorLayout.
   */
  @NonNull
  public static KusFragmentChatHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_new_conversation;
      Button btnNewConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnNewConversation == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches only below the
      // root; this cast runs before the remaining lookups, so a root of another type fails here.
      CoordinatorLayout conversationListLayout = (CoordinatorLayout) rootView;

      id = R.id.conversationListSwipeRefresh;
      SwipeRefreshLayout conversationListSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (conversationListSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.conversation_offline_banner;
      FrameLayout conversationOfflineBanner = ViewBindings.findChildViewById(rootView, id);
      if (conversationOfflineBanner == null) {
        break missingId;
      }

      id = R.id.empty_chat_view;
      View emptyChatView = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatView == null) {
        break missingId;
      }
      // The included view is wrapped only after its presence is confirmed, so the nested bind
      // never receives null.
      KusViewEmptyChatHistoryBinding binding_emptyChatView = KusViewEmptyChatHistoryBinding.bind(emptyChatView);

      id = R.id.dranebex_watermark;
      AppCompatImageView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      // Optional: may be null.
      id = R.id.landscapeToolbar;
      Toolbar landscapeToolbar = ViewBindings.findChildViewById(rootView, id);

      // Optional: may be null.
      id = R.id.min;
      ImageView min = ViewBindings.findChildViewById(rootView, id);

      // Optional like landscapeToolbar, but the found view is wrapped in its own binding, so the
      // view and its binding are null together; id is overwritten with no break, so it never
      // reaches the error message.
      id = R.id.motionToolbar;
      View motionToolbar = ViewBindings.findChildViewById(rootView, id);
      KusAppbarConversationBinding binding_motionToolbar;
      if (motionToolbar != null) {
        binding_motionToolbar = KusAppbarConversationBinding.bind(motionToolbar);
      } else {
        binding_motionToolbar = null;
      }

      id = R.id.no_network_view;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      KusViewNoNetworkBinding binding_noNetworkView = KusViewNoNetworkBinding.bind(noNetworkView);

      id = R.id.offline_banner;
      View offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }
      KusViewOfflineBannerBinding binding_offlineBanner = KusViewOfflineBannerBinding.bind(offlineBanner);

      id = R.id.rv_conversation;
      RecyclerView rvConversation = ViewBindings.findChildViewById(rootView, id);
      if (rvConversation == null) {
        break missingId;
      }

      // Optional: may be null.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      // Reached only when every required lookup succeeded; rootView fills both the private root
      // and conversationListLayout.
      return new KusFragmentChatHistoryBinding((CoordinatorLayout) rootView, appbarLayout,
          bottomView, btnNewConversation, conversationListLayout, conversationListSwipeRefresh,
          conversationOfflineBanner, binding_emptyChatView, dranebexWatermark, landscapeToolbar,
          min, binding_motionToolbar, binding_noNetworkView, binding_offlineBanner, rvConversation,
          title);
    }
    // Runs only after a break, so id holds the failing lookup: if appbarLayout exists but
    // bottom_view does not, id is R.id.bottom_view and the message ends with its resource name, in
    // the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
