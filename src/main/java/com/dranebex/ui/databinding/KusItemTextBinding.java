/*
 * Binds the kus_item_text layout, a FrameLayout root holding one TextView, and exposes the root
 * both through getRoot and as endMargin. bind needs only the textView id to succeed.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusItemTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same FrameLayout object as rootView, not to a separate child view.
   */
  @NonNull
  public final FrameLayout endMargin;

  @NonNull
  public final TextView textView;

  private KusItemTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout endMargin,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.endMargin = endMargin;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.kus_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemTextBinding bind(@NonNull View rootView) {
    // endMargin is taken from the root itself, so no id lookup is made for it and it cannot be
    // missing; only textView can trigger the exception.
    FrameLayout endMargin = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new KusItemTextBinding((FrameLayout) rootView, endMargin, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
