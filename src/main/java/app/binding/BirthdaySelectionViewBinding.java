/*
 * Wraps the birthday selection layout so that its root ConstraintLayout, the EditText and its
 * header TextView can be reached through typed fields instead of repeated lookups. inflate builds
 * the layout and hands its root to bind. bind finds both child views by id, then either returns a
 * binding that holds them or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BirthdaySelectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText birthdayEt;

  @NonNull
  public final TextView birthdayHeader;

  private BirthdaySelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText birthdayEt, @NonNull TextView birthdayHeader) {
    this.rootView = rootView;
    this.birthdayEt = birthdayEt;
    this.birthdayHeader = birthdayHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view, which bind then
    // casts. parent is still passed so that its layout params are applied, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.birthday_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaySelectionViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.birthday_et;
      EditText birthdayEt = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEt == null) {
        break missingId;
      }

      id = R.id.birthday_header;
      TextView birthdayHeader = ViewBindings.findChildViewById(rootView, id);
      if (birthdayHeader == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new BirthdaySelectionViewBinding((ConstraintLayout) rootView, birthdayEt,
          birthdayHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
