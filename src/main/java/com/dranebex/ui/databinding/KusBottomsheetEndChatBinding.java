/*
 * Inflates or wraps the kus_bottomsheet_end_chat layout and exposes its title, divider, cancel and
 * end-chat buttons and loading spinner as non-null typed fields. Callers get an instance only
 * through inflate or bind. inflate adds the new view to a parent when asked and then defers to
 * bind, which resolves each child and fails fast on the first missing one.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusBottomsheetEndChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSheetDivider;

  @NonNull
  public final TextView bottomSheetTitle;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button endChat;

  /**
   * Same object as rootView, obtained in bind by casting the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout endChatBottomsheet;

  @NonNull
  public final ProgressBar loadingSpinner;

  private KusBottomsheetEndChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSheetDivider, @NonNull TextView bottomSheetTitle, @NonNull Button cancel,
      @NonNull Button endChat, @NonNull ConstraintLayout endChatBottomsheet,
      @NonNull ProgressBar loadingSpinner) {
    this.rootView = rootView;
    this.bottomSheetDivider = bottomSheetDivider;
    this.bottomSheetTitle = bottomSheetTitle;
    this.cancel = cancel;
    this.endChat = endChat;
    this.endChatBottomsheet = endChatBottomsheet;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusBottomsheetEndChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusBottomsheetEndChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and calling addView afterward returns the inflated root itself, so bind
    // receives the layout's root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.kus_bottomsheet_end_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusBottomsheetEndChatBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in field order. A null result breaks out to the error path, so none of the later
    // views is searched.
    missingId: {
      id = R.id.bottomSheetDivider;
      View bottomSheetDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetDivider == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitle;
      TextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.endChat;
      Button endChat = ViewBindings.findChildViewById(rootView, id);
      if (endChat == null) {
        break missingId;
      }

      // The root needs no lookup, since it is this layout's top ConstraintLayout. A root of any
      // other type throws ClassCastException here, before loading_spinner is checked.
      ConstraintLayout endChatBottomsheet = (ConstraintLayout) rootView;

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      return new KusBottomsheetEndChatBinding((ConstraintLayout) rootView, bottomSheetDivider,
          bottomSheetTitle, cancel, endChat, endChatBottomsheet, loadingSpinner);
    }
    // If every view but loading_spinner is present, id still holds R.id.loading_spinner and the
    // NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
