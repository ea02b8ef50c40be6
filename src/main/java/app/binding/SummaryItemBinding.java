/*
 * Binds an item view with a ConstraintLayout root to three required children: a bullet view and
 * two TextViews. inflate produces the view detached, attaches it only on request, and then passes
 * the inflated root to bind. bind looks up the three ids in order and either returns the holder or
 * throws with the resource name of the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

public final class SummaryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view type carrying the bullet id is accepted.
   */
  @NonNull
  public final View bullet;

  @NonNull
  public final TextView codeWord;

  @NonNull
  public final TextView description;

  private SummaryItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bullet,
      @NonNull TextView codeWord, @NonNull TextView description) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.codeWord = codeWord;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach off so that bind receives the item root rather than the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.view_summary_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id set to that view's id. For example, if bullet is found
    // but codeWord is absent, the exception names codeWord, and description is never looked up.
    missingId: {
      id = R.id.bullet;
      View bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.codeWord;
      TextView codeWord = ViewBindings.findChildViewById(rootView, id);
      if (codeWord == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // after all three lookups succeed.
      return new SummaryItemBinding((ConstraintLayout) rootView, bullet, codeWord, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
