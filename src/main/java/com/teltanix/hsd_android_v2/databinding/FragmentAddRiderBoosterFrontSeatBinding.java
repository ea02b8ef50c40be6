/*
 * Exposes a ConstraintLayout root with these typed fields: the booster and front-seat switches,
 * three gender-preference options (each an ImageView paired with a TextView label) and a reset
 * TextView. Callers either inflate through an overload or call bind on an existing view. bind
 * resolves all nine children in field order and returns only when every one was found, so the
 * fields are never null afterwards. Nothing here attaches listeners or reads switch state; callers
 * do that through the fields.
 */
package com.teltanix.hsd_android_v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_add_rider_booster_front_seat (written for the callers of this class, which name it but it was not in the tree). */
public final class FragmentAddRiderBoosterFrontSeatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat boosterSuggestionSwitch;

  @NonNull
  public final SwitchCompat frontSeatSwitch;

  /**
   * Each preference icon and its label are separate lookups in bind, so the layout must provide
   * both ids for all three options.
   */
  @NonNull
  public final ImageView noGenderPref;

  @NonNull
  public final TextView noGenderPrefLabel;

  @NonNull
  public final ImageView femaleGenderPref;

  @NonNull
  public final TextView femaleGenderPrefLabel;

  @NonNull
  public final ImageView maleGenderPref;

  @NonNull
  public final TextView maleGenderPrefLabel;

  @NonNull
  public final TextView resetGender;

  private FragmentAddRiderBoosterFrontSeatBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat boosterSuggestionSwitch, @NonNull SwitchCompat frontSeatSwitch, @NonNull ImageView noGenderPref, @NonNull TextView noGenderPrefLabel, @NonNull ImageView femaleGenderPref, @NonNull TextView femaleGenderPrefLabel, @NonNull ImageView maleGenderPref, @NonNull TextView maleGenderPrefLabel, @NonNull TextView resetGender) {
    this.rootView = rootView;
    this.boosterSuggestionSwitch = boosterSuggestionSwitch;
    this.frontSeatSwitch = frontSeatSwitch;
    this.noGenderPref = noGenderPref;
    this.noGenderPrefLabel = noGenderPrefLabel;
    this.femaleGenderPref = femaleGenderPref;
    this.femaleGenderPrefLabel = femaleGenderPrefLabel;
    this.maleGenderPref = maleGenderPref;
    this.maleGenderPrefLabel = maleGenderPrefLabel;
    this.resetGender = resetGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRiderBoosterFrontSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRiderBoosterFrontSeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns this layout's own root, which bind expects.
    // Attaching is then done by addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_add_rider_booster_front_seat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddRiderBoosterFrontSeatBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so the break carries the id of the first view not
    // found out of the block.
    missingId: {
      id = R.id.boosterSuggestionSwitch;
      SwitchCompat boosterSuggestionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (boosterSuggestionSwitch == null) {
        break missingId;
      }

      id = R.id.frontSeatSwitch;
      SwitchCompat frontSeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (frontSeatSwitch == null) {
        break missingId;
      }

      id = R.id.noGenderPref;
      ImageView noGenderPref = ViewBindings.findChildViewById(rootView, id);
      if (noGenderPref == null) {
        break missingId;
      }

      id = R.id.noGenderPrefLabel;
      TextView noGenderPrefLabel = ViewBindings.findChildViewById(rootView, id);
      if (noGenderPrefLabel == null) {
        break missingId;
      }

      id = R.id.femaleGenderPref;
      ImageView femaleGenderPref = ViewBindings.findChildViewById(rootView, id);
      if (femaleGenderPref == null) {
        break missingId;
      }

      id = R.id.femaleGenderPrefLabel;
      TextView femaleGenderPrefLabel = ViewBindings.findChildViewById(rootView, id);
      if (femaleGenderPrefLabel == null) {
        break missingId;
      }

      id = R.id.maleGenderPref;
      ImageView maleGenderPref = ViewBindings.findChildViewById(rootView, id);
      if (maleGenderPref == null) {
        break missingId;
      }

      id = R.id.maleGenderPrefLabel;
      TextView maleGenderPrefLabel = ViewBindings.findChildViewById(rootView, id);
      if (maleGenderPrefLabel == null) {
        break missingId;
      }

      // resetGender is the last lookup, so a layout missing only this view still runs all eight
      // earlier searches before failing.
      id = R.id.resetGender;
      TextView resetGender = ViewBindings.findChildViewById(rootView, id);
      if (resetGender == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout. Any other root
      // type throws ClassCastException here instead of NullPointerException.
      return new FragmentAddRiderBoosterFrontSeatBinding((ConstraintLayout) rootView, boosterSuggestionSwitch, frontSeatSwitch, noGenderPref, noGenderPrefLabel, femaleGenderPref, femaleGenderPrefLabel, maleGenderPref, maleGenderPrefLabel, resetGender);
    }
    // For example, a layout missing femaleGenderPrefLabel stops at that lookup, and the thrown
    // message ends with id/femaleGenderPrefLabel as produced by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
