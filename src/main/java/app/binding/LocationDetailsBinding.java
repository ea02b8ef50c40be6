/*
 * Gives typed access to the activity_location_details layout. Its FrameLayout root holds three
 * FormBoxEditTextView fields, an empty-state image and text, a recycler view, three material
 * buttons, a LinearLayout and a toolbar. The one-argument inflate calls the three-argument form
 * with no parent, which inflates the layout and then calls bind. bind resolves the eleven children
 * in a fixed order and either builds the holder or throws, naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

import us.cylevik.common.view.FormBoxEditTextView;

public final class LocationDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FormBoxEditTextView addressEditTextView;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  @NonNull
  public final MaterialButton lastButton;

  @NonNull
  public final LinearLayout lastNextButtonLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final FormBoxEditTextView nicknameEditTextView;

  @NonNull
  public final FormBoxEditTextView notesEditTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final Toolbar toolbar;

  private LocationDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull FormBoxEditTextView addressEditTextView, @NonNull ImageView emptyImageView,
      @NonNull TextView emptyTextView, @NonNull MaterialButton lastButton,
      @NonNull LinearLayout lastNextButtonLayout, @NonNull MaterialButton nextButton,
      @NonNull FormBoxEditTextView nicknameEditTextView,
      @NonNull FormBoxEditTextView notesEditTextView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton saveButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressEditTextView = addressEditTextView;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
    this.lastButton = lastButton;
    this.lastNextButtonLayout = lastNextButtonLayout;
    this.nextButton = nextButton;
    this.nicknameEditTextView = nicknameEditTextView;
    this.notesEditTextView = notesEditTextView;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means no container supplies layout params and nothing is attached, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params, and attaching is done separately by
    // addView. A true attachToParent with a null parent therefore throws NullPointerException at
    // the add.
    View root = inflater.inflate(R.layout.activity_location_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each of the eleven steps assigns id before its lookup. A null result jumps past the
    // constructor call with id naming that view. If, for example, both nextButton and toolbar were
    // absent, nextButton is reported, because it is looked up first.
    missingId: {
      id = R.id.addressEditTextView;
      // The lookup is generic, so a view found under this id that is not a FormBoxEditTextView
      // fails the implied cast with ClassCastException rather than being treated as missing.
      FormBoxEditTextView addressEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressEditTextView == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      ImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.lastButton;
      MaterialButton lastButton = ViewBindings.findChildViewById(rootView, id);
      if (lastButton == null) {
        break missingId;
      }

      id = R.id.lastNextButtonLayout;
      // The layout is held as a LinearLayout in its own field, apart from the button fields, so
      // callers can reach the container directly.
      LinearLayout lastNextButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNextButtonLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nicknameEditTextView;
      FormBoxEditTextView nicknameEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (nicknameEditTextView == null) {
        break missingId;
      }

      id = R.id.notesEditTextView;
      FormBoxEditTextView notesEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesEditTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Every child has been confirmed non-null by this point. Only the root's own class is still
      // unchecked, and this cast throws ClassCastException if it is not a FrameLayout.
      return new LocationDetailsBinding((FrameLayout) rootView, addressEditTextView, emptyImageView,
          emptyTextView, lastButton, lastNextButtonLayout, nextButton, nicknameEditTextView,
          notesEditTextView, recyclerView, saveButton, toolbar);
    }
    // getResourceName turns the failing integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
