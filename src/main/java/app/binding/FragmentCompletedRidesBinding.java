/*
 * Wraps a view tree whose root is a SwipeRefreshLayout and gives typed access to a RecyclerView
 * plus the image, text, background and Group views of an empty state. bind() is the only way to
 * get an instance. It looks up each child by ID, stops at the first one that is missing and throws
 * a NullPointerException naming it. Otherwise it casts the root and hands every reference to the
 * private constructor. The instance only holds references and does no work of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teltanix.hsd_android_v2.R;

/**
 * Binding whose root is itself a SwipeRefreshLayout. There is no inflate method, so callers
 * inflate the layout themselves and pass the root to bind().
 */
public final class FragmentCompletedRidesBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot(). After bind() it is the same object as
   * swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * fenreVelRv is the first view bind() looks up, so it is the one reported when the layout has
   * none of the required children.
   */
  @NonNull
  public final RecyclerView fenreVelRv;

  @NonNull
  public final ImageView emptyImageView;

  @NonNull
  public final TextView emptyTextView;

  /**
   * Declared as a plain View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View emptyViewBackground;

  /**
   * A ConstraintLayout Group is found by ID like any other child, so the layout must give it an ID
   * or bind() throws.
   */
  @NonNull
  public final Group emptyViews;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentCompletedRidesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView fenreVelRv, @NonNull ImageView emptyImageView,
      @NonNull TextView emptyTextView, @NonNull View emptyViewBackground,
      @NonNull Group emptyViews, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.fenreVelRv = fenreVelRv;
    this.emptyImageView = emptyImageView;
    this.emptyTextView = emptyTextView;
    this.emptyViewBackground = emptyViewBackground;
    this.emptyViews = emptyViews;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a SwipeRefreshLayout that contains all five child IDs. A missing child gives
   * a NullPointerException, and a child or root of the wrong class gives a ClassCastException.
   */
  @NonNull
  public static FragmentCompletedRidesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The lookups run in the same order as the fields. The first missing view stops the checks and
    // is the only one reported.
    missingId: {
      id = R.id.fenreVelRv;
      // The generic result is cast to RecyclerView on assignment, so a view of another class with
      // this ID throws ClassCastException instead of reaching the null check.
      RecyclerView fenreVelRv = ViewBindings.findChildViewById(rootView, id);
      if (fenreVelRv == null) {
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

      id = R.id.emptyViewBackground;
      View emptyViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBackground == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      Group emptyViews = ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      // swipeRefresh is the root itself rather than a child lookup, so it needs no null check. It
      // and getRoot() return the same object.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // Reached only when all five lookups returned non-null. This root cast repeats the one made
      // for swipeRefresh.
      return new FragmentCompletedRidesBinding((SwipeRefreshLayout) rootView, fenreVelRv,
          emptyImageView, emptyTextView, emptyViewBackground, emptyViews, swipeRefresh);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // bind() throws instead of returning null, so its @NonNull result is always a fully bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
