/*
 * Exposes a form with birthday, gender and phone fields, their headers, an info control and a next
 * button under a FrameLayout root; bind looks up nine children by id and returns them in a
 * binding, or throws naming the first one missing, so every public field is non-null once built.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/**
 * Holds profile detail views under a FrameLayout root; only bind is offered, so the caller
 * supplies an inflated view.
 */
public final class FragmentBirthdayGenderBinding implements ViewBinding {
  /**
   * rootView is kept private and reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText birthdayEt;

  @NonNull
  public final TextView birthdayHeader;

  /**
   * genderContainer is a FrameLayout found among the children, separate from the FrameLayout root.
   */
  @NonNull
  public final FrameLayout genderContainer;

  @NonNull
  public final EditText genderEt;

  @NonNull
  public final TextView genderHeader;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * phoneInfoButton is typed as TextView, so the control behind it only needs to be a TextView or
   * a subclass.
   */
  @NonNull
  public final TextView phoneInfoButton;

  @NonNull
  public final EditText phoneNumberEt;

  @NonNull
  public final TextView phoneNumberTv;

  /**
   * Only bind constructs this, after all nine children are found.
   */
  private FragmentBirthdayGenderBinding(@NonNull FrameLayout rootView, @NonNull EditText birthdayEt,
      @NonNull TextView birthdayHeader, @NonNull FrameLayout genderContainer,
      @NonNull EditText genderEt, @NonNull TextView genderHeader, @NonNull MaterialButton nextButton,
      @NonNull TextView phoneInfoButton, @NonNull EditText phoneNumberEt,
      @NonNull TextView phoneNumberTv) {
    this.rootView = rootView;
    this.birthdayEt = birthdayEt;
    this.birthdayHeader = birthdayHeader;
    this.genderContainer = genderContainer;
    this.genderEt = genderEt;
    this.genderHeader = genderHeader;
    this.nextButton = nextButton;
    this.phoneInfoButton = phoneInfoButton;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberTv = phoneNumberTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // getRoot returns the FrameLayout type, so callers need no cast to use it as one.
    return rootView;
  }

  @NonNull
  public static FragmentBirthdayGenderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any failed lookup breaks out with id set to that view's id; the nine lookups run in
    // declaration order.
    missingId: {
      id = R.id.birthdayEt;
      // findChildViewById searches the root's descendants but not the root itself, so none of
      // these ids may sit on the root view.
      EditText birthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthdayHeader;
      TextView birthdayHeader = ViewBindings.findChildViewById(rootView, id);
      if (birthdayHeader == null) {
        break missingId;
      }

      id = R.id.genderContainer;
      FrameLayout genderContainer = ViewBindings.findChildViewById(rootView, id);
      if (genderContainer == null) {
        break missingId;
      }

      id = R.id.genderEt;
      // genderEt is an EditText, so a layout with a plain TextView under genderEt throws
      // ClassCastException here rather than breaking out.
      EditText genderEt = ViewBindings.findChildViewById(rootView, id);
      if (genderEt == null) {
        break missingId;
      }

      id = R.id.genderHeader;
      TextView genderHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // nextButton must be a MaterialButton; a plain Button under this id throws
      // ClassCastException at the assignment.
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The field phoneInfoButton is bound from the resource id phoneInfoBtn, so renaming either
      // side must keep this pairing.
      id = R.id.phoneInfoBtn;
      TextView phoneInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoButton == null) {
        break missingId;
      }

      id = R.id.phoneNumberEt;
      EditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phoneNumberTv;
      // phoneNumberTv is the last lookup, so it is reported only when every other child exists.
      TextView phoneNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTv == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout root; another root type throws ClassCastException
      // even when all children exist.
      return new FragmentBirthdayGenderBinding((FrameLayout) rootView, birthdayEt, birthdayHeader,
          genderContainer, genderEt, genderHeader, nextButton, phoneInfoButton, phoneNumberEt,
          phoneNumberTv);
    }
    // Converts the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by package, type and entry, as getResourceName returns it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
