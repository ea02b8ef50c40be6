/*
 * Binds an already inflated seat-requirements view tree whose FrameLayout root holds three
 * switches, several text views, two separators, a constraint Group and a next button. There is no
 * inflate, so callers inflate the layout themselves and hand its root to bind. bind checks the
 * eleven child ids in a fixed order. It then exposes the root twice, as the private root returned
 * by getRoot and as the public rootFrame field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

public final class SeatRequirementsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView boosterInfo;

  @NonNull
  public final View boosterSeparator;

  @NonNull
  public final SwitchCompat boosterSwitch;

  @NonNull
  public final TextView frontSeatHeader;

  @NonNull
  public final View frontSeatSeparator;

  @NonNull
  public final SwitchCompat frontSeatSwitch;

  @NonNull
  public final TextView genderInfoButton;

  @NonNull
  public final TextView genderPrefHeader;

  @NonNull
  public final Group genderRequirementViews;

  @NonNull
  public final SwitchCompat genderRequirementsSwitch;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FrameLayout rootFrame;

  private SeatRequirementsBinding(@NonNull FrameLayout rootView, @NonNull TextView boosterInfo,
      @NonNull View boosterSeparator, @NonNull SwitchCompat boosterSwitch,
      @NonNull TextView frontSeatHeader, @NonNull View frontSeatSeparator,
      @NonNull SwitchCompat frontSeatSwitch, @NonNull TextView genderInfoButton,
      @NonNull TextView genderPrefHeader, @NonNull Group genderRequirementViews,
      @NonNull SwitchCompat genderRequirementsSwitch, @NonNull MaterialButton nextButton,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.boosterInfo = boosterInfo;
    this.boosterSeparator = boosterSeparator;
    this.boosterSwitch = boosterSwitch;
    this.frontSeatHeader = frontSeatHeader;
    this.frontSeatSeparator = frontSeatSeparator;
    this.frontSeatSwitch = frontSeatSwitch;
    this.genderInfoButton = genderInfoButton;
    this.genderPrefHeader = genderPrefHeader;
    this.genderRequirementViews = genderRequirementViews;
    this.genderRequirementsSwitch = genderRequirementsSwitch;
    this.nextButton = nextButton;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatRequirementsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each step sets id before searching, and any null result breaks straight to the throw with
    // that id. So if booster_separator and nextButton were both absent, booster_separator is the
    // one reported.
    missingId: {
      id = R.id.boosterInfo;
      TextView boosterInfo = ViewBindings.findChildViewById(rootView, id);
      if (boosterInfo == null) {
        break missingId;
      }

      // Some resource ids use underscores while the fields use camel case, so an error message
      // names booster_separator, not boosterSeparator.
      id = R.id.booster_separator;
      View boosterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (boosterSeparator == null) {
        break missingId;
      }

      id = R.id.boosterSwitch;
      SwitchCompat boosterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boosterSwitch == null) {
        break missingId;
      }

      id = R.id.frontSeatHeader;
      TextView frontSeatHeader = ViewBindings.findChildViewById(rootView, id);
      if (frontSeatHeader == null) {
        break missingId;
      }

      id = R.id.front_seat_separator;
      View frontSeatSeparator = ViewBindings.findChildViewById(rootView, id);
      if (frontSeatSeparator == null) {
        break missingId;
      }

      id = R.id.frontSeatSwitch;
      SwitchCompat frontSeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frontSeatSwitch == null) {
        break missingId;
      }

      id = R.id.genderInfoButton;
      TextView genderInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (genderInfoButton == null) {
        break missingId;
      }

      id = R.id.genderPrefHeader;
      TextView genderPrefHeader = ViewBindings.findChildViewById(rootView, id);
      if (genderPrefHeader == null) {
        break missingId;
      }

      id = R.id.genderRequirementViews;
      // A constraint Group is a helper view with its own id, so it is found by the same child
      // lookup as ordinary views and must be present like them.
      Group genderRequirementViews = ViewBindings.findChildViewById(rootView, id);
      if (genderRequirementViews == null) {
        break missingId;
      }

      id = R.id.genderRequirementsSwitch;
      SwitchCompat genderRequirementsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (genderRequirementsSwitch == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // No lookup is done for rootFrame: it is the root cast to FrameLayout, so rootFrame and
      // getRoot() return the same object.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // Both FrameLayout casts act on the same root, so a root of any other type throws
      // ClassCastException at the first of them.
      return new SeatRequirementsBinding((FrameLayout) rootView, boosterInfo, boosterSeparator,
          boosterSwitch, frontSeatHeader, frontSeatSeparator, frontSeatSwitch, genderInfoButton,
          genderPrefHeader, genderRequirementViews, genderRequirementsSwitch, nextButton,
          rootFrame);
    }
    // The error names the first id that was not found, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
