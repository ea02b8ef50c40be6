/*
 * Exposes each view of the credit card screen layout as a typed public field: the payment entry
 * widgets, the name and billing address fields with their headers, the state spinner, the
 * checkbox, the toolbar, the guideline and the action button. Either inflate overload builds the
 * layout and passes its root to bind. bind resolves nineteen child ids in a fixed order and
 * constructs the binding only when every lookup succeeds. A failed lookup ends the search and
 * throws a NullPointerException carrying that id's resource name. The root FrameLayout is held
 * twice, as the private rootView returned by getRoot and as the public rootFrame field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.teltanix.hsd_android_v2.R;
import com.teltanix.hsd_android_v2.widget.PaymentView;
import com.paymentkit.views.FieldHolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import us.cylevik.common.view.ButtonWithProgressView;

public final class CreditCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonWithProgressView actionButton;

  @NonNull
  public final FieldHolder addPaymentFieldHolder;

  @NonNull
  public final AppCompatCheckBox billingAddressCheckbox;

  @NonNull
  public final EditText cityEt;

  @NonNull
  public final TextView cityHeader;

  @NonNull
  public final ConstraintLayout csParentContainer;

  @NonNull
  public final TextView fieldHolderHeader;

  @NonNull
  public final EditText fullNameEt;

  @NonNull
  public final TextView nameHeader;

  /**
   * rootFrame is not looked up by id. bind assigns it the same root view that getRoot returns, so
   * both references point to one FrameLayout.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final PaymentView paymentView;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView stateHeader;

  @NonNull
  public final AppCompatSpinner stateSpinner;

  @NonNull
  public final EditText streetEt;

  @NonNull
  public final TextView streetHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final EditText zipcodeEt;

  @NonNull
  public final TextView zipcodeHeader;

  /**
   * Argument order must match the order in which bind passes them. Many parameters share a type
   * (EditText, TextView), so swapping two would still compile but would wire the wrong view to a
   * field.
   */
  private CreditCardBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonWithProgressView actionButton, @NonNull FieldHolder addPaymentFieldHolder,
      @NonNull AppCompatCheckBox billingAddressCheckbox, @NonNull EditText cityEt,
      @NonNull TextView cityHeader, @NonNull ConstraintLayout csParentContainer,
      @NonNull TextView fieldHolderHeader, @NonNull EditText fullNameEt,
      @NonNull TextView nameHeader, @NonNull FrameLayout rootFrame,
      @NonNull PaymentView paymentView, @NonNull ScrollView scrollContainer,
      @NonNull TextView stateHeader, @NonNull AppCompatSpinner stateSpinner,
      @NonNull EditText streetEt, @NonNull TextView streetHeader, @NonNull Toolbar toolbar,
      @NonNull Guideline verticalGuideline, @NonNull EditText zipcodeEt,
      @NonNull TextView zipcodeHeader) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.addPaymentFieldHolder = addPaymentFieldHolder;
    this.billingAddressCheckbox = billingAddressCheckbox;
    this.cityEt = cityEt;
    this.cityHeader = cityHeader;
    this.csParentContainer = csParentContainer;
    this.fieldHolderHeader = fieldHolderHeader;
    this.fullNameEt = fullNameEt;
    this.nameHeader = nameHeader;
    this.rootFrame = rootFrame;
    this.paymentView = paymentView;
    this.scrollContainer = scrollContainer;
    this.stateHeader = stateHeader;
    this.stateSpinner = stateSpinner;
    this.streetEt = streetEt;
    this.streetHeader = streetHeader;
    this.toolbar = toolbar;
    this.verticalGuideline = verticalGuideline;
    this.zipcodeEt = zipcodeEt;
    this.zipcodeHeader = zipcodeHeader;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the layout is inflated without parent layout
    // params and is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes root the layout's own FrameLayout rather than the
    // parent, which the casts in bind depend on. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_credit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // The lookup order here decides which id is reported when several are absent. For example, if
    // both cityEt and zipcodeEt are missing, the block is left at cityEt and only that name
    // appears in the message.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById returns a generic type that is cast at this assignment. A view with this
      // id but of another class therefore fails with ClassCastException instead of returning null,
      // and the same holds for every typed lookup below.
      ButtonWithProgressView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.addPaymentFieldHolder;
      FieldHolder addPaymentFieldHolder = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentFieldHolder == null) {
        break missingId;
      }

      id = R.id.billingAddressCheckbox;
      AppCompatCheckBox billingAddressCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.cityEt;
      EditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.cityHeader;
      TextView cityHeader = ViewBindings.findChildViewById(rootView, id);
      if (cityHeader == null) {
        break missingId;
      }

      id = R.id.cs_parent_container;
      ConstraintLayout csParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (csParentContainer == null) {
        break missingId;
      }

      id = R.id.fieldHolderHeader;
      TextView fieldHolderHeader = ViewBindings.findChildViewById(rootView, id);
      if (fieldHolderHeader == null) {
        break missingId;
      }

      id = R.id.fullNameEt;
      EditText fullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEt == null) {
        break missingId;
      }

      id = R.id.name_header;
      TextView nameHeader = ViewBindings.findChildViewById(rootView, id);
      if (nameHeader == null) {
        break missingId;
      }

      // Unlike the other fields, rootFrame needs no lookup or null check because it is rootView
      // itself. This cast throws ClassCastException if the layout's top element is not a
      // FrameLayout, and it does so before paymentView is searched.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.paymentView;
      PaymentView paymentView = ViewBindings.findChildViewById(rootView, id);
      if (paymentView == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.stateHeader;
      TextView stateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      AppCompatSpinner stateSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.streetEt;
      EditText streetEt = ViewBindings.findChildViewById(rootView, id);
      if (streetEt == null) {
        break missingId;
      }

      id = R.id.streetHeader;
      TextView streetHeader = ViewBindings.findChildViewById(rootView, id);
      if (streetHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.zipcodeEt;
      EditText zipcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeEt == null) {
        break missingId;
      }

      id = R.id.zipcodeHeader;
      TextView zipcodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (zipcodeHeader == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field. It is the same object as rootFrame,
      // which fills the slot after nameHeader in the constructor's argument order.
      return new CreditCardBinding((FrameLayout) rootView, actionButton, addPaymentFieldHolder,
          billingAddressCheckbox, cityEt, cityHeader, csParentContainer, fieldHolderHeader,
          fullNameEt, nameHeader, rootFrame, paymentView, scrollContainer, stateHeader, stateSpinner,
          streetEt, streetHeader, toolbar, verticalGuideline, zipcodeEt, zipcodeHeader);
    }
    // getResourceName returns the id's full name in package:type/entry form, so the message names
    // the exact entry the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
