/*
 * Wraps an already existing view hierarchy in a binding with typed fields: a root ConstraintLayout
 * with a HeaderView, a horizontal Guideline and a RecyclerView. bind is its sole static factory.
 * It looks up the three children by id in order and returns the binding, or throws with the
 * resource name of the first id it could not find. Callers reach the children through public final
 * fields and the root through getRoot.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.HeaderView;

public final class OrderRidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final RecyclerView orderRidersRv;

  private OrderRidersBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderView headerView,
      @NonNull Guideline horizontalGuideline, @NonNull RecyclerView orderRidersRv) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.horizontalGuideline = horizontalGuideline;
    this.orderRidersRv = orderRidersRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRidersBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // This id is horizontal_guideline, with an underscore, while ScheduleLocationBinding looks
      // up horizontalGuideline. The layout bound here must use this exact spelling.
      id = R.id.horizontal_guideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.orderRidersRv;
      RecyclerView orderRidersRv = ViewBindings.findChildViewById(rootView, id);
      if (orderRidersRv == null) {
        break missingId;
      }

      // rootView is cast, so the view passed to bind must itself be a ConstraintLayout, not merely
      // contain one.
      return new OrderRidersBinding((ConstraintLayout) rootView, headerView, horizontalGuideline,
          orderRidersRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
