/*
 * View binding for the change_env layout: a toolbar, the envOptionList RecyclerView and an apply
 * button under a ConstraintLayout root. bind resolves all three by id before building the binding
 * and throws, naming the first absent id. Filling the list and handling the button are left to the
 * caller.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout change_env (written for the callers of this class, which name it but it was not in the tree). */
public final class ChangeEnvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar envToolbar;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView envOptionList;

  @NonNull
  public final Button applyButton;

  private ChangeEnvBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar envToolbar, @NonNull RecyclerView envOptionList, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.envToolbar = envToolbar;
    this.envOptionList = envOptionList;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeEnvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeEnvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but with attachToRoot false lets the parent's layout params apply
    // to the root, while bind still receives that root.
    View root = inflater.inflate(R.layout.change_env, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeEnvBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so the throw below can name the view that broke the chain.
    int id;
    missingId: {
      id = R.id.envToolbar;
      Toolbar envToolbar = ViewBindings.findChildViewById(rootView, id);
      if (envToolbar == null) {
        break missingId;
      }

      id = R.id.envOptionList;
      RecyclerView envOptionList = ViewBindings.findChildViewById(rootView, id);
      if (envOptionList == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      return new ChangeEnvBinding((ConstraintLayout) rootView, envToolbar, envOptionList, applyButton);
    }
    // The message carries the full resource name, for example the envToolbar entry when the
    // toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
