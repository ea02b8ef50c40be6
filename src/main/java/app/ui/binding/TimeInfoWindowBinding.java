/*
 * Binds a marker image, a marker number text and a Material text view, all under a
 * ConstraintLayout root. inflate builds the tree without attaching it, adds it to parent only if
 * asked, then calls bind. bind looks up the three views by id in order and throws with the
 * resource name of the first one missing.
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

import com.google.android.material.textview.MaterialTextView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimeInfoWindowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView markerImage;

  public final TextView markerNumber;

  /**
   * Declared as MaterialTextView, so the view with this id must be that class or a subclass, or
   * the cast in bind throws ClassCastException.
   */
  public final MaterialTextView staticInfoWindow;

  private TimeInfoWindowBinding(ConstraintLayout rootView, ImageView markerImage,
      TextView markerNumber, MaterialTextView staticInfoWindow) {
    this.rootView = rootView;
    this.markerImage = markerImage;
    this.markerNumber = markerNumber;
    this.staticInfoWindow = staticInfoWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static TimeInfoWindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_number_outlined_time_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TimeInfoWindowBinding bind(View rootView) {
    int id;
    // The labeled block has one exit per missing view and one return, so falling out of it always
    // means a break happened with id set to the failed lookup.
    missingId: {
      id = ResourceIds.markerImage;
      ImageView markerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (markerImage == null) {
        break missingId;
      }

      id = ResourceIds.markerNumber;
      TextView markerNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (markerNumber == null) {
        break missingId;
      }

      id = ResourceIds.staticInfoWindow;
      MaterialTextView staticInfoWindow =
          (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (staticInfoWindow == null) {
        break missingId;
      }

      return new TimeInfoWindowBinding((ConstraintLayout) rootView, markerImage, markerNumber,
          staticInfoWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
