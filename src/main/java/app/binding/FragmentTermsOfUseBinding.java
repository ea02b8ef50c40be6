/*
 * Binds an already inflated terms of use layout to typed fields. bind looks up the header, the web
 * view and its container in that order under the given root, stops at the first absent one and
 * throws with its resource name. Only when all three exist is the root cast to ConstraintLayout
 * and passed, with them, to the private constructor. The binding keeps plain references, and
 * getRoot returns the root it was built from.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

/**
 * Binding for the terms of use layout. The root must be a ConstraintLayout, and the header, web
 * view and its scroll container are all required.
 */
public final class FragmentTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView touHeader;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ScrollView webviewContainer;

  /**
   * Private and fed only by bind, so the three public fields are never null.
   */
  private FragmentTermsOfUseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView touHeader,
      @NonNull WebView webview, @NonNull ScrollView webviewContainer) {
    this.rootView = rootView;
    this.touHeader = touHeader;
    this.webview = webview;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate, so callers pass an already inflated root. A missing child raises a
   * NullPointerException naming the first absent id.
   */
  @NonNull
  public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.touHeader;
      TextView touHeader = ViewBindings.findChildViewById(rootView, id);
      if (touHeader == null) {
        break missingId;
      }

      // Only the web view is bound here. Loading content is left to the caller.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewContainer;
      // Each id is searched from the root, so these lookups do not depend on how the web view and
      // its container are nested.
      ScrollView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed.
      return new FragmentTermsOfUseBinding((ConstraintLayout) rootView, touHeader, webview,
          webviewContainer);
    }
    // For example, if only the container is absent, id is left at webviewContainer and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
