/*
 * View binding for a chat attachment row. The row has an image frame with its image, an
 * attachment-type icon, and two name labels, one for self and one for other. inflate creates the
 * layout, and bind resolves each child by id in field order. bind throws a NullPointerException
 * naming the first missing id, then casts the root to ConstraintLayout.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;

/** Binds layout kus_item_chat_attachment (written for the callers of this class, which name it but it was not in the tree). */
public final class KusItemChatAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout imageAttachmentLayout;

  @NonNull
  public final ImageView imageAttachment;

  @NonNull
  public final ImageView ivAttachmentType;

  @NonNull
  public final TextView tvAttachmentNameOther;

  @NonNull
  public final TextView tvAttachmentNameSelf;

  /**
   * Every view, including both name labels, is a required child; the only way to build a binding
   * is through bind, after all lookups have succeeded.
   */
  private KusItemChatAttachmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout imageAttachmentLayout, @NonNull ImageView imageAttachment, @NonNull ImageView ivAttachmentType, @NonNull TextView tvAttachmentNameOther, @NonNull TextView tvAttachmentNameSelf) {
    this.rootView = rootView;
    this.imageAttachmentLayout = imageAttachmentLayout;
    this.imageAttachment = imageAttachment;
    this.ivAttachmentType = ivAttachmentType;
    this.tvAttachmentNameOther = tvAttachmentNameOther;
    this.tvAttachmentNameSelf = tvAttachmentNameSelf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemChatAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.kus_item_chat_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemChatAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the view that was missing; the order matches
    // the fields, starting with the image frame.
    missingId: {
      id = R.id.image_attachment_layout;
      FrameLayout imageAttachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachmentLayout == null) {
        break missingId;
      }

      id = R.id.image_attachment;
      ImageView imageAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imageAttachment == null) {
        break missingId;
      }

      id = R.id.iv_attachment_type;
      ImageView ivAttachmentType = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachmentType == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name_other;
      TextView tvAttachmentNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentNameOther == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name_self;
      TextView tvAttachmentNameSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentNameSelf == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here instead of the error below.
      return new KusItemChatAttachmentBinding((ConstraintLayout) rootView, imageAttachmentLayout, imageAttachment, ivAttachmentType, tvAttachmentNameOther, tvAttachmentNameSelf);
    }
    // The full resource name, such as package:id/entry, makes the missing view identifiable in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
