/*
 * Binds a layout whose root is itself a single TextView: no children are looked up, and getRoot
 * and textView both return that same view.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class NumberOutlinedPinBinding implements ViewBinding {
  private final TextView rootView;

  public final TextView textView;

  private NumberOutlinedPinBinding(TextView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  public static NumberOutlinedPinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_number_outlined_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NumberOutlinedPinBinding bind(View rootView) {
    // Explicit null check, since no id lookup runs here to fail first; a root that is not a
    // TextView instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new NumberOutlinedPinBinding((TextView) rootView, textView);
  }
}
