/*
 * Binds a LinearLayout with a header, a description and a ButtonWithProgressView. inflate builds
 * the layout, optionally adds it to a parent and passes its root to bind. bind looks up the three
 * children in order and throws a NullPointerException with the resource name of the first one
 * missing; once built, the fields never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.ButtonWithProgressView;

public final class StoragePermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id StoragePermissionButton; these ids start with a capital letter while the
   * field names do not, so a search by field name will not match the layout.
   */
  @NonNull
  public final ButtonWithProgressView storagePermissionButton;

  @NonNull
  public final TextView storagePermissionDescriptionTextView;

  @NonNull
  public final TextView storagePermissionHeaderTextView;

  private StoragePermissionBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithProgressView storagePermissionButton,
      @NonNull TextView storagePermissionDescriptionTextView,
      @NonNull TextView storagePermissionHeaderTextView) {
    this.rootView = rootView;
    this.storagePermissionButton = storagePermissionButton;
    this.storagePermissionDescriptionTextView = storagePermissionDescriptionTextView;
    this.storagePermissionHeaderTextView = storagePermissionHeaderTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root as the return value; attaching to parent happens
    // just after, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_storage_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoragePermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.StoragePermissionButton;
      ButtonWithProgressView storagePermissionButton =
          (ButtonWithProgressView) ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionButton == null) {
        break missingId;
      }

      id = R.id.StoragePermissionDescriptionTextView;
      // A view with this id that is not a TextView throws ClassCastException rather than being
      // reported as missing.
      TextView storagePermissionDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.StoragePermissionHeaderTextView;
      TextView storagePermissionHeaderTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storagePermissionHeaderTextView == null) {
        break missingId;
      }

      return new StoragePermissionBinding((LinearLayout) rootView, storagePermissionButton,
          storagePermissionDescriptionTextView, storagePermissionHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
