/*
 * Binds a FrameLayout root that also serves as the container, an arrow image and a text view.
 * inflate builds the tree and delegates to bind. bind finds the arrow and text by id and throws
 * with the missing id's name if either is absent.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TooltipBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView arrow;

  /**
   * Same object as the root; bind casts it rather than looking it up, so it can never be the
   * missing view.
   */
  public final FrameLayout container;

  public final TextView tooltipText;

  private TooltipBinding(FrameLayout rootView, ImageView arrow,
      FrameLayout container, TextView tooltipText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.container = container;
    this.tooltipText = tooltipText;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static TooltipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TooltipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TooltipBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // This cast sits between the two lookups: a non-FrameLayout root fails here with
      // ClassCastException after the arrow is found but before the text is searched.
      FrameLayout container = (FrameLayout) rootView;

      id = ResourceIds.tooltipText;
      TextView tooltipText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      return new TooltipBinding((FrameLayout) rootView, arrow, container, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
