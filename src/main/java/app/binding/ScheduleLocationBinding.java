/*
 * Gives typed access to a schedule location screen: a ConstraintLayout root, a HeaderView, a
 * horizontal Guideline, a RecyclerView and a stop number TextView. The view tree is supplied by
 * the caller, since bind is the sole factory. bind finds the four children by id in a fixed order
 * and builds the binding from them, or throws naming the first id that is absent. Callers then
 * reach each child through a public final field and the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.HeaderView;

public final class ScheduleLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final RecyclerView scheduleLocationRv;

  @NonNull
  public final TextView stopNumberTextView;

  private ScheduleLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderView headerView, @NonNull Guideline horizontalGuideline,
      @NonNull RecyclerView scheduleLocationRv, @NonNull TextView stopNumberTextView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.horizontalGuideline = horizontalGuideline;
    this.scheduleLocationRv = scheduleLocationRv;
    this.stopNumberTextView = stopNumberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleLocationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Order matters for the message. If both scheduleLocationRv and stopNumberTextView are absent,
    // the block is left at scheduleLocationRv and only that id is named.
    missingId: {
      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.scheduleLocationRv;
      RecyclerView scheduleLocationRv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLocationRv == null) {
        break missingId;
      }

      id = R.id.stopNumberTextView;
      TextView stopNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (stopNumberTextView == null) {
        break missingId;
      }

      // The passed view must be the ConstraintLayout root itself, because the cast here throws
      // ClassCastException for any other type.
      return new ScheduleLocationBinding((ConstraintLayout) rootView, headerView,
          horizontalGuideline, scheduleLocationRv, stopNumberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
