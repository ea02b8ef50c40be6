/*
 * Binds the five child views of the relationship-confirmed layout, whose root is a
 * ConstraintLayout: four TextViews and one MaterialButton. The inflate overloads create the
 * layout, attach it only on request and pass its root to bind. bind finds each view by ID in order
 * and throws on the first one absent, naming it. Otherwise it builds the object, whose getRoot
 * returns the bound root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/** Binds layout fragment_relationship_confirmed (written for the callers of this class, which name it but it was not in the tree). */
public final class RelationshipConfirmedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView relationshipText;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView info3;

  @NonNull
  public final MaterialButton doneButton;

  /**
   * Typed as a TextView despite its name, so only TextView members, such as setOnClickListener,
   * are available on it without a cast.
   */
  @NonNull
  public final TextView contactSupportButton;

  /**
   * Private; bind is the only caller and passes the views in the order the fields are declared.
   */
  private RelationshipConfirmedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView relationshipText, @NonNull TextView footer, @NonNull TextView info3, @NonNull MaterialButton doneButton, @NonNull TextView contactSupportButton) {
    this.rootView = rootView;
    this.relationshipText = relationshipText;
    this.footer = footer;
    this.info3 = info3;
    this.doneButton = doneButton;
    this.contactSupportButton = contactSupportButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelationshipConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelationshipConfirmedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the layout's own root because attachToRoot is false; parent is used only for
    // layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.fragment_relationship_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelationshipConfirmedBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labelled block with id set to that view's ID. If info3
    // were absent, doneButton and contactSupportButton would not be looked up and the error would
    // name info3.
    missingId: {
      id = R.id.relationshipText;
      TextView relationshipText = ViewBindings.findChildViewById(rootView, id);
      if (relationshipText == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.info3;
      TextView info3 = ViewBindings.findChildViewById(rootView, id);
      if (info3 == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      // All five views were found; the cast requires the bound root to be a ConstraintLayout.
      return new RelationshipConfirmedBinding((ConstraintLayout) rootView, relationshipText, footer, info3, doneButton, contactSupportButton);
    }
    // Names the failing ID so the NullPointerException below says which view the layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
