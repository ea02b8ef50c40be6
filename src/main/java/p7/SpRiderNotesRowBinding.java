/*
 * Gives typed access to the notes row's header and text views. inflate builds the layout detached,
 * attaches it only when asked, and always finishes through bind, which checks notesHeader and then
 * notesText and fails on the first one absent.
 */
package p7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout sp_rider_notes_row (written for the callers of this class, which name it but it was not in the tree). */
public final class SpRiderNotesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView notesHeader;

  @NonNull
  public final TextView notesText;

  private SpRiderNotesRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView notesHeader, @NonNull TextView notesText) {
    this.rootView = rootView;
    this.notesHeader = notesHeader;
    this.notesText = notesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpRiderNotesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpRiderNotesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here; the row joins it through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.sp_rider_notes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpRiderNotesRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notesHeader;
      TextView notesHeader = ViewBindings.findChildViewById(rootView, id);
      if (notesHeader == null) {
        break missingId;
      }

      id = R.id.notesText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose root is another type throws
      // ClassCastException.
      return new SpRiderNotesRowBinding((ConstraintLayout) rootView, notesHeader, notesText);
    }
    // id still holds the lookup that failed, so the message names that exact resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
