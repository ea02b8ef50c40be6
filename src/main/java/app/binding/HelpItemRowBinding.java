/*
 * Inflates or binds a help-list row: a ConstraintLayout holding two image views and a description
 * text view. inflate builds the view detached, adds it to parent when asked, then calls bind. bind
 * resolves the three children in order and throws, naming the first id not found.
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

public final class HelpItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView carrotIndicator;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView helpIcon;

  private HelpItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView carrotIndicator, @NonNull TextView description,
      @NonNull ImageView helpIcon) {
    this.rootView = rootView;
    this.carrotIndicator = carrotIndicator;
    this.description = description;
    this.helpIcon = helpIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, but parent still supplies the layout params; attaching is
    // a separate step below so the binding code controls it.
    View root = inflater.inflate(R.layout.view_help_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a row missing a child still throws even though it is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static HelpItemRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.carrotIndicator;
      ImageView carrotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (carrotIndicator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a wrong root type throws
      // ClassCastException only once every child is found.
      return new HelpItemRowBinding((ConstraintLayout) rootView, carrotIndicator, description,
          helpIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
