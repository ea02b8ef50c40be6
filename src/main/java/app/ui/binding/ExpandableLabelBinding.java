/*
 * Binds a layout holding an indicator image and a label text. inflate creates the tree, and bind
 * finds the two children, throwing with the id's name if either is absent. The root also serves as
 * the container field.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableLabelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView expandIndicator;

  public final TextView expandLabel;

  public final ConstraintLayout container;

  private ExpandableLabelBinding(ConstraintLayout rootView,
      ImageView expandIndicator, TextView expandLabel,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.expandIndicator = expandIndicator;
    this.expandLabel = expandLabel;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent only supplies layout params during inflation; the view joins parent only through the
   * explicit addView when attachToParent is true.
   */
  public static ExpandableLabelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_expandable_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ExpandableLabelBinding bind(View rootView) {
    int id;
    // On any null lookup, control breaks to the throw with id still holding the id that failed.
    // The indicator is checked before the label, so the error names the first view not found.
    missingId: {
      id = ResourceIds.expandIndicator;
      ImageView expandIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIndicator == null) {
        break missingId;
      }

      id = ResourceIds.expandLabel;
      TextView expandLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expandLabel == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and cannot be missing; this cast
      // runs only after both children are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ExpandableLabelBinding((ConstraintLayout) rootView, expandIndicator, expandLabel,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
