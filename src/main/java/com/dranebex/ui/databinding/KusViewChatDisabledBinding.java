/*
 * Binds the kus_view_chat_disabled layout, a LinearLayout with a single TextView, into a binding
 * whose only child field is unavailableGreetingMessage. inflate builds the tree, adds it to the
 * parent when asked and passes it to bind.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusViewChatDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView unavailableGreetingMessage;

  private KusViewChatDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull TextView unavailableGreetingMessage) {
    this.rootView = rootView;
    this.unavailableGreetingMessage = unavailableGreetingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewChatDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewChatDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below instead of by the inflater, so a true flag with a
    // null parent is not allowed.
    View root = inflater.inflate(R.layout.kus_view_chat_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewChatDisabledBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; if it is absent the block is left and the exception
      // reports its resource name.
      id = R.id.unavailable_greeting_message;
      TextView unavailableGreetingMessage = ViewBindings.findChildViewById(rootView, id);
      if (unavailableGreetingMessage == null) {
        break missingId;
      }

      // The cast needs a LinearLayout as the layout root.
      return new KusViewChatDisabledBinding((LinearLayout) rootView, unavailableGreetingMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
