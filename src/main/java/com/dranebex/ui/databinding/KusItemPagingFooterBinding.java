/*
 * Binds a paging footer layout with a LinearLayout root and three required children: an error
 * TextView, a ProgressBar and a retry Button. inflate inflates the layout detached, adds it to the
 * parent on request, and returns what bind builds. bind looks up the three children in the order
 * error message, progress bar, retry button, and constructs the binding only once all are present.
 * A missing child produces a NullPointerException naming that child's resource.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranebex.ui.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KusItemPagingFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button retryButton;

  private KusItemPagingFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView errorMsg,
      @NonNull ProgressBar progressBar, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached footer root that the caller places itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kus_item_paging_footer, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemPagingFooterBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding its resource ID.
    int id;
    missingId: {
      // error_msg is checked first, so a layout lacking both it and retry_button reports
      // error_msg.
      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retry_button;
      // The view is cast to Button on assignment, so a view of an incompatible type under
      // retry_button throws ClassCastException rather than breaking out.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new KusItemPagingFooterBinding((LinearLayout) rootView, errorMsg, progressBar,
          retryButton);
    }
    // Runs only after a break, with id set to the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
