/*
 * Wraps a row layout whose root is a FrameLayout with no named children, so binding only checks
 * the root and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.teltanix.hsd_android_v2.R;

/** Binds layout add_rider_row (written for the callers of this class, which name it but it was not in the tree). */
public final class AddRiderRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AddRiderRowBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRiderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRiderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added by hand only when asked, so bind always gets the
    // row itself.
    View root = inflater.inflate(R.layout.add_rider_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRiderRowBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here with
    // the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AddRiderRowBinding((FrameLayout) rootView);
  }
}
