/*
 * Wraps an add_item_view tree and holds typed references to its button, its label and its root
 * layout. inflate builds the tree and hands it to bind, which finds the two child views by ID and
 * builds the holder through the private constructor. bind can also be called directly on a tree
 * that was inflated elsewhere.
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

public final class AddItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ConstraintLayout addItemMainLayout;

  @NonNull
  public final TextView addItemText;

  private AddItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addButton,
      @NonNull ConstraintLayout addItemMainLayout, @NonNull TextView addItemText) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addItemMainLayout = addItemMainLayout;
    this.addItemText = addItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout
    // parameters. Attaching is done separately so the returned root is the inflated view rather
    // than the parent. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root itself serves as the main layout, so no lookup is done and this field and
      // rootView point at the same object. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout addItemMainLayout = (ConstraintLayout) rootView;

      id = R.id.addItemText;
      TextView addItemText = ViewBindings.findChildViewById(rootView, id);
      if (addItemText == null) {
        break missingId;
      }

      return new AddItemBinding((ConstraintLayout) rootView, addButton, addItemMainLayout,
          addItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
