/*
 * Binds a LinearLayout row that holds a main text view and a suffix text view, inflated from
 * R.layout.ellipsized_tv_with_suffix. inflate creates the row, adds it to parent if asked, and
 * hands its root to bind. bind resolves both children by id or throws a NullPointerException
 * naming the missing one.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EllipsizedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView suffix;

  private EllipsizedTextBinding(@NonNull final LinearLayout rootView, @NonNull final TextView mainText,
      @NonNull final TextView suffix) {
    this.rootView = rootView;
    this.mainText = mainText;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EllipsizedTextBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Passing false keeps the returned view as the row itself, so bind can cast it to
    // LinearLayout. The row is added to parent afterwards only when attachToParent is true.
    final View root = inflater.inflate(R.layout.ellipsized_tv_with_suffix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EllipsizedTextBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The mainText field is filled from the ResourceIds.mainTextTv id, so a failure here reports
      // that id's resource name, not "mainText".
      id = ResourceIds.mainTextTv;
      final TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = ResourceIds.suffix;
      final TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      return new EllipsizedTextBinding((LinearLayout) rootView, mainText, suffix);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
