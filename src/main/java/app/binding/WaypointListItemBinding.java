/*
 * Binds the view_waypoint_list_item layout, whose root is itself a RecyclerView with no children
 * to look up. inflate builds the view and passes it to bind. bind checks the root for null and
 * exposes it both through getRoot and through the public recyclerView field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltanix.hsd_android_v2.R;

public final class WaypointListItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private WaypointListItemBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaypointListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so bind always gets the
    // inflated RecyclerView rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_waypoint_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaypointListItemBinding bind(@NonNull View rootView) {
    // This method does no child lookups, so nothing else would catch a null root: casting null
    // succeeds, and without this check a holder with null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView is the root cast, not a child found by id, so it is the same object as
    // getRoot(). A root of any other class throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new WaypointListItemBinding((RecyclerView) rootView, recyclerView);
  }
}
