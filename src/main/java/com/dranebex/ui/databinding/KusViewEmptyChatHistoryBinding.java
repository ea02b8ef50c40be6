/*
 * Binds the kus_view_empty_chat_history layout, a LinearLayout containing a Button for creating a
 * conversation and an ImageView, into final fields. inflate produces the view tree and adds it to
 * a parent when asked, before bind resolves both children by id. The binding holds view references
 * only and sets no listeners or content.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusViewEmptyChatHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateConversation;

  @NonNull
  public final ImageView offlineImage;

  private KusViewEmptyChatHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCreateConversation, @NonNull ImageView offlineImage) {
    this.rootView = rootView;
    this.btnCreateConversation = btnCreateConversation;
    this.offlineImage = offlineImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent when one is given; a true attachToParent requires that
    // parent be non-null.
    View root = inflater.inflate(R.layout.kus_view_empty_chat_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewEmptyChatHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Checks btn_create_conversation before offline_image. A break leaves id on the first missing
    // one, which getResourceName turns into the message.
    missingId: {
      id = R.id.btn_create_conversation;
      Button btnCreateConversation = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateConversation == null) {
        break missingId;
      }

      id = R.id.offline_image;
      ImageView offlineImage = ViewBindings.findChildViewById(rootView, id);
      if (offlineImage == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise the cast throws.
      return new KusViewEmptyChatHistoryBinding((LinearLayout) rootView, btnCreateConversation,
          offlineImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
