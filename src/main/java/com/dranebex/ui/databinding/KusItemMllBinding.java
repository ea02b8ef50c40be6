/*
 * Binds a row layout with a LinearLayout root and two required children: an AppCompatImageView and
 * a title TextView. inflate inflates the layout detached, attaches it to the parent only when
 * asked, and delegates to bind. bind returns a binding only when both children are found;
 * otherwise it throws a NullPointerException naming the first one missing.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusItemMllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextView title;

  private KusItemMllBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView rightIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemMllBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root that the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemMllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kus_item_mll, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemMllBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource ID.
    int id;
    missingId: {
      // right_icon is checked first, so if both children are missing the message names right_icon.
      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new KusItemMllBinding((LinearLayout) rootView, rightIcon, title);
    }
    // id holds the ID of the lookup that failed, set just before that search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
