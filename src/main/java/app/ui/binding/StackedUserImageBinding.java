/*
 * Binds a layout whose root is itself a RecyclerView, inflated from
 * R.layout.view_stacked_user_image. No child lookups are needed, so rootView and recyclerView
 * refer to that one view.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import androidx.viewbinding.ViewBinding;

public final class StackedUserImageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private StackedUserImageBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StackedUserImageBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.view_stacked_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StackedUserImageBinding bind(@NonNull final View rootView) {
    // No ids are looked up here, so the only failure checked is a null root. It is reported as a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException at this cast.
    final RecyclerView recyclerView = (RecyclerView) rootView;

    return new StackedUserImageBinding((RecyclerView) rootView, recyclerView);
  }
}
