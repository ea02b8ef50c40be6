/*
 * Binds the contact dialog row layout to typed fields: a FrameLayout root holding call and SMS
 * ImageViews, a CircleImageView, a name TextView and an initials TextView. inflate creates the row
 * and passes its root to bind. bind resolves the five children by id in a fixed order and builds
 * the binding only if each one is present; otherwise it throws with the resource name of the first
 * id it could not find. Callers then reach the views through the public final fields, and the
 * FrameLayout through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltanix.hsd_android_v2.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactDialogRowViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView callBtn;

  @NonNull
  public final CircleImageView contactIcon;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView initials;

  @NonNull
  public final ImageView smsBtn;

  private ContactDialogRowViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView callBtn,
      @NonNull CircleImageView contactIcon, @NonNull TextView contactName,
      @NonNull TextView initials, @NonNull ImageView smsBtn) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.contactIcon = contactIcon;
    this.contactName = contactName;
    this.initials = initials;
    this.smsBtn = smsBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDialogRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the row's own FrameLayout instead of the parent, so bind can
    // cast it. parent still supplies layout params, and it must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.contact_dialog_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDialogRowViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Checks run in the order callBtn, contactIcon, contactName, initials, smsBtn. If both
    // initials and smsBtn were absent, id would still hold R.id.initials when the block is left,
    // so only that name is reported.
    missingId: {
      id = R.id.callBtn;
      ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.contactIcon;
      CircleImageView contactIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactIcon == null) {
        break missingId;
      }

      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.smsBtn;
      ImageView smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is itself a FrameLayout.
      return new ContactDialogRowViewBinding((FrameLayout) rootView, callBtn, contactIcon,
          contactName, initials, smsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
