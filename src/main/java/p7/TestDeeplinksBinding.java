/*
 * Binds the deeplink test screen's root and its single RecyclerView. inflate and bind share one
 * path, so every binding passes through bind's check that deeplinkRv exists.
 */
package p7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout test_deeplinks (written for the callers of this class, which name it but it was not in the tree). */
public final class TestDeeplinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView deeplinkRv;

  private TestDeeplinksBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView deeplinkRv) {
    this.rootView = rootView;
    this.deeplinkRv = deeplinkRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestDeeplinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestDeeplinksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; with attachToParent true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.test_deeplinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestDeeplinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.deeplinkRv;
      // findChildViewById searches the root's descendants, so the list may sit at any depth below
      // the root.
      RecyclerView deeplinkRv = ViewBindings.findChildViewById(rootView, id);
      if (deeplinkRv == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout or this cast throws.
      return new TestDeeplinksBinding((ConstraintLayout) rootView, deeplinkRv);
    }
    // Reached only after the break, with id still set to R.id.deeplinkRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
