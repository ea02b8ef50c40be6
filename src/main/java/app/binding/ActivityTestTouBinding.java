/*
 * Exposes the two buttons of the R.layout.activity_test_tou layout, whose root is a LinearLayout.
 * inflate builds the tree and calls bind, and bind returns an instance only when both buttons are
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestTouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button enableTou;

  @NonNull
  public final Button resetTou;

  /**
   * Reached only from bind after both lookups succeeded, so neither button field is null.
   */
  private ActivityTestTouBinding(@NonNull LinearLayout rootView, @NonNull Button enableTou,
      @NonNull Button resetTou) {
    this.rootView = rootView;
    this.enableTou = enableTou;
    this.resetTou = resetTou;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestTouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestTouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and adding to it happens in the next step when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_tou, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestTouBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // enableTou is looked up first, so when both buttons are absent the exception names enableTou,
    // and resetTou is never queried.
    missingId: {
      id = R.id.enableTou;
      Button enableTou = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enableTou == null) {
        break missingId;
      }

      id = R.id.resetTou;
      Button resetTou = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetTou == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout, even when both buttons
      // were found.
      return new ActivityTestTouBinding((LinearLayout) rootView, enableTou, resetTou);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
