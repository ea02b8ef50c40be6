/*
 * Wraps the seven child views of the location-chooser layout, a ConstraintLayout, in one object
 * with a non-null field for each. The inflate overloads inflate the layout, attach it only on
 * request and pass its root to bind. bind finds the views by ID in a fixed order and throws on the
 * first one it cannot find. Otherwise it builds the object through the private constructor, and
 * getRoot then returns the same root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teltanix.hsd_android_v2.R;

/** Binds layout location_chooser_activity (written for the callers of this class, which name it but it was not in the tree). */
public final class LocationChooserActivityBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; every public field is a view found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  /**
   * Only bind calls this, after every argument has passed its null check, which is why the fields
   * can be marked non-null.
   */
  private LocationChooserActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView closeButton, @NonNull TextView titleLabel, @NonNull SearchView searchView, @NonNull ProgressBar progressBar, @NonNull RecyclerView resultList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleLabel = titleLabel;
    this.searchView = searchView;
    this.progressBar = progressBar;
    this.resultList = resultList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationChooserActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created unattached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationChooserActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false returns the inflated root instead of parent, while still letting
    // parent shape the root's layout params.
    View root = inflater.inflate(R.layout.location_chooser_activity, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationChooserActivityBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break as soon as one lookup returns null, leaving id set to that view's
    // ID; a missing searchView, for example, stops progressBar, resultList and emptyText from
    // being checked.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LocationChooserActivityBinding((ConstraintLayout) rootView, backButton, closeButton, titleLabel, searchView, progressBar, resultList, emptyText);
    }
    // getResourceName gives the full name of the failing ID, which becomes the end of the
    // exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
