/*
 * Collects a layout's web view inside a scroll container, a progress bar, a scroll hint image and
 * text, a bottom container with a shadow, and an action button with built-in progress. Either
 * inflate overload builds the tree and ends in bind. bind looks up all eight children in a fixed
 * order and returns them in one immutable binding. Any missing id aborts with an exception naming
 * it, so callers never get a partly filled binding.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import us.cylevik.common.view.ButtonWithProgressView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TermsOfUseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ButtonWithProgressView actionButton;

  /**
   * Typed as View, so bind casts nothing here and callers get only the View API for it.
   */
  public final View bottomContainer;

  public final View containerShadow;

  public final ImageView scrollIndicatorImg;

  public final TextView scrollInstructionsTv;

  public final ProgressBar webProgress;

  public final WebView webview;

  public final ScrollView webviewContainer;

  private TermsOfUseBinding(ConstraintLayout rootView,
      ButtonWithProgressView actionButton, View bottomContainer,
      View containerShadow, ImageView scrollIndicatorImg,
      TextView scrollInstructionsTv, ProgressBar webProgress,
      WebView webview, ScrollView webviewContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bottomContainer = bottomContainer;
    this.containerShadow = containerShadow;
    this.scrollIndicatorImg = scrollIndicatorImg;
    this.scrollInstructionsTv = scrollInstructionsTv;
    this.webProgress = webProgress;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root comes back detached, and its own layout
   * attributes produce no layout params until it is added somewhere.
   */
  public static TermsOfUseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TermsOfUseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TermsOfUseBinding bind(View rootView) {
    int id;
    // Eight lookups run in field order, each storing its id first. The first null breaks to the
    // throw with that id, and later views are not searched. For example, if only webProgress is
    // absent, the message names its id after five successful lookups.
    missingId: {
      id = ResourceIds.actionButton;
      ButtonWithProgressView actionButton =
          (ButtonWithProgressView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.bottomContainer;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ResourceIds.containerShadow;
      View containerShadow = ViewBindings.findChildViewById(rootView, id);
      if (containerShadow == null) {
        break missingId;
      }

      id = ResourceIds.scrollIndicatorImg;
      ImageView scrollIndicatorImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorImg == null) {
        break missingId;
      }

      id = ResourceIds.scrollInstructionsTv;
      TextView scrollInstructionsTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scrollInstructionsTv == null) {
        break missingId;
      }

      id = ResourceIds.webProgress;
      ProgressBar webProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = ResourceIds.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = ResourceIds.webviewContainer;
      ScrollView webviewContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root cast runs last, so a layout with the right ids but a different root type passes
      // all lookups and then fails with ClassCastException.
      return new TermsOfUseBinding((ConstraintLayout) rootView, actionButton, bottomContainer,
          containerShadow, scrollIndicatorImg, scrollInstructionsTv, webProgress, webview,
          webviewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
