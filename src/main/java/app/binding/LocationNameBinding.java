/*
 * Wraps the activity_location_name layout: a toolbar, a header text, an EditText and a save button
 * under a ConstraintLayout root. The one-argument inflate delegates to the three-argument form
 * with no parent. Every path ends in bind, which resolves each child by id or throws on the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final EditText locationEditText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  private LocationNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText,
      @NonNull EditText locationEditText, @NonNull Button saveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.locationEditText = locationEditText;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With parent null and attachToParent false, addView is skipped, so the null parent is never
    // dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout ids here use underscores (header_text, location_et, save_button) while the
      // fields use camel case. Renaming an id in the layout means changing the matching line here,
      // not the field.
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.location_et;
      EditText locationEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationEditText == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The lookup result is cast to the androidx.appcompat Toolbar, so the view under this id
      // must be that class. Any other Toolbar class fails here with ClassCastException rather than
      // being reported as missing.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LocationNameBinding((ConstraintLayout) rootView, headerText, locationEditText,
          saveButton, toolbar);
    }
    // id still holds the value assigned just before the failing lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
