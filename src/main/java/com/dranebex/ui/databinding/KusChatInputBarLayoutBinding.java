/*
 * Inflates or wraps the kus_chat_input_bar_layout layout and exposes its message EditText, send
 * FrameLayout, attachment ImageView and thumbnail RecyclerView as non-null typed fields. Instances
 * come only from bind, which both inflate overloads call after inflating. bind either finds all
 * four children or throws, naming the first one it could not find.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusChatInputBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnSendMessage;

  @NonNull
  public final EditText etTypeMessage;

  @NonNull
  public final ImageView ivAttachment;

  @NonNull
  public final RecyclerView rvThumbnailAttachment;

  private KusChatInputBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnSendMessage, @NonNull EditText etTypeMessage,
      @NonNull ImageView ivAttachment, @NonNull RecyclerView rvThumbnailAttachment) {
    this.rootView = rootView;
    this.btnSendMessage = btnSendMessage;
    this.etTypeMessage = etTypeMessage;
    this.ivAttachment = ivAttachment;
    this.rvThumbnailAttachment = rvThumbnailAttachment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusChatInputBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusChatInputBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that inflate hands bind the layout's root rather than
    // parent. With attachToParent true it is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kus_chat_input_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusChatInputBarLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A labeled block gives the four lookups one shared failure exit. The return inside it is the
    // only success path.
    missingId: {
      id = R.id.btnSendMessage;
      FrameLayout btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.etTypeMessage;
      EditText etTypeMessage = ViewBindings.findChildViewById(rootView, id);
      if (etTypeMessage == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.rvThumbnailAttachment;
      RecyclerView rvThumbnailAttachment = ViewBindings.findChildViewById(rootView, id);
      if (rvThumbnailAttachment == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById looks only below it.
      // A root that is not a LinearLayout throws ClassCastException.
      return new KusChatInputBarLayoutBinding((LinearLayout) rootView, btnSendMessage,
          etTypeMessage, ivAttachment, rvThumbnailAttachment);
    }
    // With btnSendMessage and etTypeMessage found but ivAttachment absent, the message ends in
    // id/ivAttachment and rvThumbnailAttachment is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
