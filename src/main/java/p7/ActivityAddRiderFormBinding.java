/*
 * Gives typed access to the add-rider form's toolbar, pager, disclaimer text and next button.
 * inflate turns the layout into views without attaching it, adds the root to a parent only when
 * asked, and always ends in bind. bind resolves each child in a fixed order and throws on the
 * first one absent, so a binding never holds a missing view.
 */
package p7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.teltanix.hsd_android_v2.R;
import us.cylevik.common.view.ButtonWithProgressView;

/** Binds layout activity_add_rider_form (written for the callers of this class, which name it but it was not in the tree). */
public final class ActivityAddRiderFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentContainerRider;

  @NonNull
  public final Toolbar formToolbar;

  @NonNull
  public final ViewPager formVp;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final ButtonWithProgressView formNextBtn;

  private ActivityAddRiderFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout parentContainerRider, @NonNull Toolbar formToolbar, @NonNull ViewPager formVp, @NonNull TextView disclaimerText, @NonNull ButtonWithProgressView formNextBtn) {
    this.rootView = rootView;
    this.parentContainerRider = parentContainerRider;
    this.formToolbar = formToolbar;
    this.formVp = formVp;
    this.disclaimerText = disclaimerText;
    this.formNextBtn = formNextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRiderFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRiderFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Here parent only shapes the root's layout params; attaching happens through addView below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_rider_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRiderFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block, id names the
    // view that was not found.
    missingId: {
      id = R.id.parentContainerRider;
      ConstraintLayout parentContainerRider = ViewBindings.findChildViewById(rootView, id);
      if (parentContainerRider == null) {
        break missingId;
      }

      id = R.id.formToolbar;
      Toolbar formToolbar = ViewBindings.findChildViewById(rootView, id);
      if (formToolbar == null) {
        break missingId;
      }

      id = R.id.formVp;
      ViewPager formVp = ViewBindings.findChildViewById(rootView, id);
      if (formVp == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.formNextBtn;
      ButtonWithProgressView formNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (formNextBtn == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must itself be a ConstraintLayout or
      // this cast throws.
      return new ActivityAddRiderFormBinding((ConstraintLayout) rootView, parentContainerRider, formToolbar, formVp, disclaimerText, formNextBtn);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in id/formVp,
    // and the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
