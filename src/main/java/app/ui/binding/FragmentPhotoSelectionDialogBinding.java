/*
 * Binds a selection dialog whose FrameLayout root holds one RecyclerView. Callers inflate the
 * layout and pass its root to bind, which returns a binding or throws naming the missing list.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a FrameLayout root that holds one required RecyclerView. It has no inflate method.
 */
public final class FragmentPhotoSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView selectionList;

  /**
   * Private, so instances only come from bind once the list has been found.
   */
  private FragmentPhotoSelectionDialogBinding(@NonNull final FrameLayout rootView,
      @NonNull final RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root given to bind, typed as FrameLayout.
    return rootView;
  }

  @NonNull
  public static FragmentPhotoSelectionDialogBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing selectionList exits the block with its id, and the code after the block throws.
    missingId: {
      // The id comes from ResourceIds, so the layout must use the same id for the list.
      id = ResourceIds.selectionList;
      final RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws.
      return new FragmentPhotoSelectionDialogBinding((FrameLayout) rootView, selectionList);
    }
    // The exception message carries the id's full resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
