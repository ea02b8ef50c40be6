/*
 * Wraps an already-inflated LinearLayout holding a ProgressBar and a WebView and exposes both as
 * typed fields. The constructor is private, so instances come only from bind. bind finds
 * webProgress, then webView, by id and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Loading indicator
   */
  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final WebView webView;

  private WebViewBinding2(@NonNull final LinearLayout rootView,
      @NonNull final ProgressBar webProgress, @NonNull final WebView webView) {
    this.rootView = rootView;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding2 bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If webProgress is absent, webView is never searched. id still holds ResourceIds.webProgress,
    // whose resource name goes into the message.
    missingId: {
      id = ResourceIds.webProgress;
      final ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      final WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise ClassCastException is thrown.
      return new WebViewBinding2((LinearLayout) rootView, webProgress, webView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
