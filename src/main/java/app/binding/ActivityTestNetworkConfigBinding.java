/*
 * Wraps one inflated screen layout so callers reach its apply button, its on/off switch and three
 * pairs of text view and edit text as typed fields instead of repeated ID lookups. inflate builds
 * the view tree from R.layout.activity_test_network_config and passes it to bind, and bind can
 * also be called directly on a tree that already exists. bind resolves every child by ID and
 * either returns an object with every field filled or throws, so no field of a returned instance
 * is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTestNetworkConfigBinding implements ViewBinding {
  /**
   * Holds the top-level view of the layout; bind casts the root it receives to ConstraintLayout,
   * so a root of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final SwitchCompat networkConfigSwitch;

  /**
   * Each TextView and the EditText whose name adds Field are looked up separately, so bind fails
   * on whichever of the two is absent first.
   */
  @NonNull
  public final TextView networkDelaySeconds;

  @NonNull
  public final EditText networkDelaySecondsField;

  @NonNull
  public final TextView networkDelayVariance;

  @NonNull
  public final EditText networkDelayVarianceField;

  @NonNull
  public final TextView networkFailurePercentage;

  @NonNull
  public final EditText networkFailurePercentageField;

  @NonNull
  public final TextView toggleHeader;

  /**
   * Private so that instances come only from bind, which passes a constructor argument only after
   * its lookup returned non-null; every field is final and set exactly once here.
   */
  private ActivityTestNetworkConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyButton, @NonNull SwitchCompat networkConfigSwitch,
      @NonNull TextView networkDelaySeconds, @NonNull EditText networkDelaySecondsField,
      @NonNull TextView networkDelayVariance, @NonNull EditText networkDelayVarianceField,
      @NonNull TextView networkFailurePercentage,
      @NonNull EditText networkFailurePercentageField, @NonNull TextView toggleHeader) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.networkConfigSwitch = networkConfigSwitch;
    this.networkDelaySeconds = networkDelaySeconds;
    this.networkDelaySecondsField = networkDelaySecondsField;
    this.networkDelayVariance = networkDelayVariance;
    this.networkDelayVarianceField = networkDelayVarianceField;
    this.networkFailurePercentage = networkFailurePercentage;
    this.networkFailurePercentageField = networkFailurePercentageField;
    this.toggleHeader = toggleHeader;
  }

  /**
   * Returns the root that was handed to bind, not a copy, so adding it to a parent attaches this
   * same tree and these same child references.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Gives inflation no parent, so the root gets no layout params derived from a parent and is not
   * attached anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static ActivityTestNetworkConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * for addView.
   */
  @NonNull
  public static ActivityTestNetworkConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent without attaching it, and makes the call return the root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_test_network_config, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root has already been added to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is absent. Example: if
   * applyButton is found but networkConfigSwitch is not, id still holds R.id.networkConfigSwitch
   * when the block is left, and the exception names that resource.
   */
  @NonNull
  public static ActivityTestNetworkConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out to the error path below it, and only a run that
    // reaches the end returns, so the constructor never receives null.
    missingId: {
      id = R.id.applyButton;
      // The cast throws ClassCastException if a view with this ID exists but is not a Button,
      // which is separate from the missing case that the null check handles.
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.networkConfigSwitch;
      SwitchCompat networkConfigSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (networkConfigSwitch == null) {
        break missingId;
      }

      id = R.id.networkDelaySeconds;
      TextView networkDelaySeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkDelaySeconds == null) {
        break missingId;
      }

      id = R.id.networkDelaySecondsField;
      EditText networkDelaySecondsField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (networkDelaySecondsField == null) {
        break missingId;
      }

      id = R.id.networkDelayVariance;
      TextView networkDelayVariance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkDelayVariance == null) {
        break missingId;
      }

      id = R.id.networkDelayVarianceField;
      EditText networkDelayVarianceField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (networkDelayVarianceField == null) {
        break missingId;
      }

      id = R.id.networkFailurePercentage;
      TextView networkFailurePercentage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (networkFailurePercentage == null) {
        break missingId;
      }

      id = R.id.networkFailurePercentageField;
      EditText networkFailurePercentageField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (networkFailurePercentageField == null) {
        break missingId;
      }

      id = R.id.toggleHeader;
      TextView toggleHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleHeader == null) {
        break missingId;
      }

      // The cast of rootView comes after all nine children were found, so a root of the wrong type
      // fails only at this point.
      return new ActivityTestNetworkConfigBinding((ConstraintLayout) rootView, applyButton,
          networkConfigSwitch, networkDelaySeconds, networkDelaySecondsField, networkDelayVariance,
          networkDelayVarianceField, networkFailurePercentage, networkFailurePercentageField,
          toggleHeader);
    }
    // Turns the numeric ID into its resource name for the message; this is reached only through a
    // break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
