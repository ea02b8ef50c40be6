/*
 * Provides typed access to a preference screen made of three gender switches, a header, a terms
 * header with a RecyclerView list, a separator, a background view and a next button. bind() looks
 * up the nine children of an inflated FrameLayout root in field order. The first null result
 * leaves the labelled block, so the error path can name the missing resource. If every lookup
 * succeeds, the root is cast and all references go to the private constructor, which stores them
 * as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed views for the gender preference screen. All fields are non-null after bind().
 */
public final class FragmentGenderPrefBinding implements ViewBinding {
  /**
   * Exposed through getRoot() with its FrameLayout type, so callers can use it without a further
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final TextView genderHeader;

  /**
   * The female, male and non-binary switches are three independent views. Each is looked up and
   * checked on its own, so any one being absent stops bind().
   */
  @NonNull
  public final SwitchMaterial genderPrefFemale;

  @NonNull
  public final SwitchMaterial genderPrefMale;

  @NonNull
  public final SwitchMaterial genderPrefNonBinary;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView termsHeader;

  /**
   * The only RecyclerView here. The binding sets no adapter on it and only supplies the reference.
   */
  @NonNull
  public final RecyclerView termsList;

  private FragmentGenderPrefBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundGradient, @NonNull TextView genderHeader,
      @NonNull SwitchMaterial genderPrefFemale, @NonNull SwitchMaterial genderPrefMale,
      @NonNull SwitchMaterial genderPrefNonBinary, @NonNull MaterialButton nextButton,
      @NonNull View separator, @NonNull TextView termsHeader, @NonNull RecyclerView termsList) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.genderHeader = genderHeader;
    this.genderPrefFemale = genderPrefFemale;
    this.genderPrefMale = genderPrefMale;
    this.genderPrefNonBinary = genderPrefNonBinary;
    this.nextButton = nextButton;
    this.separator = separator;
    this.termsHeader = termsHeader;
    this.termsList = termsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Example: a layout with every ID except genderPrefMale passes the first three lookups and
   * breaks at the fourth with id set to R.id.genderPrefMale. It then throws a NullPointerException
   * naming that ID, and the later IDs are never checked.
   */
  @NonNull
  public static FragmentGenderPrefBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup. Its use after the block is legal because every break
    // follows an assignment.
    int id;
    missingId: {
      id = R.id.backgroundGradient;
      // Kept as a plain View, so any widget type with this ID is accepted. The same holds for
      // separator.
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.genderHeader;
      // The explicit cast throws ClassCastException for a view with this ID that is not a
      // TextView, while a null result passes the cast and reaches the check below.
      TextView genderHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderHeader == null) {
        break missingId;
      }

      id = R.id.genderPrefFemale;
      // The three switches must be SwitchMaterial or a subclass. A plain Switch with this ID
      // throws ClassCastException.
      SwitchMaterial genderPrefFemale = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (genderPrefFemale == null) {
        break missingId;
      }

      id = R.id.genderPrefMale;
      SwitchMaterial genderPrefMale = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (genderPrefMale == null) {
        break missingId;
      }

      id = R.id.genderPrefNonBinary;
      SwitchMaterial genderPrefNonBinary = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (genderPrefNonBinary == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // nextButton must be a MaterialButton or a subclass. A plain Button with this ID fails the
      // cast.
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.termsHeader;
      TextView termsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsHeader == null) {
        break missingId;
      }

      id = R.id.termsList;
      RecyclerView termsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (termsList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, checked only after all nine children were found.
      return new FragmentGenderPrefBinding((FrameLayout) rootView, backgroundGradient, genderHeader,
          genderPrefFemale, genderPrefMale, genderPrefNonBinary, nextButton, separator, termsHeader,
          termsList);
    }
    // id holds the last ID assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the package-qualified resource name, in the form
    // package:id/name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
