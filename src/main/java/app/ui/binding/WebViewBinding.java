/*
 * Holds a toolbar with a title, a progress bar and a web view under a LinearLayout root. Either
 * inflate overload creates the tree and calls bind. bind resolves the four children by id in order
 * and returns them together, or throws with the name of the first id not found. Each binding only
 * keeps final references into one view tree.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView toolbarTitle;

  public final ProgressBar webProgress;

  public final Toolbar webToolbar;

  public final WebView webView;

  private WebViewBinding(LinearLayout rootView, TextView toolbarTitle,
      ProgressBar webProgress, Toolbar webToolbar, WebView webView) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.webProgress = webProgress;
    this.webToolbar = webToolbar;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the view detached, with no parent to supply layout params; attaching the root is left
   * to the caller.
   */
  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    int id;
    // toolbarTitle is looked up first and webView last. A break leaves id on the failed lookup, so
    // for a tree lacking only webToolbar the message names that id and webView is never searched.
    missingId: {
      id = ResourceIds.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = ResourceIds.webProgress;
      ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = ResourceIds.webToolbar;
      Toolbar webToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, toolbarTitle, webProgress, webToolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
