/*
 * Binds a ConstraintLayout row with a header text, a body text and an image indicator, inflated
 * from R.layout.view_settings_option. inflate creates the row, attaches it if asked, and passes it
 * to bind. bind resolves the three children by id. The container field is not looked up: it is the
 * root itself, so container and getRoot() return the same object.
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

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView headerMessage;

  /**
   * This is the same ConstraintLayout as rootView, so changes made through either reference act on
   * one view.
   */
  @NonNull
  public final ConstraintLayout container;

  private SettingsOptionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView bodyMessage, @NonNull final ImageView carrotIndicator,
      @NonNull final TextView headerMessage, @NonNull final ConstraintLayout container) {
    this.rootView = rootView;
    this.bodyMessage = bodyMessage;
    this.carrotIndicator = carrotIndicator;
    this.headerMessage = headerMessage;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsOptionBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // false makes the inflater return the row instead of parent, which bind needs for its casts.
    // Attaching is done by hand below.
    final View root = inflater.inflate(R.layout.view_settings_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsOptionBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only bodyMessage, carrotIndicator and headerMessage are searched, in that order. The first
    // null leaves id on that view for the message. For example, a missing carrotIndicator reports
    // its resource name, and headerMessage is not searched.
    missingId: {
      id = ResourceIds.bodyMessage;
      final TextView bodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = ResourceIds.carrotIndicator;
      final ImageView carrotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = ResourceIds.headerMessage;
      final TextView headerMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerMessage == null) {
        break missingId;
      }

      // rootView is cast twice, once as the root and once as container. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new SettingsOptionBinding((ConstraintLayout) rootView, bodyMessage, carrotIndicator, headerMessage, (ConstraintLayout) rootView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
