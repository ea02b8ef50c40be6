/*
 * Binds the two text views of R.layout.line_item_view, one for a label and one for a value, to a
 * ConstraintLayout root. The only factories are the three-argument inflate and bind, so every
 * caller chooses whether a parent supplies layout params and whether the row is attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LineItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final TextView labelText;

  /**
   * Called only after both text views were found, so displayText and labelText are never null
   * here.
   */
  private LineItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView displayText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.displayText = displayText;
    this.labelText = labelText;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
   * the concrete root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the row's layout params come from parent's
    // type, and then attaches only if asked.
    View root = inflater.inflate(R.layout.line_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // displayText is resolved before labelText; when both are absent, the message names
    // displayText.
    missingId: {
      id = R.id.displayText;
      TextView displayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after both
      // lookups have succeeded.
      return new LineItemViewBinding((ConstraintLayout) rootView, displayText, labelText);
    }
    // Reached only by a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
