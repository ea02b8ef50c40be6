package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import i1.a_2;
import i1.b_2;

/**
 * Holds the help list layout; it has no inflate, so callers bind a view inflated elsewhere.
 */
public final class HelpItemListBinding implements a_2 {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView helpItemList;

  private HelpItemListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView helpItemList) {
    this.rootView = rootView;
    this.helpItemList = helpItemList;
  }

  @NonNull
  public static HelpItemListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Single lookup; a null result goes to the error below with this id.
    missingId: {
      id = R.id.helpItemList;
      RecyclerView helpItemList = (RecyclerView) b_2.a(rootView, id);
      if (helpItemList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new HelpItemListBinding((FrameLayout) rootView, helpItemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
