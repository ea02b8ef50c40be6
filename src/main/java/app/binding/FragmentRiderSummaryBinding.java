/*
 * Gives typed access to the children of an inflated screen with a gradient background, header
 * texts, a RecyclerView list, a next button and a NestedScrollView. bind searches the root for
 * each id in order, exits the labelled block at the first null and throws a NullPointerException
 * naming that resource. When all are found, the root is cast to ConstraintLayout and handed, with
 * the children, to the private constructor. The same root object ends up in both the private
 * rootView and the public rootLayout, and every field is set once.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teltanix.hsd_android_v2.R;

/**
 * Holds typed references to the instructions screen views. rootLayout is the root itself, not a
 * separate child.
 */
public final class FragmentRiderSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundGradient;

  @NonNull
  public final TextView contactSupportButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerContentContainer;

  /**
   * Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView instructionsList;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A NestedScrollView, unlike the ScrollView scrollContainer in other bindings, so a plain
   * ScrollView under this id throws ClassCastException in bind.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView subHeader;

  /**
   * Called only from bind once every lookup is non-null; it copies the references without checks.
   */
  private FragmentRiderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundGradient,
      @NonNull TextView contactSupportButton, @NonNull TextView header,
      @NonNull ConstraintLayout headerContentContainer, @NonNull RecyclerView instructionsList,
      @NonNull MaterialButton nextButton, @NonNull ConstraintLayout rootLayout,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.backgroundGradient = backgroundGradient;
    this.contactSupportButton = contactSupportButton;
    this.header = header;
    this.headerContentContainer = headerContentContainer;
    this.instructionsList = instructionsList;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.scrollContainer = scrollContainer;
    this.subHeader = subHeader;
  }

  /**
   * Returns the same ConstraintLayout that rootLayout holds.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: with instructionsList missing, the break leaves id at R.id.instructionsList, so the
   * exception names it. The root cast and the scrollContainer and subHeader lookups are then never
   * reached.
   */
  @NonNull
  public static FragmentRiderSummaryBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Checks views in field order, which sets which absent view is reported when several are
    // missing.
    missingId: {
      id = R.id.backgroundGradient;
      View backgroundGradient = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGradient == null) {
        break missingId;
      }

      id = R.id.contactSupportButton;
      TextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContentContainer;
      ConstraintLayout headerContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContentContainer == null) {
        break missingId;
      }

      id = R.id.instructionsList;
      // The RecyclerView type comes from the variable, so a view of another class under
      // instructionsList throws ClassCastException rather than being reported as missing.
      RecyclerView instructionsList = ViewBindings.findChildViewById(rootView, id);
      if (instructionsList == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is taken by casting the passed view rather than by lookup, so it is never
      // reported as missing. Views checked after this point still use id.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scrollContainer;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // rootView and rootLayout are passed the same object.
      return new FragmentRiderSummaryBinding((ConstraintLayout) rootView, backgroundGradient,
          contactSupportButton, header, headerContentContainer, instructionsList, nextButton,
          rootLayout, scrollContainer, subHeader);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is resolved through the root's Resources, so the message shows the full resource
    // name rather than the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
