/*
 * Inflates or binds a sign-up screen. Its ConstraintLayout root holds a bottom container, a
 * progress button, a toolbar, a NoSwipeViewPager of form pages, a scroll indicator image with
 * instruction text, a ProgressTabBar and a constraint Group. inflate builds the root detached,
 * optionally attaches it to parent, then calls bind. bind casts the root first, then resolves
 * eight children in a fixed order and throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.ButtonWithProgressView;
import us.cylevik.common.view.NoSwipeViewPager;
import us.cylevik.common.view.progress.ProgressTabBar;

public final class SignUpActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView, exposed publicly; bind sets it before any child lookup.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final View bottomContainer;

  @NonNull
  public final ButtonWithProgressView formNextBtn;

  @NonNull
  public final Toolbar formToolbar;

  @NonNull
  public final NoSwipeViewPager formVp;

  @NonNull
  public final ImageView scrollIndicatorImg;

  @NonNull
  public final TextView scrollInstructionsTv;

  @NonNull
  public final ProgressTabBar signUpProgressTabBar;

  /**
   * A ConstraintLayout helper found by id like the other children; it applies visibility to the
   * views it references rather than drawing anything itself.
   */
  @NonNull
  public final Group termsScrollGroup;

  private SignUpActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootView_, @NonNull View bottomContainer,
      @NonNull ButtonWithProgressView formNextBtn, @NonNull Toolbar formToolbar,
      @NonNull NoSwipeViewPager formVp, @NonNull ImageView scrollIndicatorImg,
      @NonNull TextView scrollInstructionsTv, @NonNull ProgressTabBar signUpProgressTabBar,
      @NonNull Group termsScrollGroup) {
    this.rootView = rootView;
    this.rootView_ = rootView_;
    this.bottomContainer = bottomContainer;
    this.formNextBtn = formNextBtn;
    this.formToolbar = formToolbar;
    this.formVp = formVp;
    this.scrollIndicatorImg = scrollIndicatorImg;
    this.scrollInstructionsTv = scrollInstructionsTv;
    this.signUpProgressTabBar = signUpProgressTabBar;
    this.termsScrollGroup = termsScrollGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and attaching turned off, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; the attachToParent flag is applied by the explicit addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Unlike the other bindings in this package, the cast comes first, so a root of the wrong
      // type throws ClassCastException before any id is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.bottomContainer;
      View bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.form_next_btn;
      ButtonWithProgressView formNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (formNextBtn == null) {
        break missingId;
      }

      id = R.id.form_toolbar;
      Toolbar formToolbar = ViewBindings.findChildViewById(rootView, id);
      if (formToolbar == null) {
        break missingId;
      }

      // form_vp is the same id name that ScheduleFlowActivityBinding resolves into formPager; here
      // it fills formVp.
      id = R.id.form_vp;
      NoSwipeViewPager formVp = ViewBindings.findChildViewById(rootView, id);
      if (formVp == null) {
        break missingId;
      }

      id = R.id.scrollIndicatorImg;
      ImageView scrollIndicatorImg = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorImg == null) {
        break missingId;
      }

      id = R.id.scrollInstructionsTv;
      TextView scrollInstructionsTv = ViewBindings.findChildViewById(rootView, id);
      if (scrollInstructionsTv == null) {
        break missingId;
      }

      id = R.id.signUpProgressTabBar;
      ProgressTabBar signUpProgressTabBar = ViewBindings.findChildViewById(rootView, id);
      if (signUpProgressTabBar == null) {
        break missingId;
      }

      // The Group is the last lookup, so a missing termsScrollGroup is reported only after the
      // seven before it were all found.
      id = R.id.termsScrollGroup;
      Group termsScrollGroup = ViewBindings.findChildViewById(rootView, id);
      if (termsScrollGroup == null) {
        break missingId;
      }

      // rootView is cast a second time here; it and rootView_ end up as the same object.
      return new SignUpActivityBinding((ConstraintLayout) rootView, rootView_, bottomContainer,
          formNextBtn, formToolbar, formVp, scrollIndicatorImg, scrollInstructionsTv,
          signUpProgressTabBar, termsScrollGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
