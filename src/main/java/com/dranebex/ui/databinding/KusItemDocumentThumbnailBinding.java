/*
 * Holds the views of the kus_item_document_thumbnail layout: a ConstraintLayout root holding a
 * type icon, the document's name and size texts, and a remove icon. Both inflate overloads end in
 * bind. bind looks up the four children once, in a fixed order, and stops at the first one
 * missing, so a built binding always has all four fields set.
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

/** Binds layout kus_item_document_thumbnail (written for the callers of this class, which name it but it was not in the tree). */
public final class KusItemDocumentThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDocumentType;

  @NonNull
  public final TextView tvDocumentName;

  @NonNull
  public final TextView tvDocumentSize;

  @NonNull
  public final ImageView ivRemoveDocument;

  private KusItemDocumentThumbnailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDocumentType, @NonNull TextView tvDocumentName, @NonNull TextView tvDocumentSize, @NonNull ImageView ivRemoveDocument) {
    this.rootView = rootView;
    this.ivDocumentType = ivDocumentType;
    this.tvDocumentName = tvDocumentName;
    this.tvDocumentSize = tvDocumentSize;
    this.ivRemoveDocument = ivRemoveDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemDocumentThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemDocumentThumbnailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the new root instead of the parent, while a non-null parent
    // still gives it layout params. addView then attaches the root only when attachToParent is
    // set.
    View root = inflater.inflate(R.layout.kus_item_document_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemDocumentThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports the first view absent
    // in the order type icon, name, size, remove icon. For example, with both tv_document_name and
    // tv_document_size missing, the error names tv_document_name.
    missingId: {
      id = R.id.iv_document_type;
      ImageView ivDocumentType = ViewBindings.findChildViewById(rootView, id);
      if (ivDocumentType == null) {
        break missingId;
      }

      id = R.id.tv_document_name;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tv_document_size;
      TextView tvDocumentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentSize == null) {
        break missingId;
      }

      id = R.id.iv_remove_document;
      ImageView ivRemoveDocument = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveDocument == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new KusItemDocumentThumbnailBinding((ConstraintLayout) rootView, ivDocumentType, tvDocumentName, tvDocumentSize, ivRemoveDocument);
    }
    // getResourceName gives the full name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
