/*
 * Gives typed access to the activity_location_list layout: a ConstraintLayout root with a done
 * button, a header background, a header image and text, a linear progress indicator, a recycler
 * view and a sub-header text. inflate, with or without a parent, produces the tree and passes it
 * to bind. bind looks up the seven children in field order and returns a holder only when all of
 * them are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.teltanix.hsd_android_v2.R;

public final class LocationListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subHeaderText;

  private LocationListBinding(@NonNull ConstraintLayout rootView, @NonNull Button doneButton,
      @NonNull View headerBackground, @NonNull ImageView headerImg, @NonNull TextView headerText,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull RecyclerView recyclerView,
      @NonNull TextView subHeaderText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.headerBackground = headerBackground;
    this.headerImg = headerImg;
    this.headerText = headerText;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.subHeaderText = subHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false leaves the root without container layout params and unattached;
    // the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards lets bind receive the layout's own
    // root rather than the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_location_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Lookups stop at the first null, and id keeps that view's id for the error message, so only
    // one missing view is reported per call, the earliest in this order.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      // headerBackground is typed only as View, so any view class carrying this id satisfies the
      // lookup; the stricter typed fields fail with ClassCastException on a class mismatch.
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // LinearProgressIndicator comes from the Material components library; a plain ProgressBar
      // under this id would fail the implied cast.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.subHeaderText;
      TextView subHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all children were found.
      return new LocationListBinding((ConstraintLayout) rootView, doneButton, headerBackground,
          headerImg, headerText, progressIndicator, recyclerView, subHeaderText);
    }
    // The exception names the full resource name, for example one ending in id/subHeaderText when
    // that is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
