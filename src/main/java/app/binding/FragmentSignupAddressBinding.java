/*
 * Maps an already inflated address sign up layout onto typed fields. bind looks up the edit text,
 * then the text view, under the given root. The first absent one ends the block and raises an
 * exception naming it. When both exist, the root is cast to ScrollView and handed to the private
 * constructor, and getRoot returns that same root object.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the address sign up form whose root is a ScrollView, so the root holds a single direct
 * child.
 */
public final class FragmentSignupAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText addressSignUpEditText;

  @NonNull
  public final TextView addressSignUpTextView;

  /**
   * Private, so bind is the only source of instances and every field holds a view that was found.
   */
  private FragmentSignupAddressBinding(@NonNull ScrollView rootView,
      @NonNull EditText addressSignUpEditText, @NonNull TextView addressSignUpTextView) {
    this.rootView = rootView;
    this.addressSignUpEditText = addressSignUpEditText;
    this.addressSignUpTextView = addressSignUpTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupAddressBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The layout ids end in Et and Tv, while the fields use the full EditText and TextView
      // names.
      id = R.id.addressSignUpEt;
      EditText addressSignUpEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressSignUpEditText == null) {
        break missingId;
      }

      id = R.id.addressSignUpTv;
      TextView addressSignUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressSignUpTextView == null) {
        break missingId;
      }

      // Both views are required; the root cast fails if the layout root is not a ScrollView.
      return new FragmentSignupAddressBinding((ScrollView) rootView, addressSignUpEditText,
          addressSignUpTextView);
    }
    // The name has the form package:id/entry, so a missing edit text ends the message with
    // id/addressSignUpEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
