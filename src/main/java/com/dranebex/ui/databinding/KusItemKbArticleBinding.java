/*
 * Wraps one inflated knowledge-base article row, whose root is a ConstraintLayout, and exposes its
 * six required child views as final fields so callers need not look them up again. Both inflate
 * overloads inflate the layout and end in bind. bind looks up every child, checks it, and calls
 * the private constructor, so every instance has all fields non-null. A missing child stops
 * creation with a NullPointerException that names the resource.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusItemKbArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chevronIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Guideline kbEndGuideline;

  @NonNull
  public final Guideline kbStartGuideline;

  @NonNull
  public final TextView title;

  private KusItemKbArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chevronIcon, @NonNull TextView description,
      @NonNull AppCompatImageView icon, @NonNull Guideline kbEndGuideline,
      @NonNull Guideline kbStartGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.chevronIcon = chevronIcon;
    this.description = description;
    this.icon = icon;
    this.kbEndGuideline = kbEndGuideline;
    this.kbStartGuideline = kbStartGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind; its type is ConstraintLayout because bind casts the root to
    // that type.
    return rootView;
  }

  @NonNull
  public static KusItemKbArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root params come from no container and the row is attached
    // nowhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemKbArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout params. Attaching is done
    // separately below, so bind receives the same root on both paths.
    View root = inflater.inflate(R.layout.kus_item_kb_article, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemKbArticleBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource ID.
    int id;
    missingId: {
      // Lookups run in a fixed order, so if description and title are both absent, the message
      // names description because it is checked first.
      id = R.id.chevron_icon;
      AppCompatImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.kb_end_guideline;
      Guideline kbEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (kbEndGuideline == null) {
        break missingId;
      }

      id = R.id.kb_start_guideline;
      Guideline kbStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (kbStartGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // a child view is passed instead of the row root.
      return new KusItemKbArticleBinding((ConstraintLayout) rootView, chevronIcon, description,
          icon, kbEndGuideline, kbStartGuideline, title);
    }
    // Reached only through a break, so id holds the resource of the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
