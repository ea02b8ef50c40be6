/*
 * Builds or wraps a view tree whose root is a FrameLayout and exposes three children as final
 * fields: an ImageView and two untyped Views. inflate creates the tree from R.layout.progress_dot
 * and hands the root to bind. bind looks up each child by id and either returns a binding with
 * every field set or throws, naming the first id it could not find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class ProgressDotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dotCompleted;

  @NonNull
  public final View dotCurrent;

  @NonNull
  public final View dotFuture;

  private ProgressDotBinding(@NonNull FrameLayout rootView, @NonNull ImageView dotCompleted,
      @NonNull View dotCurrent, @NonNull View dotFuture) {
    this.rootView = rootView;
    this.dotCompleted = dotCompleted;
    this.dotCurrent = dotCurrent;
    this.dotFuture = dotFuture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDotBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the dot's own root while parent still provides
    // layout params; attachment is done by hand below.
    View root = inflater.inflate(R.layout.progress_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // dotCompleted is looked up first and must be an ImageView. If it is absent, the message names
    // it and neither later lookup runs.
    missingId: {
      id = ResourceIds.dotCompleted;
      ImageView dotCompleted = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dotCompleted == null) {
        break missingId;
      }

      id = ResourceIds.dotCurrent;
      // There is no cast here, so any view type with this id is accepted; only a null result
      // fails. The same holds for dotFuture.
      View dotCurrent = ViewBindings.findChildViewById(rootView, id);
      if (dotCurrent == null) {
        break missingId;
      }

      id = ResourceIds.dotFuture;
      View dotFuture = ViewBindings.findChildViewById(rootView, id);
      if (dotFuture == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all three children
      // were found.
      return new ProgressDotBinding((FrameLayout) rootView, dotCompleted, dotCurrent, dotFuture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
