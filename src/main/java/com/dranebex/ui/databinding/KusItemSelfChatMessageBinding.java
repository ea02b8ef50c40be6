/*
 * Binds the kus_item_self_chat_message layout, a ConstraintLayout, into fields for the message,
 * timestamp and error text, the layout helpers (two Barriers, a Guideline and a spacer view) and a
 * nested attachment binding. inflate builds the tree, attaches it when asked, then bind resolves
 * each child by id in a fixed order. The included attachment view is passed to
 * KusItemChatAttachmentBinding.bind, which checks its own children. Any missing id ends the lookup
 * with an exception naming that id.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusItemSelfChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a raw view, giving direct access to the included attachment
   * layout's children.
   */
  @NonNull
  public final KusItemChatAttachmentBinding attachmentLayout;

  @NonNull
  public final Barrier chatBarrier;

  @NonNull
  public final Guideline chatStartGuideline;

  @NonNull
  public final Barrier endBarrier;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View endMargin;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTimestamp;

  private KusItemSelfChatMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull KusItemChatAttachmentBinding attachmentLayout, @NonNull Barrier chatBarrier,
      @NonNull Guideline chatStartGuideline, @NonNull Barrier endBarrier, @NonNull View endMargin,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvMessage, @NonNull TextView tvTimestamp) {
    this.rootView = rootView;
    this.attachmentLayout = attachmentLayout;
    this.chatBarrier = chatBarrier;
    this.chatStartGuideline = chatStartGuideline;
    this.endBarrier = endBarrier;
    this.endMargin = endMargin;
    this.tvErrorMessage = tvErrorMessage;
    this.tvMessage = tvMessage;
    this.tvTimestamp = tvTimestamp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemSelfChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemSelfChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, since the view is added with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.kus_item_self_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemSelfChatMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The attachment include is looked up first, and its nested bind runs before the remaining
      // ids here are checked. Any exception from that nested bind is raised before a missing
      // chat_barrier or later view would be reported.
      id = R.id.attachmentLayout;
      View attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }
      KusItemChatAttachmentBinding binding_attachmentLayout = KusItemChatAttachmentBinding.bind(attachmentLayout);

      id = R.id.chat_barrier;
      Barrier chatBarrier = ViewBindings.findChildViewById(rootView, id);
      if (chatBarrier == null) {
        break missingId;
      }

      id = R.id.chat_start_guideline;
      Guideline chatStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatStartGuideline == null) {
        break missingId;
      }

      id = R.id.end_barrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.end_margin;
      View endMargin = ViewBindings.findChildViewById(rootView, id);
      if (endMargin == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the root cast requires a ConstraintLayout at the
      // top of the layout.
      return new KusItemSelfChatMessageBinding((ConstraintLayout) rootView, binding_attachmentLayout, chatBarrier,
          chatStartGuideline, endBarrier, endMargin, tvErrorMessage, tvMessage, tvTimestamp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
