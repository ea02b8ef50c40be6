/*
 * Binds a complete-state image, an incomplete-state view and a linear progress indicator under a
 * ConstraintLayout root. inflate builds that tree and passes it to bind, which resolves the three
 * children by id and returns them in one immutable binding. If any child is missing, bind throws
 * instead of returning a partial binding.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressCheckBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView completeCircle;

  /**
   * Kept as a plain View, so no cast is applied and any view type with this id is accepted.
   */
  public final View incompleteCircle;

  public final LinearProgressIndicator progressCheckIndicator;

  private ProgressCheckBarBinding(ConstraintLayout rootView,
      ImageView completeCircle, View incompleteCircle,
      LinearProgressIndicator progressCheckIndicator) {
    this.rootView = rootView;
    this.completeCircle = completeCircle;
    this.incompleteCircle = incompleteCircle;
    this.progressCheckIndicator = progressCheckIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProgressCheckBarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progress_check_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProgressCheckBarBinding bind(View rootView) {
    int id;
    // Checked in the order complete circle, incomplete circle, indicator. The first null breaks
    // out with id set to that view, so each call reports only one missing view.
    missingId: {
      id = ResourceIds.completeCircle;
      ImageView completeCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (completeCircle == null) {
        break missingId;
      }

      id = ResourceIds.incompleteCircle;
      View incompleteCircle = ViewBindings.findChildViewById(rootView, id);
      if (incompleteCircle == null) {
        break missingId;
      }

      id = ResourceIds.progressCheckIndicator;
      LinearProgressIndicator progressCheckIndicator =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressCheckIndicator == null) {
        break missingId;
      }

      return new ProgressCheckBarBinding((ConstraintLayout) rootView, completeCircle,
          incompleteCircle, progressCheckIndicator);
    }
    // getResourceName gives the readable resource name for the message; it runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
