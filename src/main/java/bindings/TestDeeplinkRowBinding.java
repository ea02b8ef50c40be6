/*
 * Holds typed references to one deep-link test row: a title, the link text, and open and copy
 * buttons under a ConstraintLayout root. A row can be inflated here, optionally attached to a
 * parent, or bound from an existing view, and both ways go through bind. bind checks the four
 * children in declaration order and reports the first absent one by resource name, so a layout
 * missing several views surfaces them one at a time.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout test_deeplink_row (written for the callers of this class, which name it but it was not in the tree). */
public final class TestDeeplinkRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final Button openButton;

  @NonNull
  public final Button copyButton;

  private TestDeeplinkRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView linkText, @NonNull Button openButton, @NonNull Button copyButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.linkText = linkText;
    this.openButton = openButton;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row's root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static TestDeeplinkRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDeeplinkRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument stays false even when attaching, because inflate with true would return
    // the parent. The row is added to the parent only after inflation, so bind receives the row's
    // own root.
    View root = inflater.inflate(R.layout.test_deeplink_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestDeeplinkRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.openButton;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.copyButton;
      Button copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      return new TestDeeplinkRowBinding((ConstraintLayout) rootView, titleText, linkText, openButton, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
