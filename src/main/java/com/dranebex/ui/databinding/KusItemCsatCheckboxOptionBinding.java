/*
 * Holds the views of the kus_item_csat_checkbox_option layout: a FrameLayout root and its one
 * checkbox. Both inflate overloads end in bind, which finds the checkbox by id once, so callers
 * read the field later without searching again.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranebex.ui.R;

/** Binds layout kus_item_csat_checkbox_option (written for the callers of this class, which name it but it was not in the tree). */
public final class KusItemCsatCheckboxOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  private KusItemCsatCheckboxOptionBinding(@NonNull FrameLayout rootView, @NonNull CheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemCsatCheckboxOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemCsatCheckboxOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the call return the new root rather than the parent. A non-null parent
    // still supplies the layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.kus_item_csat_checkbox_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemCsatCheckboxOptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still naming the view that was not
    // found, and the code below turns it into the error.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new KusItemCsatCheckboxOptionBinding((FrameLayout) rootView, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
