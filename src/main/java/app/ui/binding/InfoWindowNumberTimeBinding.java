/*
 * Builds or wraps a view tree whose root is a ConstraintLayout and exposes three of its children
 * as final typed fields: an image view, a text view and a Material text view. inflate creates the
 * tree from R.layout.info_window_number_time and passes its root to bind. bind looks up each child
 * by id and either returns a binding with every field set or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class InfoWindowNumberTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView markerImage;

  @NonNull
  public final TextView markerNumber;

  @NonNull
  public final MaterialTextView staticInfoWindow;

  private InfoWindowNumberTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView markerImage, @NonNull TextView markerNumber,
      @NonNull MaterialTextView staticInfoWindow) {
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

  @NonNull
  public static InfoWindowNumberTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while
    // parent still supplies layout params. bind therefore always receives the inflated root.
    View root = inflater.inflate(R.layout.info_window_number_time, parent, false);
    // When false, root is returned detached, and adding it to a parent is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowNumberTimeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Lookups run in field order and stop at the first null. If markerNumber is absent, id still
    // holds ResourceIds.markerNumber after the break, staticInfoWindow is never looked up, and the
    // message names markerNumber.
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
      MaterialTextView staticInfoWindow = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (staticInfoWindow == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new InfoWindowNumberTimeBinding((ConstraintLayout) rootView, markerImage, markerNumber,
          staticInfoWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
