/*
 * Gives typed access to a LinearLayout root that holds a RecyclerView and a title TextView. bind()
 * looks up the list first and the title second, leaving the labelled block at the first null so
 * the error path can report that ID in a NullPointerException. When both exist, it casts the root
 * and hands all three references to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

/**
 * Binding for a layout whose root is a LinearLayout holding a RecyclerView and a title TextView;
 * it offers bind only, with no inflate method.
 */
public final class FragmentPreemptiveCancelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first view looked up, so when both children are missing only rideList is reported.
   */
  @NonNull
  public final RecyclerView rideList;

  @NonNull
  public final TextView title;

  private FragmentPreemptiveCancelDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rideList,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.rideList = rideList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The cast at the end requires rootView to be a LinearLayout.
   */
  @NonNull
  public static FragmentPreemptiveCancelDialogBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rideList;
      RecyclerView rideList = ViewBindings.findChildViewById(rootView, id);
      if (rideList == null) {
        break missingId;
      }

      // The title ID comes from the Stripe library's R class, so the layout's title view must
      // carry that library-defined ID for the lookup to succeed.
      id = androidx.appcompat.R.id.title;
      // The ID here is androidx.appcompat.R.id.title rather than one from this app's R, so the
      // layout's title view must carry that appcompat ID for the lookup to succeed.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException at this cast.
      return new FragmentPreemptiveCancelDialogBinding((LinearLayout) rootView, rideList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
