/*
 * Binds the knowledge-base deflection message layout, whose ConstraintLayout root holds seven
 * required children: an avatar, two guidelines, a RecyclerView, two text views and a LinearLayout.
 * inflate inflates the layout without attaching it, adds it to the parent only on request, and
 * hands the root to bind. bind resolves the children in constructor order and builds the instance
 * only after all seven are found. The first absent child ends the search with a
 * NullPointerException carrying its resource name.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dranebex.ui.R;
import com.dranebex.ui.ui.customviews.KusAvatarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusItemKbDeflectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final KusAvatarView agentAvatar;

  @NonNull
  public final Guideline chatEndGuideline;

  @NonNull
  public final Guideline chatStartGuideline;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final TextView tvFollowup;

  /**
   * Typed LinearLayout, not TextView, because bind looks it up with that type, so callers must
   * treat it as a container.
   */
  @NonNull
  public final LinearLayout tvKbArticles;

  @NonNull
  public final TextView tvMessage;

  private KusItemKbDeflectBinding(@NonNull ConstraintLayout rootView,
      @NonNull KusAvatarView agentAvatar, @NonNull Guideline chatEndGuideline,
      @NonNull Guideline chatStartGuideline, @NonNull RecyclerView rvArticles,
      @NonNull TextView tvFollowup, @NonNull LinearLayout tvKbArticles,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.agentAvatar = agentAvatar;
    this.chatEndGuideline = chatEndGuideline;
    this.chatStartGuideline = chatStartGuideline;
    this.rvArticles = rvArticles;
    this.tvFollowup = tvFollowup;
    this.tvKbArticles = tvKbArticles;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemKbDeflectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemKbDeflectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the manual addView below handles attaching so bind always gets the
    // inflated root.
    View root = inflater.inflate(R.layout.kus_item_kb_deflect, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemKbDeflectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.agent_avatar;
      // findChildViewById is generic, so the cast to KusAvatarView happens on assignment; a view
      // of another type under agent_avatar throws ClassCastException rather than breaking out.
      KusAvatarView agentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (agentAvatar == null) {
        break missingId;
      }

      id = R.id.chat_end_guideline;
      Guideline chatEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatEndGuideline == null) {
        break missingId;
      }

      id = R.id.chat_start_guideline;
      Guideline chatStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (chatStartGuideline == null) {
        break missingId;
      }

      id = R.id.rv_articles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.tv_followup;
      TextView tvFollowup = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowup == null) {
        break missingId;
      }

      // tv_kb_articles is looked up sixth. If it and tv_message are both missing, only
      // tv_kb_articles appears in the exception.
      id = R.id.tv_kb_articles;
      LinearLayout tvKbArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvKbArticles == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; passing a child view here throws
      // ClassCastException.
      return new KusItemKbDeflectBinding((ConstraintLayout) rootView, agentAvatar,
          chatEndGuideline, chatStartGuideline, rvArticles, tvFollowup, tvKbArticles, tvMessage);
    }
    // Only a break reaches this line, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
