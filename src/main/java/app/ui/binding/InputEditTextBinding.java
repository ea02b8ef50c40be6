/*
 * Binds a header, an input field and an error message found by id under a ConstraintLayout root.
 * inflate builds the tree and delegates to bind, which throws with the id's resource name if any
 * child is missing.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputEditTextBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView errorMessage;

  public final TextView header;

  public final EditText inputField;

  private InputEditTextBinding(ConstraintLayout rootView,
      TextView errorMessage, TextView header, EditText inputField) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.header = header;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent is used for layout params during inflation; the explicit addView is what attaches the
   * view, and it needs a non-null parent when attachToParent is true.
   */
  public static InputEditTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_input_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputEditTextBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it still holds the lookup that
    // failed. For example, with no header in the tree the message names the header id, and
    // inputField is never searched.
    missingId: {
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

      id = ResourceIds.inputField;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      return new InputEditTextBinding((ConstraintLayout) rootView, errorMessage, header,
          inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
