/*
 * Holds typed references to the views of a header layout: a root FrameLayout, a bottom border
 * view, two image views and a month label. inflate builds the layout from
 * R.layout.header_view_standard and passes its root to bind. bind looks up each child by id and
 * either builds the binding or throws, naming the first view it could not find. Every reference is
 * final and fixed once the binding exists.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalendarHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Layout border
   */
  @NonNull
  public final View bottomBorder;

  @NonNull
  public final ImageView buttonLeft;

  @NonNull
  public final ImageView buttonRight;

  @NonNull
  public final TextView monthLabel;

  private CalendarHeaderBinding(@NonNull final FrameLayout rootView,
      @NonNull final View bottomBorder, @NonNull final ImageView buttonLeft,
      @NonNull final ImageView buttonRight, @NonNull final TextView monthLabel) {
    this.rootView = rootView;
    this.bottomBorder = bottomBorder;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.monthLabel = monthLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root instead of
    // parent, and bind needs that root to cast to FrameLayout. Attaching is done by hand with
    // addView only when the caller asks for it.
    final View root = inflater.inflate(R.layout.header_view_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarHeaderBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned just before each lookup, so when a null breaks out of the block, id still
    // holds the id of the view that failed. For example, if buttonLeft is absent, bottomBorder was
    // found, buttonRight and monthLabel are never searched, and the message names buttonLeft.
    missingId: {
      id = ResourceIds.bottomBorder;
      final View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
        break missingId;
      }

      id = ResourceIds.buttonLeft;
      final ImageView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = ResourceIds.buttonRight;
      final ImageView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = ResourceIds.monthLabel;
      final TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      // Even when all four children are found, this cast throws ClassCastException if rootView is
      // not a FrameLayout.
      return new CalendarHeaderBinding((FrameLayout) rootView, bottomBorder, buttonLeft, buttonRight, monthLabel);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
