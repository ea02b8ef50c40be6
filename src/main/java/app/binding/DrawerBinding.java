/*
 * Holds typed references to a drawer view tree under a RelativeLayout root: nine DrawerViewOption
 * entries, one LinearLayout, two TextViews and one plain View. inflate inflates the layout
 * detached, optionally adds it to a parent, and then calls bind. bind looks up all thirteen ids in
 * a fixed order and either builds the holder or throws with the resource name of the first absent
 * id. The references are final and are set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.DrawerViewOption;

/**
 * Instances exist only through bind, which constructs one only after every lookup has succeeded,
 * so each public field is non-null on a returned instance.
 */
public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names differ from the ids used to look them up. For example, cpuOption is found under
   * DrawerOptionCPUC and termsOption under DrawerOptionTS, so renaming a field does not change
   * which view it binds.
   */
  @NonNull
  public final DrawerViewOption cpuOption;

  @NonNull
  public final DrawerViewOption callSupportOption;

  @NonNull
  public final DrawerViewOption fareEstimatorOption;

  @NonNull
  public final DrawerViewOption inviteFriendsOption;

  /**
   * Unlike the other option fields, this one is typed as a LinearLayout, so only LinearLayout
   * members are reachable through it.
   */
  @NonNull
  public final LinearLayout miscOption;

  @NonNull
  public final DrawerViewOption myRidesOption;

  @NonNull
  public final DrawerViewOption privacyPolicyOption;

  @NonNull
  public final DrawerViewOption profileOption;

  @NonNull
  public final DrawerViewOption signOutOption;

  @NonNull
  public final DrawerViewOption termsOption;

  @NonNull
  public final TextView versionNumber;

  @NonNull
  public final TextView versionNumber2;

  /**
   * Declared as a plain View, so any view type carrying test_menu_view satisfies the lookup.
   */
  @NonNull
  public final View testMenuView;

  /**
   * Only bind calls this. It stores the thirteen child references and the root unchanged.
   */
  private DrawerBinding(@NonNull RelativeLayout rootView, @NonNull DrawerViewOption cpuOption,
      @NonNull DrawerViewOption callSupportOption, @NonNull DrawerViewOption fareEstimatorOption,
      @NonNull DrawerViewOption inviteFriendsOption, @NonNull LinearLayout miscOption,
      @NonNull DrawerViewOption myRidesOption, @NonNull DrawerViewOption privacyPolicyOption,
      @NonNull DrawerViewOption profileOption, @NonNull DrawerViewOption signOutOption,
      @NonNull DrawerViewOption termsOption, @NonNull TextView versionNumber,
      @NonNull TextView versionNumber2, @NonNull View testMenuView) {
    this.rootView = rootView;
    this.cpuOption = cpuOption;
    this.callSupportOption = callSupportOption;
    this.fareEstimatorOption = fareEstimatorOption;
    this.inviteFriendsOption = inviteFriendsOption;
    this.miscOption = miscOption;
    this.myRidesOption = myRidesOption;
    this.privacyPolicyOption = privacyPolicyOption;
    this.profileOption = profileOption;
    this.signOutOption = signOutOption;
    this.termsOption = termsOption;
    this.versionNumber = versionNumber;
    this.versionNumber2 = versionNumber2;
    this.testMenuView = testMenuView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so a caller who wants a detached binding passes a
   * null parent and false. When attachToParent is true, parent must be non-null, or addView throws
   * a NullPointerException.
   */
  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated with attach off so that the inflater returns the inflated root rather
    // than the parent. The view is then added by hand when requested, which keeps bind working on
    // the correct root in both cases.
    View root = inflater.inflate(R.layout.view_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in the order the fields are declared, and the first null breaks out with id
    // still naming it. For example, if DrawerOptionCPUC and DrawerOptionCallSupport are found but
    // DrawerOptionFareEstimator is absent, only that one id is reported, even if later ids are
    // absent too.
    missingId: {
      id = R.id.DrawerOptionCPUC;
      DrawerViewOption cpuOption = ViewBindings.findChildViewById(rootView, id);
      if (cpuOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionCallSupport;
      DrawerViewOption callSupportOption = ViewBindings.findChildViewById(rootView, id);
      if (callSupportOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionFareEstimator;
      DrawerViewOption fareEstimatorOption = ViewBindings.findChildViewById(rootView, id);
      if (fareEstimatorOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionInviteFriends;
      DrawerViewOption inviteFriendsOption = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionMisc;
      LinearLayout miscOption = ViewBindings.findChildViewById(rootView, id);
      if (miscOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionMyRides;
      DrawerViewOption myRidesOption = ViewBindings.findChildViewById(rootView, id);
      if (myRidesOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionPrivacyPolicy;
      DrawerViewOption privacyPolicyOption = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionProfile;
      DrawerViewOption profileOption = ViewBindings.findChildViewById(rootView, id);
      if (profileOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionSignOut;
      DrawerViewOption signOutOption = ViewBindings.findChildViewById(rootView, id);
      if (signOutOption == null) {
        break missingId;
      }

      id = R.id.DrawerOptionTS;
      DrawerViewOption termsOption = ViewBindings.findChildViewById(rootView, id);
      if (termsOption == null) {
        break missingId;
      }

      id = R.id.DrawerVersionNumber;
      TextView versionNumber = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber == null) {
        break missingId;
      }

      id = R.id.DrawerVersionNumber2;
      TextView versionNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (versionNumber2 == null) {
        break missingId;
      }

      id = R.id.test_menu_view;
      View testMenuView = ViewBindings.findChildViewById(rootView, id);
      if (testMenuView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws a
      // ClassCastException here, after all lookups have passed.
      return new DrawerBinding((RelativeLayout) rootView, cpuOption, callSupportOption,
          fareEstimatorOption, inviteFriendsOption, miscOption, myRidesOption, privacyPolicyOption,
          profileOption, signOutOption, termsOption, versionNumber, versionNumber2, testMenuView);
    }
    // Converts the failing int id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
