/*
 * Binds a FrameLayout root that contains one RecyclerView. bind() finds the list by ID and throws
 * a NullPointerException carrying the resource name when it is missing. Otherwise it casts the
 * root and stores both references through the private constructor.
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
 * Holds the riders list; it has no inflate, so it binds a view inflated elsewhere.
 */
public final class FragmentMyRidersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once bind() returns, because a missing list throws before the constructor runs.
   */
  @NonNull
  public final RecyclerView ridersRv;

  private FragmentMyRidersBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView ridersRv) {
    this.rootView = rootView;
    this.ridersRv = ridersRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRidersBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // One lookup; a missing list goes to the error below.
    missingId: {
      id = R.id.ridersRv;
      RecyclerView ridersRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ridersRv == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new FragmentMyRidersBinding((FrameLayout) rootView, ridersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id can only be R.id.ridersRv here, so the message always names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
