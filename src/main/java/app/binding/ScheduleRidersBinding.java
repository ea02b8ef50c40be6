/*
 * Binds the schedule-riders screen: a HeaderView, a horizontal Guideline and a RecyclerView inside
 * a ConstraintLayout root. Callers pass an already inflated view to bind. bind finds the three
 * children by id and either builds the holder or throws naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.HeaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduleRidersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  /**
   * A Guideline is itself a view, so it is found by id like the others and must exist in the
   * layout even though it draws nothing.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final RecyclerView scheduleRidersRv;

  private ScheduleRidersBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final HeaderView headerView, @NonNull final Guideline horizontalGuideline,
      @NonNull final RecyclerView scheduleRidersRv) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.horizontalGuideline = horizontalGuideline;
    this.scheduleRidersRv = scheduleRidersRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRidersBinding bind(@NonNull final View view) {
    int id;
    // id is set before each lookup, so the message built below names the child that was not found.
    missingId: {
      id = R.id.headerView;
      final HeaderView headerView = (HeaderView) ViewBindings.findChildViewById(view, id);
      if (headerView == null) break missingId;

      id = R.id.horizontalGuideline;
      final Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(view, id);
      if (horizontalGuideline == null) break missingId;

      id = R.id.scheduleRidersRv;
      final RecyclerView scheduleRidersRv = (RecyclerView) ViewBindings.findChildViewById(view, id);
      if (scheduleRidersRv == null) break missingId;

      // The root cast assumes a ConstraintLayout top element; any other type throws
      // ClassCastException.
      return new ScheduleRidersBinding((ConstraintLayout) view, headerView, horizontalGuideline, scheduleRidersRv);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
