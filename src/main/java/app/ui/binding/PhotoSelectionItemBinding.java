/*
 * Wraps a layout made of one TextView: bind casts the root itself, so the root and the textView
 * field are one object and no id lookup can fail.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class PhotoSelectionItemBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private PhotoSelectionItemBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  public static PhotoSelectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhotoSelectionItemBinding bind(View rootView) {
    // A null root throws NullPointerException naming the parameter; the only other failure is a
    // non-TextView root, which throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new PhotoSelectionItemBinding((TextView) rootView, textView);
  }
}
