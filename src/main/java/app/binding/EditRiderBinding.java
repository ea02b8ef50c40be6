/*
 * Holds typed references to every identified child of the activity_edit_rider layout, so callers
 * reach them without repeated lookups. A caller either uses one of the two inflate methods, which
 * both end in bind, or calls bind directly on a root it already inflated. bind resolves each child
 * by ID in a fixed order and throws an exception naming the first absent one. Otherwise it passes
 * all of them to the private constructor, so every child field of a constructed instance is
 * non-null. The instance keeps no other state and does no later lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.SettingsToggleView;

public final class EditRiderBinding implements ViewBinding {
  /**
   * Set from the root passed to bind rather than from a child lookup; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton addContactButton;

  /**
   * Declared as plain View because bind looks it up without a cast; labelSpacer, leftGuideline and
   * rightGuideline are handled the same way.
   */
  public final View backgroundGradient;

  public final TextView birthdayAsterisk;

  public final AppCompatEditText birthdayEt;

  public final TextView birthdayHeader;

  /**
   * A custom view type from another package; bind casts to it, so a layout declaring a different
   * class at this ID fails with ClassCastException rather than the missing-view error.
   */
  public final SettingsToggleView boosterSeatToggle;

  public final TextView codeWordAsterisk;

  public final AppCompatEditText codeWordEt;

  public final TextView codeWordFooter;

  public final TextView codeWordHeader;

  public final RecyclerView contactList;

  public final TextView contactSupportButton;

  public final TextView contactsHeader;

  public final FloatingActionButton editPhotoFab;

  public final Toolbar editRiderToolbar;

  public final AppCompatEditText emailEt;

  public final TextView emailHeader;

  public final TextView firstNameAsterisk;

  public final AppCompatEditText firstNameEt;

  public final TextView firstNameHeader;

  public final TextView firstNameValue;

  public final SettingsToggleView frontSeatToggle;

  public final TextView genderAsterisk;

  /**
   * A ConstraintLayout helper that refers to other views by ID; bind only checks that it exists,
   * not which views it refers to.
   */
  public final Group genderCheckboxViews;

  public final AppCompatEditText genderEt;

  public final TextView genderHeader;

  public final SettingsToggleView genderRequirementsToggle;

  public final View labelSpacer;

  public final TextView lastNameAsterisk;

  public final AppCompatEditText lastNameEt;

  public final TextView lastNameHeader;

  public final TextView lastNameValue;

  public final View leftGuideline;

  public final TextView managedByLabel;

  public final MaterialCheckBox noFemaleCheckBox;

  public final MaterialCheckBox noMaleCheckBox;

  public final TextView notEditableLabel;

  public final AppCompatEditText phoneEt;

  public final TextView phoneHeader;

  public final TextView phoneInfoBtn;

  public final ImageView profileImage;

  public final TextView profileTypeHeader;

  public final ProgressBar progressIndicator;

  public final View rightGuideline;

  public final MaterialButton saveButton;

  public final ScrollView scrollContainer;

  public final TextView settingsHeader;

  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after every lookup has succeeded. The argument order must match the call
   * at the end of bind, since many parameters share a type and a swapped pair would still compile.
   */
  private EditRiderBinding(ConstraintLayout rootView, MaterialButton addContactButton,
      View backgroundGradient, TextView birthdayAsterisk,
      AppCompatEditText birthdayEt, TextView birthdayHeader,
      SettingsToggleView boosterSeatToggle, TextView codeWordAsterisk,
      AppCompatEditText codeWordEt, TextView codeWordFooter,
      TextView codeWordHeader, RecyclerView contactList,
      TextView contactSupportButton, TextView contactsHeader,
      FloatingActionButton editPhotoFab, Toolbar editRiderToolbar,
      AppCompatEditText emailEt, TextView emailHeader,
      TextView firstNameAsterisk, AppCompatEditText firstNameEt,
      TextView firstNameHeader, TextView firstNameValue,
      SettingsToggleView frontSeatToggle, TextView genderAsterisk,
      Group genderCheckboxViews, AppCompatEditText genderEt,
      TextView genderHeader, SettingsToggleView genderRequirementsToggle,
      View labelSpacer, TextView lastNameAsterisk,
      AppCompatEditText lastNameEt, TextView lastNameHeader,
      TextView lastNameValue, View leftGuideline, TextView managedByLabel,
      MaterialCheckBox noFemaleCheckBox, MaterialCheckBox noMaleCheckBox,
      TextView notEditableLabel, AppCompatEditText phoneEt,
      TextView phoneHeader, TextView phoneInfoBtn,
      ImageView profileImage, TextView profileTypeHeader,
      ProgressBar progressIndicator, View rightGuideline,
      MaterialButton saveButton, ScrollView scrollContainer,
      TextView settingsHeader, TextView toolbarTitle) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.backgroundGradient = backgroundGradient;
    this.birthdayAsterisk = birthdayAsterisk;
    this.birthdayEt = birthdayEt;
    this.birthdayHeader = birthdayHeader;
    this.boosterSeatToggle = boosterSeatToggle;
    this.codeWordAsterisk = codeWordAsterisk;
    this.codeWordEt = codeWordEt;
    this.codeWordFooter = codeWordFooter;
    this.codeWordHeader = codeWordHeader;
    this.contactList = contactList;
    this.contactSupportButton = contactSupportButton;
    this.contactsHeader = contactsHeader;
    this.editPhotoFab = editPhotoFab;
    this.editRiderToolbar = editRiderToolbar;
    this.emailEt = emailEt;
    this.emailHeader = emailHeader;
    this.firstNameAsterisk = firstNameAsterisk;
    this.firstNameEt = firstNameEt;
    this.firstNameHeader = firstNameHeader;
    this.firstNameValue = firstNameValue;
    this.frontSeatToggle = frontSeatToggle;
    this.genderAsterisk = genderAsterisk;
    this.genderCheckboxViews = genderCheckboxViews;
    this.genderEt = genderEt;
    this.genderHeader = genderHeader;
    this.genderRequirementsToggle = genderRequirementsToggle;
    this.labelSpacer = labelSpacer;
    this.lastNameAsterisk = lastNameAsterisk;
    this.lastNameEt = lastNameEt;
    this.lastNameHeader = lastNameHeader;
    this.lastNameValue = lastNameValue;
    this.leftGuideline = leftGuideline;
    this.managedByLabel = managedByLabel;
    this.noFemaleCheckBox = noFemaleCheckBox;
    this.noMaleCheckBox = noMaleCheckBox;
    this.notEditableLabel = notEditableLabel;
    this.phoneEt = phoneEt;
    this.phoneHeader = phoneHeader;
    this.phoneInfoBtn = phoneInfoBtn;
    this.profileImage = profileImage;
    this.profileTypeHeader = profileTypeHeader;
    this.progressIndicator = progressIndicator;
    this.rightGuideline = rightGuideline;
    this.saveButton = saveButton;
    this.scrollContainer = scrollContainer;
    this.settingsHeader = settingsHeader;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Returns the ConstraintLayout root rather than a plain View, narrowing the return type of
   * ViewBinding.getRoot.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller places the returned root itself.
   */
  public static EditRiderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards. With true the inflater
   * would return the parent instead of the new root, and bind would search the wrong view. Passing
   * parent still lets the inflater build layout params from it.
   */
  public static EditRiderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_rider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from the matching layout, not only on one made by inflate.
   * The labeled block lets every null check share the single failure path at its end.
   */
  public static EditRiderBinding bind(View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the block and set before each lookup, so when a check breaks out it
    // still holds the ID just searched for. Example: if birthdayEt is absent, id equals
    // R.id.birthdayEt when that check breaks, and the message names that resource.
    missingId: {
      id = R.id.addContactButton;
      // findChildViewById searches the descendants of rootView. The cast is unchecked, so a view
      // of the wrong class at this ID throws ClassCastException instead of reaching the
      // missing-view path.
      MaterialButton addContactButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      id = R.id.backgroundGradient;
      // No cast is needed here because the field type is View.
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.birthdayAsterisk;
      // Views nested at any depth are found, because the search recurses through each child's
      // subtree.
      TextView birthdayAsterisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayAsterisk == null) {
        break missingId;
      }

      id = R.id.birthdayEt;
      AppCompatEditText birthdayEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthdayHeader;
      TextView birthdayHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (birthdayHeader == null) {
        break missingId;
      }

      id = R.id.boosterSeatToggle;
      SettingsToggleView boosterSeatToggle = (SettingsToggleView) ViewBindings.findChildViewById(rootView, id);
      if (boosterSeatToggle == null) {
        break missingId;
      }

      id = R.id.codeWordAsterisk;
      TextView codeWordAsterisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeWordAsterisk == null) {
        break missingId;
      }

      id = R.id.codeWordEt;
      AppCompatEditText codeWordEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (codeWordEt == null) {
        break missingId;
      }

      id = R.id.codeWordFooter;
      TextView codeWordFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeWordFooter == null) {
        break missingId;
      }

      id = R.id.codeWordHeader;
      TextView codeWordHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeWordHeader == null) {
        break missingId;
      }

      id = R.id.contactList;
      // bind sets no adapter or layout manager on this list; it only resolves the view.
      RecyclerView contactList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.contactsHeader;
      TextView contactsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactsHeader == null) {
        break missingId;
      }

      id = R.id.editPhotoFab;
      FloatingActionButton editPhotoFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (editPhotoFab == null) {
        break missingId;
      }

      id = R.id.editRiderToolbar;
      // The cast is to the androidx.appcompat Toolbar, so a platform android.widget.Toolbar at
      // this ID would fail the cast.
      Toolbar editRiderToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (editRiderToolbar == null) {
        break missingId;
      }

      id = R.id.emailEt;
      AppCompatEditText emailEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.emailHeader;
      TextView emailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailHeader == null) {
        break missingId;
      }

      id = R.id.firstNameAsterisk;
      TextView firstNameAsterisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameAsterisk == null) {
        break missingId;
      }

      id = R.id.firstNameEt;
      AppCompatEditText firstNameEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameHeader;
      TextView firstNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameHeader == null) {
        break missingId;
      }

      id = R.id.firstNameValue;
      TextView firstNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields; when several views are absent, the order
      // decides which one the message names.
      id = R.id.frontSeatToggle;
      SettingsToggleView frontSeatToggle = (SettingsToggleView) ViewBindings.findChildViewById(rootView, id);
      if (frontSeatToggle == null) {
        break missingId;
      }

      id = R.id.genderAsterisk;
      TextView genderAsterisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderAsterisk == null) {
        break missingId;
      }

      id = R.id.genderCheckboxViews;
      // Found like any other child; the IDs this Group refers to are not checked.
      Group genderCheckboxViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (genderCheckboxViews == null) {
        break missingId;
      }

      id = R.id.genderEt;
      AppCompatEditText genderEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (genderEt == null) {
        break missingId;
      }

      id = R.id.genderHeader;
      TextView genderHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.genderRequirementsToggle;
      SettingsToggleView genderRequirementsToggle = (SettingsToggleView) ViewBindings.findChildViewById(rootView, id);
      if (genderRequirementsToggle == null) {
        break missingId;
      }

      id = R.id.labelSpacer;
      View labelSpacer = ViewBindings.findChildViewById(rootView, id);
      if (labelSpacer == null) {
        break missingId;
      }

      id = R.id.lastNameAsterisk;
      TextView lastNameAsterisk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameAsterisk == null) {
        break missingId;
      }

      id = R.id.lastNameEt;
      AppCompatEditText lastNameEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameHeader;
      TextView lastNameHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameHeader == null) {
        break missingId;
      }

      id = R.id.lastNameValue;
      TextView lastNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      // Guidelines are bound as View, so only their presence is checked.
      View leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.managedByLabel;
      TextView managedByLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (managedByLabel == null) {
        break missingId;
      }

      id = R.id.noFemaleCheckBox;
      MaterialCheckBox noFemaleCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (noFemaleCheckBox == null) {
        break missingId;
      }

      id = R.id.noMaleCheckBox;
      MaterialCheckBox noMaleCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (noMaleCheckBox == null) {
        break missingId;
      }

      id = R.id.notEditableLabel;
      TextView notEditableLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notEditableLabel == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      AppCompatEditText phoneEt = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phoneHeader;
      TextView phoneHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneHeader == null) {
        break missingId;
      }

      id = R.id.phoneInfoBtn;
      TextView phoneInfoBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (phoneInfoBtn == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profileTypeHeader;
      TextView profileTypeHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileTypeHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      View rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      // Like every other lookup, a view of another class at this ID throws ClassCastException
      // before the null check runs.
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.settingsHeader;
      TextView settingsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast of the root to ConstraintLayout
      // throws ClassCastException if the layout root has a different type.
      return new EditRiderBinding((ConstraintLayout) rootView, addContactButton,
          backgroundGradient, birthdayAsterisk, birthdayEt, birthdayHeader, boosterSeatToggle,
          codeWordAsterisk, codeWordEt, codeWordFooter, codeWordHeader, contactList,
          contactSupportButton, contactsHeader, editPhotoFab, editRiderToolbar, emailEt, emailHeader,
          firstNameAsterisk, firstNameEt, firstNameHeader, firstNameValue, frontSeatToggle,
          genderAsterisk, genderCheckboxViews, genderEt, genderHeader, genderRequirementsToggle,
          labelSpacer, lastNameAsterisk, lastNameEt, lastNameHeader, lastNameValue, leftGuideline,
          managedByLabel, noFemaleCheckBox, noMaleCheckBox, notEditableLabel, phoneEt, phoneHeader,
          phoneInfoBtn, profileImage, profileTypeHeader, progressIndicator, rightGuideline,
          saveButton, scrollContainer, settingsHeader, toolbarTitle);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its full resource name
    // and throws Resources.NotFoundException if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
