/*
 * Binds an already built view tree for an invite dialog: a ConstraintLayout root holding a
 * material button, four text views, a header image and a progress bar. There is no inflate here,
 * so the caller must inflate the layout itself and pass its root to bind. bind either returns a
 * holder whose fields are all non-null or throws at the first view it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

public final class InviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptInviteButton;

  @NonNull
  public final TextView askLaterButton;

  @NonNull
  public final TextView declineInviteButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView headerImg;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ProgressBar progressBar;

  private InviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptInviteButton, @NonNull TextView askLaterButton,
      @NonNull TextView declineInviteButton, @NonNull TextView footerText,
      @NonNull ImageView headerImg, @NonNull TextView headerText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.acceptInviteButton = acceptInviteButton;
    this.askLaterButton = askLaterButton;
    this.declineInviteButton = declineInviteButton;
    this.footerText = footerText;
    this.headerImg = headerImg;
    this.headerText = headerText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // The seven lookups run in field order, and the first that returns null breaks out with id
    // still set to it. A tree missing several of these views is therefore reported by the earliest
    // one in this sequence: one lacking both footerText and headerImg reports footerText.
    missingId: {
      id = R.id.acceptInviteButton;
      // findChildViewById is generic, so if a view has this id but a different class, the implied
      // cast at this assignment throws ClassCastException instead of returning null.
      MaterialButton acceptInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptInviteButton == null) {
        break missingId;
      }

      id = R.id.askLaterButton;
      TextView askLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (askLaterButton == null) {
        break missingId;
      }

      id = R.id.declineInviteButton;
      TextView declineInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (declineInviteButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.headerImg;
      ImageView headerImg = ViewBindings.findChildViewById(rootView, id);
      if (headerImg == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here, even when every child was found.
      return new InviteDialogBinding((ConstraintLayout) rootView, acceptInviteButton, askLaterButton,
          declineInviteButton, footerText, headerImg, headerText, progressBar);
    }
    // This point is reached only through a break. The message uses the resource name of id rather
    // than its number, which makes the missing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
