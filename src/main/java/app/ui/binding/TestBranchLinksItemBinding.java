/*
 * Binds a ConstraintLayout item with two text views, deeplinkName and deeplinkPath, and two
 * buttons, deeplinkButton and pushNotificationButton, inflated from
 * R.layout.view_test_branch_links_item. inflate creates the item, attaches it if asked, and hands
 * its root to bind. bind looks up the four children in field order. It either returns a binding
 * holding all of them or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestBranchLinksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deeplinkButton;

  @NonNull
  public final TextView deeplinkName;

  @NonNull
  public final TextView deeplinkPath;

  @NonNull
  public final Button pushNotificationButton;

  private TestBranchLinksItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Button deeplinkButton, @NonNull final TextView deeplinkName,
      @NonNull final TextView deeplinkPath, @NonNull final Button pushNotificationButton) {
    this.rootView = rootView;
    this.deeplinkButton = deeplinkButton;
    this.deeplinkName = deeplinkName;
    this.deeplinkPath = deeplinkPath;
    this.pushNotificationButton = pushNotificationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBranchLinksItemBinding inflate(@NonNull final LayoutInflater inflater,
      @NonNull final ViewGroup parent, final boolean attachToParent) {
    // Inflating unattached returns the item itself instead of parent, so bind can cast it. addView
    // attaches it afterwards only when attachToParent is true.
    final View root = inflater.inflate(R.layout.view_test_branch_links_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBranchLinksItemBinding bind(@NonNull final View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup jumps past the return with id still set to that view. For example, a
    // missing deeplinkPath means both earlier views were found and pushNotificationButton is not
    // searched. The message then names deeplinkPath.
    missingId: {
      id = ResourceIds.deeplinkButton;
      final Button deeplinkButton = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkButton == null) {
        break missingId;
      }

      id = ResourceIds.deeplinkName;
      final TextView deeplinkName = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkName == null) {
        break missingId;
      }

      id = ResourceIds.deeplinkPath;
      final TextView deeplinkPath = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkPath == null) {
        break missingId;
      }

      id = ResourceIds.pushNotificationButton;
      final Button pushNotificationButton = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new TestBranchLinksItemBinding((ConstraintLayout) rootView, deeplinkButton, deeplinkName, deeplinkPath, pushNotificationButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
