/*
 * Wraps an already inflated view tree whose root is a FrameLayout and exposes seven of its
 * children as final typed fields: four radio buttons, the radio group, a text view and a linear
 * layout. The private constructor is called only from the static bind method, so bind is the one
 * way to get an instance. bind looks each child up by id in a fixed order and either returns a
 * binding with every field set or throws, naming the first id it could not find. The root is held
 * twice, privately for getRoot and publicly as rootLayout, and both refer to the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.ResourceIds;

public final class DevOptionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton devLocalRadioButton;

  @NonNull
  public final TextView devOptionsDescriptionTextView;

  @NonNull
  public final LinearLayout devOptionsLayout;

  @NonNull
  public final RadioButton devProductionRadioButton;

  @NonNull
  public final RadioButton devQaRadioButton;

  @NonNull
  public final RadioGroup devServerRadioGroup;

  @NonNull
  public final RadioButton devStagingRadioButton;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private DevOptionsBinding(@NonNull FrameLayout rootView, @NonNull RadioButton devLocalRadioButton,
      @NonNull TextView devOptionsDescriptionTextView, @NonNull LinearLayout devOptionsLayout,
      @NonNull RadioButton devProductionRadioButton, @NonNull RadioButton devQaRadioButton,
      @NonNull RadioGroup devServerRadioGroup, @NonNull RadioButton devStagingRadioButton,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.devLocalRadioButton = devLocalRadioButton;
    this.devOptionsDescriptionTextView = devOptionsDescriptionTextView;
    this.devOptionsLayout = devOptionsLayout;
    this.devProductionRadioButton = devProductionRadioButton;
    this.devQaRadioButton = devQaRadioButton;
    this.devServerRadioGroup = devServerRadioGroup;
    this.devStagingRadioButton = devStagingRadioButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Preconditions: rootView must be a FrameLayout, and each id must match a view of the type it is
   * cast to. A view of another type fails its cast with ClassCastException instead of reaching the
   * missing-view message.
   */
  @NonNull
  public static DevOptionsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Any null lookup breaks out of this block to the throw below, and only a run through to the
    // end returns. So the first missing id in this order is the one reported: if the description
    // text view is absent, id holds DevOptionsDescriptionTextView and the five later lookups never
    // run.
    missingId: {
      id = ResourceIds.DevLocalRadioButton;
      RadioButton devLocalRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (devLocalRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.DevOptionsDescriptionTextView;
      TextView devOptionsDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (devOptionsDescriptionTextView == null) {
        break missingId;
      }

      id = ResourceIds.DevOptionsLayout;
      LinearLayout devOptionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (devOptionsLayout == null) {
        break missingId;
      }

      id = ResourceIds.DevProductionRadioButton;
      RadioButton devProductionRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (devProductionRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.DevQaRadioButton;
      RadioButton devQaRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (devQaRadioButton == null) {
        break missingId;
      }

      id = ResourceIds.DevServerRadioGroup;
      RadioGroup devServerRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (devServerRadioGroup == null) {
        break missingId;
      }

      id = ResourceIds.DevStagingRadioButton;
      RadioButton devStagingRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (devStagingRadioButton == null) {
        break missingId;
      }

      // Same object as rootView, cast again so it can also be exposed through the public
      // rootLayout field.
      FrameLayout rootLayout = (FrameLayout) rootView;

      return new DevOptionsBinding((FrameLayout) rootView, devLocalRadioButton,
          devOptionsDescriptionTextView, devOptionsLayout, devProductionRadioButton,
          devQaRadioButton, devServerRadioGroup, devStagingRadioButton, rootLayout);
    }
    // The local variable can share the label's name because labels and variables are separate
    // namespaces in Java. getResourceName turns the int id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
