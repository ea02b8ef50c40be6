/*
 * Binds an autocomplete field inside a text input layout, plus a border view, a header and an
 * error message, all under a ConstraintLayout root. inflate builds the tree and always ends in
 * bind. bind looks up each child by id, casts it to the expected widget type, and builds the
 * binding only when all five are present. A missing view makes bind throw with the resource name
 * of its id.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputDropdownBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialAutoCompleteTextView autoCompleteField;

  /**
   * Held as a plain View, so bind applies no cast to it.
   */
  public final View autocompleteBorder;

  public final TextInputLayout dropdownView;

  public final TextView errorMessage;

  public final TextView header;

  private InputDropdownBinding(ConstraintLayout rootView,
      MaterialAutoCompleteTextView autoCompleteField, View autocompleteBorder,
      TextInputLayout dropdownView, TextView errorMessage,
      TextView header) {
    this.rootView = rootView;
    this.autoCompleteField = autoCompleteField;
    this.autocompleteBorder = autocompleteBorder;
    this.dropdownView = dropdownView;
    this.errorMessage = errorMessage;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false and adds to parent afterwards only if asked, so the returned
   * binding is the same whether or not it was attached.
   */
  public static InputDropdownBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputDropdownBinding bind(View rootView) {
    int id;
    // The order of the checks decides which id is reported when several views are missing: the
    // autocomplete field is checked first and the header last.
    missingId: {
      id = ResourceIds.autoCompleteField;
      MaterialAutoCompleteTextView autoCompleteField =
          (MaterialAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteField == null) {
        break missingId;
      }

      id = ResourceIds.autocompleteBorder;
      View autocompleteBorder = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteBorder == null) {
        break missingId;
      }

      id = ResourceIds.dropdownView;
      TextInputLayout dropdownView = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dropdownView == null) {
        break missingId;
      }

      id = ResourceIds.errorMessage;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = ResourceIds.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new InputDropdownBinding((ConstraintLayout) rootView, autoCompleteField,
          autocompleteBorder, dropdownView, errorMessage, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
