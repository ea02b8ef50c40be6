/*
 * Typed holder for a layout's action button, body and header texts, header image and secondary
 * button. Callers inflate it, optionally into a parent, or bind an existing tree. bind resolves
 * all five children in a fixed order and either returns a fully populated binding or throws naming
 * the first id it could not find.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GenericDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button actionButton;

  public final TextView body;

  public final TextView header;

  public final ImageView headerImage;

  /**
   * The cast only requires a TextView, so a Button in the layout also fits, since Button extends
   * TextView.
   */
  public final TextView secondaryButton;

  private GenericDialogBinding(ConstraintLayout rootView, Button actionButton,
      TextView body, TextView header, ImageView headerImage,
      TextView secondaryButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.body = body;
    this.header = header;
    this.headerImage = headerImage;
    this.secondaryButton = secondaryButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent and no attachment; with a null parent the inflater builds no layout
   * params from the root's own layout attributes.
   */
  public static GenericDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GenericDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first null jumps out of the labeled block, so id
   * names exactly that view in the exception message.
   */
  public static GenericDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.body;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = ResourceIds.header;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.headerImage;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      TextView secondaryButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found, so a wrong root type fails
      // with ClassCastException after the lookups.
      return new GenericDialogBinding((ConstraintLayout) rootView, actionButton, body, header,
          headerImage, secondaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
