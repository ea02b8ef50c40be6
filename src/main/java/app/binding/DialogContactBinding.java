/*
 * Pairs a contact list with its header and footer text under a LinearLayout root; bind finds the
 * three children by id and returns the binding with the root also stored as container, or else
 * throws an exception naming the first child it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

/**
 * Binds a LinearLayout root that also serves as the container field, plus header, footer and
 * RecyclerView children.
 */
public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactFooter;

  @NonNull
  public final TextView contactHeader;

  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final LinearLayout container;

  /**
   * Reached only from bind, after all three lookups succeed.
   */
  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull TextView contactFooter,
      @NonNull TextView contactHeader, @NonNull RecyclerView contactList,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.contactFooter = contactFooter;
    this.contactHeader = contactHeader;
    this.contactList = contactList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Only the three child views are searched; a missing one breaks out with its id set for the
    // error message.
    missingId: {
      // The footer is looked up before the header, so when both are missing the footer's id is the
      // one reported.
      id = R.id.contactFooter;
      TextView contactFooter = ViewBindings.findChildViewById(rootView, id);
      if (contactFooter == null) {
        break missingId;
      }

      id = R.id.contactHeader;
      TextView contactHeader = ViewBindings.findChildViewById(rootView, id);
      if (contactHeader == null) {
        break missingId;
      }

      id = R.id.contactList;
      // contactList must be a RecyclerView or a subclass; another view type under this id throws
      // ClassCastException at the assignment.
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      // container is the root itself rather than a child lookup, so it and getRoot() always return
      // the same LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // Both casts need a LinearLayout root; any other root type throws ClassCastException, but
      // only after the children are found.
      return new DialogContactBinding((LinearLayout) rootView, contactFooter, contactHeader,
          contactList, container);
    }
    // Resolves the failing id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
