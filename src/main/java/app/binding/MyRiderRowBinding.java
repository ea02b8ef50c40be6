/*
 * Holds typed references to the four child views of a rider row (a label, two images and a name
 * text) plus its ConstraintLayout root. inflate builds the row from my_rider_row_view without
 * attaching it, optionally adds it to the parent, then delegates to bind. bind checks the four IDs
 * in field order and either returns a complete holder or throws, so no field is null once
 * construction succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class MyRiderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView managedLabel;

  @NonNull
  public final ImageView passengerCheveronImageView;

  @NonNull
  public final ImageView passengerImageCircleView;

  @NonNull
  public final TextView passengerNameTextView;

  private MyRiderRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView managedLabel,
      @NonNull ImageView passengerCheveronImageView, @NonNull ImageView passengerImageCircleView,
      @NonNull TextView passengerNameTextView) {
    this.rootView = rootView;
    this.managedLabel = managedLabel;
    this.passengerCheveronImageView = passengerCheveronImageView;
    this.passengerImageCircleView = passengerImageCircleView;
    this.passengerNameTextView = passengerNameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRiderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout parameters for the new root; the root joins parent only
    // through the addView call below.
    View root = inflater.inflate(R.layout.my_rider_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyRiderRowBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path while id still
    // holds the ID that failed. For example, if managedLabel is found but
    // passengerCheveronImageView is not, id is R.id.passengerCheveronImageView when the block
    // exits, and that name goes into the message.
    missingId: {
      id = R.id.managedLabel;
      TextView managedLabel = ViewBindings.findChildViewById(rootView, id);
      if (managedLabel == null) {
        break missingId;
      }

      id = R.id.passengerCheveronImageView;
      ImageView passengerCheveronImageView = ViewBindings.findChildViewById(rootView, id);
      if (passengerCheveronImageView == null) {
        break missingId;
      }

      id = R.id.passengerImageCircleView;
      ImageView passengerImageCircleView = ViewBindings.findChildViewById(rootView, id);
      if (passengerImageCircleView == null) {
        break missingId;
      }

      id = R.id.passengerNameTextView;
      TextView passengerNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (passengerNameTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all four lookups have passed.
      return new MyRiderRowBinding((ConstraintLayout) rootView, managedLabel,
          passengerCheveronImageView, passengerImageCircleView, passengerNameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
