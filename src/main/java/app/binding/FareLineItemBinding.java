/*
 * Binds the view_fare_line_item layout, which has a label TextView and a display TextView under a
 * ConstraintLayout root. inflate loads the layout against the given parent. bind requires both
 * text views and throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class FareLineItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView labelText;

  private FareLineItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView displayText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.displayText = displayText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareLineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_fare_line_item, parent, false);
    // Attaching happens here rather than in the inflater, so a null parent with attachToParent
    // true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareLineItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      id = R.id.displayText;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // Both views were found. The root cast fails if the layout root is not a ConstraintLayout.
      return new FareLineItemBinding((ConstraintLayout) rootView, displayText, labelText);
    }
    // If displayText is present but labelText is missing, id still holds labelText and that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
