/*
 * View binding for a blank row whose layout has no child views to look up. inflate creates the
 * layout, adds it to a parent if asked, and binds it. bind checks only the root and casts it to
 * FrameLayout.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dranebex.ui.R;

/** Binds layout kus_item_blank (written for the callers of this class, which name it but it was not in the tree). */
public final class KusItemBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private KusItemBlankBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; the parent is then required only when attachToParent is true.
    View root = inflater.inflate(R.layout.kus_item_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemBlankBinding bind(@NonNull View rootView) {
    // With no children to find, the root is the only check, and a null root throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new KusItemBlankBinding((FrameLayout) rootView);
  }
}
