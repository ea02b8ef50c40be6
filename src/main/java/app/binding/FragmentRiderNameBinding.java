/*
 * Gives typed access to the children of an inflated name entry layout: two EditTexts with their
 * labels, a footer, three Space views and a MaterialButton. bind searches the given root for each
 * id in a fixed order and breaks out of the labelled block at the first null. It then throws a
 * NullPointerException carrying that id's resource name. Only a complete set reaches the private
 * constructor, and every field is final.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/**
 * Binds a FrameLayout root with the sign-up name fields, labels, footer, three spacers and the
 * next button; this class offers only bind(), so the caller supplies an already inflated view.
 */
public final class FragmentRiderNameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain EditText, unlike the AppCompatEditText fields in the other bindings, so any EditText
   * subclass under this id still passes the cast in bind.
   */
  @NonNull
  public final EditText firstNameSignUpEt;

  @NonNull
  public final TextView firstNameSignUpTv;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final EditText lastNameSignUpEt;

  @NonNull
  public final TextView lastNameSignUpTv;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final Space marginSpacer2;

  @NonNull
  public final Space marginSpacer3;

  /**
   * Looked up last, so it is reported as missing only when all eight views before it were found.
   */
  @NonNull
  public final MaterialButton nextButton;

  private FragmentRiderNameBinding(@NonNull FrameLayout rootView, @NonNull EditText firstNameSignUpEt,
      @NonNull TextView firstNameSignUpTv, @NonNull TextView footerText,
      @NonNull EditText lastNameSignUpEt, @NonNull TextView lastNameSignUpTv,
      @NonNull Space marginSpacer, @NonNull Space marginSpacer2, @NonNull Space marginSpacer3,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.firstNameSignUpEt = firstNameSignUpEt;
    this.firstNameSignUpTv = firstNameSignUpTv;
    this.footerText = footerText;
    this.lastNameSignUpEt = lastNameSignUpEt;
    this.lastNameSignUpTv = lastNameSignUpTv;
    this.marginSpacer = marginSpacer;
    this.marginSpacer2 = marginSpacer2;
    this.marginSpacer3 = marginSpacer3;
    this.nextButton = nextButton;
  }

  /**
   * Returns the FrameLayout that bind received, typed more narrowly than the ViewBinding View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the ConstraintLayout bindings, no root field is taken partway through the lookups. The
   * root is cast only in the constructor call, after all nine views were found.
   */
  @NonNull
  public static FragmentRiderNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Every one of the nine views is required, spacers included; removing any Space from the
    // layout makes bind() throw even though it carries no content.
    missingId: {
      id = R.id.firstNameSignUpEt;
      // The generic result is cast to EditText on assignment, so a different view class under this
      // id throws ClassCastException instead of a missing-view error.
      EditText firstNameSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (firstNameSignUpEt == null) {
        break missingId;
      }

      id = R.id.firstNameSignUpTv;
      TextView firstNameSignUpTv = ViewBindings.findChildViewById(rootView, id);
      if (firstNameSignUpTv == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.lastNameSignUpEt;
      EditText lastNameSignUpEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameSignUpEt == null) {
        break missingId;
      }

      id = R.id.lastNameSignUpTv;
      TextView lastNameSignUpTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameSignUpTv == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.marginSpacer2;
      Space marginSpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer2 == null) {
        break missingId;
      }

      id = R.id.marginSpacer3;
      Space marginSpacer3 = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer3 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root tag is
      // changed to another type.
      return new FragmentRiderNameBinding((FrameLayout) rootView, firstNameSignUpEt, firstNameSignUpTv,
          footerText, lastNameSignUpEt, lastNameSignUpTv, marginSpacer, marginSpacer2,
          marginSpacer3, nextButton);
    }
    // Reached only by break; id still holds the id of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if footerText is absent, id still holds R.id.footerText at the break, and the
    // message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
