/*
 * Binds a row view whose root is a RelativeLayout, exposing address, name and notes text views, a
 * checkmark image and a notes container as typed fields. inflate creates the row from its layout
 * resource, optionally adds it to a parent and hands the root to bind. bind looks up each child by
 * id in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView checkmark;

  /**
   * The same object as the root returned by getRoot; bind takes it from the passed view itself, so
   * it needs no lookup and cannot be missing.
   */
  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout notesLayout;

  @NonNull
  public final TextView notesText;

  private LocationRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull ImageView checkmark, @NonNull RelativeLayout rowLayout, @NonNull TextView name,
      @NonNull FrameLayout notesLayout, @NonNull TextView notesText) {
    this.rootView = rootView;
    this.address = address;
    this.checkmark = checkmark;
    this.rowLayout = rowLayout;
    this.name = name;
    this.notesLayout = notesLayout;
    this.notesText = notesText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address;
      TextView address = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.checkmark;
      ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      // No id check here: the cast is the only way this step can fail, with ClassCastException if
      // the view is not a RelativeLayout.
      RelativeLayout rowLayout = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      FrameLayout notesLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      // The field is notesText but the id is notesTextView, so searching the layout for the field
      // name will not find this view.
      id = R.id.notesTextView;
      TextView notesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      return new LocationRowBinding((RelativeLayout) rootView, address, checkmark, rowLayout, name,
          notesLayout, notesText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LocationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row itself instead of parent, while parent still
    // supplies layout params; attachment is then done by hand, so bind always receives the row
    // root.
    View root = inflater.inflate(R.layout.view_location_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
