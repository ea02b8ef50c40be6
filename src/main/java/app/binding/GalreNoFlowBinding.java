/*
 * Binds the caregiver invitation flow layout, whose root ConstraintLayout holds a single
 * ViewPager2, to typed fields. Both inflate overloads end in bind. bind looks up that pager by id
 * and either returns a binding wrapping it with the root, or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalreNoFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 careGiverVp;

  private GalreNoFlowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 careGiverVp) {
    this.rootView = rootView;
    this.careGiverVp = careGiverVp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalreNoFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root gets no parent layout params and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalreNoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own ConstraintLayout for the cast in bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_care_giver_invitation_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalreNoFlowBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.careGiverVp;
      ViewPager2 careGiverVp = ViewBindings.findChildViewById(rootView, id);
      if (careGiverVp == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here rather than the missing-view error.
      return new GalreNoFlowBinding((ConstraintLayout) rootView, careGiverVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
