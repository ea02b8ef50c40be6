/*
 * Keeps typed references to the views of the activity_add_edit_rider_container layout. bind finds
 * the toolbar, the ViewPager2 and the title TextView under a ConstraintLayout root and hands them
 * with the root to the private constructor, and both inflate overloads create the layout and then
 * go through bind. A view that cannot be found ends binding with an exception, so the public
 * fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.hsd_android_v2.R;

public final class ActivityAddEditRiderContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar addRiderToolbar;

  @NonNull
  public final ViewPager2 fragmentVp;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityAddEditRiderContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar addRiderToolbar, @NonNull ViewPager2 fragmentVp,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addRiderToolbar = addRiderToolbar;
    this.fragmentVp = fragmentVp;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout parameters from any container.
   */
  @NonNull
  public static ActivityAddEditRiderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditRiderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_edit_rider_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditRiderContainerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks out of this block past the constructor with id still naming that view,
    // so the first absent view in this order is the one reported.
    missingId: {
      id = R.id.addRiderToolbar;
      Toolbar addRiderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addRiderToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentVp;
      ViewPager2 fragmentVp = ViewBindings.findChildViewById(rootView, id);
      if (fragmentVp == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityAddEditRiderContainerBinding((ConstraintLayout) rootView, addRiderToolbar,
          fragmentVp, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
