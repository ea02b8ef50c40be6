/*
 * Wraps an inflated menu dialog layout: bind finds the menu options list and the title beneath the
 * given root and throws naming the first one that is absent. Otherwise it casts the root to
 * LinearLayout and builds the binding, and getRoot returns that root unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the menu options list and its title under a LinearLayout root.
 */
public final class ManageRideDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView menuOptionsList;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after both lookups return views, so neither field is null.
   */
  private ManageRideDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView menuOptionsList, @NonNull TextView title) {
    this.rootView = rootView;
    this.menuOptionsList = menuOptionsList;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageRideDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // The first absent view stops the lookups and is named in the exception.
    missingId: {
      id = R.id.menuOptionsList;
      // A view of another class under this id fails with ClassCastException here rather than
      // returning null.
      RecyclerView menuOptionsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (menuOptionsList == null) {
        break missingId;
      }

      // The title id comes from the Stripe library's resources, not the app's, so the layout must
      // use that same id for the lookup to find it.
      id = androidx.appcompat.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ManageRideDialogBinding((LinearLayout) rootView, menuOptionsList, title);
    }
    // If only the title is absent, id still holds the title id, so the message names the title
    // rather than the list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
