/*
 * Binds a FrameLayout root that holds a single RecyclerView. bind() looks the list up by ID and
 * throws a NullPointerException naming the ID when it is absent. Otherwise it casts the root and
 * stores both references through the private constructor, for access through helpItemList and
 * getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the help list layout; it has no inflate, so callers bind a view inflated elsewhere.
 */
public final class FragmentHelpCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference. The binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView helpItemList;

  private FragmentHelpCenterBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView helpItemList) {
    this.rootView = rootView;
    this.helpItemList = helpItemList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpCenterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Single lookup; a null result goes to the error below with this id.
    missingId: {
      id = R.id.helpItemList;
      RecyclerView helpItemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (helpItemList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentHelpCenterBinding((FrameLayout) rootView, helpItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id can only be R.id.helpItemList here, so a missing list is always reported under that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
