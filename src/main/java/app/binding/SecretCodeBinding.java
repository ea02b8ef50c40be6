/*
 * Binds an already inflated secret-code view tree: a FrameLayout root holding a next button, two
 * text views and an edit text. The caller inflates the layout itself and passes the root to bind.
 * bind finds the four children in order and either returns a filled holder or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

public final class SecretCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView secretCodeInfo;

  @NonNull
  public final TextView secretCodeWordHeader;

  @NonNull
  public final EditText secretWordEditText;

  private SecretCodeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton nextButton,
      @NonNull TextView secretCodeInfo, @NonNull TextView secretCodeWordHeader,
      @NonNull EditText secretWordEditText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.secretCodeInfo = secretCodeInfo;
    this.secretCodeWordHeader = secretCodeWordHeader;
    this.secretWordEditText = secretWordEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecretCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Every lookup records its id first, so breaking out of the block leaves id pointing at the
    // earliest missing view in this sequence.
    missingId: {
      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The resource ids here are underscored, such as secret_code_info, and differ from the field
      // names, so error messages show the resource form.
      id = R.id.secret_code_info;
      TextView secretCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeInfo == null) {
        break missingId;
      }

      id = R.id.secret_code_word_header;
      TextView secretCodeWordHeader = ViewBindings.findChildViewById(rootView, id);
      if (secretCodeWordHeader == null) {
        break missingId;
      }

      id = R.id.secret_word_et;
      // The field is typed as EditText, so a view under secret_word_et of an unrelated class fails
      // the implied cast with ClassCastException.
      EditText secretWordEditText = ViewBindings.findChildViewById(rootView, id);
      if (secretWordEditText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new SecretCodeBinding((FrameLayout) rootView, nextButton, secretCodeInfo,
          secretCodeWordHeader, secretWordEditText);
    }
    // The failing integer id is turned into its full resource name, so the message identifies the
    // view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
