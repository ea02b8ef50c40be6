/*
 * Binds a LinearLayout holding six buttons and one text view, each exposed as a final field.
 * inflate creates the layout, adds it to parent only when asked and calls bind on the root. bind
 * resolves the seven children by id in a fixed order and constructs the binding only when all are
 * present; otherwise it throws a NullPointerException that names the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button disableForceUpdateButton;

  @NonNull
  public final Button enableForceUpdateButton;

  @NonNull
  public final TextView networkConfig;

  @NonNull
  public final Button testBranchDeeplinks;

  @NonNull
  public final Button testDeeplinks;

  @NonNull
  public final Button testNetworkConfig;

  @NonNull
  public final Button testTou;

  private TestMenuBinding(@NonNull LinearLayout rootView,
      @NonNull Button disableForceUpdateButton, @NonNull Button enableForceUpdateButton,
      @NonNull TextView networkConfig, @NonNull Button testBranchDeeplinks,
      @NonNull Button testDeeplinks, @NonNull Button testNetworkConfig, @NonNull Button testTou) {
    this.rootView = rootView;
    this.disableForceUpdateButton = disableForceUpdateButton;
    this.enableForceUpdateButton = enableForceUpdateButton;
    this.networkConfig = networkConfig;
    this.testBranchDeeplinks = testBranchDeeplinks;
    this.testDeeplinks = testDeeplinks;
    this.testNetworkConfig = testNetworkConfig;
    this.testTou = testTou;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent, no attachment and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as this layout's root rather than parent, so the root passed to
    // bind is always this LinearLayout; attachment follows separately.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestMenuBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the lookup that failed.
    int id;
    missingId: {
      id = R.id.disableForceUpdateButton;
      Button disableForceUpdateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (disableForceUpdateButton == null) {
        break missingId;
      }

      id = R.id.enableForceUpdateButton;
      Button enableForceUpdateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (enableForceUpdateButton == null) {
        break missingId;
      }

      id = R.id.networkConfig;
      // The only non-button child; the view with this id is cast to TextView, so a Button with
      // this id would also pass, since Button extends TextView.
      TextView networkConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkConfig == null) {
        break missingId;
      }

      id = R.id.testBranchDeeplinks;
      Button testBranchDeeplinks = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testBranchDeeplinks == null) {
        break missingId;
      }

      id = R.id.testDeeplinks;
      Button testDeeplinks = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testDeeplinks == null) {
        break missingId;
      }

      id = R.id.testNetworkConfig;
      Button testNetworkConfig = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testNetworkConfig == null) {
        break missingId;
      }

      id = R.id.testTou;
      Button testTou = (Button) ViewBindings.findChildViewById(rootView, id);
      if (testTou == null) {
        break missingId;
      }

      return new TestMenuBinding((LinearLayout) rootView, disableForceUpdateButton,
          enableForceUpdateButton, networkConfig, testBranchDeeplinks, testDeeplinks,
          testNetworkConfig, testTou);
    }
    // Lookup stops at the first gap, so if testDeeplinks and testTou are both absent, only
    // testDeeplinks, which is looked up first, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
