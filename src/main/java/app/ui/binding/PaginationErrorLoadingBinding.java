/*
 * Builds or wraps a view tree whose root is a ConstraintLayout and exposes three children as final
 * typed fields: a text view, a progress bar and a Material button. inflate creates the tree from
 * R.layout.pagination_error_loading_view and passes the root to bind. bind looks each child up by
 * id and either returns a binding with every field set or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class PaginationErrorLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  private PaginationErrorLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaginationErrorLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, not parent, and bind gets
    // the view it expects.
    View root = inflater.inflate(R.layout.pagination_error_loading_view, parent, false);
    // When attachToParent is false, the returned binding's root has no parent until the caller
    // adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaginationErrorLoadingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // The order is errorMessage, progressBar, then retryButton. If progressBar is missing,
    // errorMessage was already found, retryButton is skipped, and id holds ResourceIds.progressBar
    // for the message.
    missingId: {
      id = ResourceIds.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ResourceIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.retryButton;
      // The view with this id must be a MaterialButton. A plain Button there fails the cast with
      // ClassCastException rather than reaching the missing-view message.
      MaterialButton retryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new PaginationErrorLoadingBinding((ConstraintLayout) rootView, errorMessage,
          progressBar, retryButton);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
