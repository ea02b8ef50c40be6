/*
 * Binds a ConstraintLayout row with header and body texts and a SwitchMaterial, inflated from
 * R.layout.view_settings_toggle. inflate creates the row, attaches it if asked, and passes it to
 * bind. bind resolves three children by id and fails with a NullPointerException naming the first
 * one absent. The container field is the root view itself, not a looked-up child.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyMessage;

  @NonNull
  public final TextView headerMessage;

  /**
   * Refers to the same object as rootView, so it exists whenever bind succeeds and cannot be the
   * missing view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SwitchMaterial settingsSwitch;

  private SettingsToggleBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView bodyMessage, @NonNull final TextView headerMessage,
      @NonNull final ConstraintLayout container, @NonNull final SwitchMaterial settingsSwitch) {
    this.rootView = rootView;
    this.bodyMessage = bodyMessage;
    this.headerMessage = headerMessage;
    this.container = container;
    this.settingsSwitch = settingsSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsToggleBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating with false returns the row itself for bind to cast. addView attaches it only when
    // asked.
    final View root = inflater.inflate(R.layout.view_settings_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsToggleBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = ResourceIds.bodyMessage;
      final TextView bodyMessage = ViewBindings.findChildViewById(rootView, id);
      if (bodyMessage == null) {
        break missingId;
      }

      id = ResourceIds.headerMessage;
      final TextView headerMessage = ViewBindings.findChildViewById(rootView, id);
      if (headerMessage == null) {
        break missingId;
      }

      // Taking the root as container does not change id, so if settingsSwitch is then missing, the
      // message still names settingsSwitch. This cast throws ClassCastException before that lookup
      // when rootView is not a ConstraintLayout.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.settingsSwitch;
      final SwitchMaterial settingsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsSwitch == null) {
        break missingId;
      }

      // The lookup order is bodyMessage, headerMessage, settingsSwitch, which differs from the
      // constructor's argument order. Only the lookup order decides which id a failure reports.
      return new SettingsToggleBinding((ConstraintLayout) rootView, bodyMessage, headerMessage, container, settingsSwitch);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
