/*
 * Keeps typed references to the schedule_add_item_view layout: an add ImageView and a TextView
 * under a ConstraintLayout root, which also serves as container. inflate creates the layout and
 * hands it to bind, which throws if either child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class ScheduleAddItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  /**
   * Same object as rootView, set from the root in bind rather than looked up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView addItemText;

  private ScheduleAddItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addButton, @NonNull ConstraintLayout container,
      @NonNull TextView addItemText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.container = container;
    this.addItemText = addItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleAddItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; it is added to below when attachToParent is true, so
    // it must be non-null then.
    View root = inflater.inflate(R.layout.schedule_add_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleAddItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Casting the root gives container without a lookup, so this step cannot trigger the
      // missing-id path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.add_item_text;
      TextView addItemText = ViewBindings.findChildViewById(rootView, id);
      if (addItemText == null) {
        break missingId;
      }

      return new ScheduleAddItemViewBinding((ConstraintLayout) rootView, addButton, container,
          addItemText);
    }
    // id still holds whichever of the two lookups failed, add_button being checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
