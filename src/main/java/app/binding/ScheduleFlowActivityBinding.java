/*
 * Inflates or binds a form-flow screen. Its ConstraintLayout root holds a toolbar, a
 * NoSwipeViewPager of form pages, an action button with its progress bar, and cancel and save
 * buttons. inflate builds the view detached, optionally attaches it to parent, and calls bind.
 * bind resolves the six views in a fixed order and throws, naming the first missing id; the cancel
 * button's id is read from a different R class than the rest.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.NoSwipeViewPager;

public final class ScheduleFlowActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar actionButtonProgressBar;

  /**
   * Declared as Button while actionButton is a MaterialButton; the view under each id must be
   * assignable to its declared type, or the lookup's result throws ClassCastException.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final NoSwipeViewPager formPager;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Toolbar toolbar;

  private ScheduleFlowActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull ProgressBar actionButtonProgressBar,
      @NonNull Button cancelButton, @NonNull NoSwipeViewPager formPager, @NonNull Button saveButton,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonProgressBar = actionButtonProgressBar;
    this.cancelButton = cancelButton;
    this.formPager = formPager;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFlowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFlowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params even though attach is false; adding happens only in the branch
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_schedule_flow_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFlowActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionButtonProgressBar;
      ProgressBar actionButtonProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonProgressBar == null) {
        break missingId;
      }

      // This id comes from the com.dranebex.ui R class, not the app's own. The cancel button in
      // the layout must resolve to that same id value for the lookup to find it.
      id = com.dranebex.ui.R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // form_vp fills formPager; SignUpActivityBinding looks up the same id name into its formVp
      // field.
      id = R.id.form_vp;
      NoSwipeViewPager formPager = ViewBindings.findChildViewById(rootView, id);
      if (formPager == null) {
        break missingId;
      }

      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrong root type throws
      // ClassCastException here rather than a missing-id error.
      return new ScheduleFlowActivityBinding((ConstraintLayout) rootView, actionButton,
          actionButtonProgressBar, cancelButton, formPager, saveButton, toolbar);
    }
    // If cancelButton was the missing view, id holds the other R class's constant, and the name is
    // resolved against this view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
