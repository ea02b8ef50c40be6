/*
 * Binds a screen whose root is a SwipeRefreshLayout, exposing a list, welcome and cancel texts,
 * and a set of empty-state views as typed fields. bind looks up seven children by id in a fixed
 * order and takes the refresh layout from the root itself. It constructs the binding only if every
 * lookup found a view; the first missing id is reported through a NullPointerException carrying
 * its resource name. No inflate method exists here, so the caller provides an inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltanix.hsd_android_v2.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyRidesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView cancelText;

  /**
   * Typed as plain View, so bind assigns it without a cast, and any view class with this id is
   * accepted.
   */
  @NonNull
  public final View emptyViewBackground;

  /**
   * A ConstraintLayout Group, a helper that refers to other views by id rather than containing
   * them; it is still looked up like any child.
   */
  @NonNull
  public final Group emptyViews;

  @NonNull
  public final ImageView myRidesEmptyImageView;

  @NonNull
  public final TextView myRidesEmptyTextView;

  @NonNull
  public final RecyclerView myRidesListView;

  /**
   * The same object as getRoot's result, exposed a second time under its layout name.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView welcomeMsg;

  private MyRidesBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView cancelText,
      @NonNull View emptyViewBackground, @NonNull Group emptyViews,
      @NonNull ImageView myRidesEmptyImageView, @NonNull TextView myRidesEmptyTextView,
      @NonNull RecyclerView myRidesListView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView welcomeMsg) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.emptyViewBackground = emptyViewBackground;
    this.emptyViews = emptyViews;
    this.myRidesEmptyImageView = myRidesEmptyImageView;
    this.myRidesEmptyTextView = myRidesEmptyTextView;
    this.myRidesListView = myRidesListView;
    this.refreshLayout = refreshLayout;
    this.welcomeMsg = welcomeMsg;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRidesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.emptyViewBackground;
      // Unlike the other lookups, this result is not cast, so only a null result can make this
      // step fail.
      View emptyViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBackground == null) {
        break missingId;
      }

      id = R.id.emptyViews;
      Group emptyViews = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyViews == null) {
        break missingId;
      }

      id = R.id.myRidesEmptyImageView;
      ImageView myRidesEmptyImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (myRidesEmptyImageView == null) {
        break missingId;
      }

      id = R.id.myRidesEmptyTextView;
      TextView myRidesEmptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myRidesEmptyTextView == null) {
        break missingId;
      }

      id = R.id.myRidesListView;
      RecyclerView myRidesListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (myRidesListView == null) {
        break missingId;
      }

      // Taken from rootView directly, so this step needs no id check; a root of another type
      // throws ClassCastException here, before the welcomeMsg lookup runs.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.welcomeMsg;
      TextView welcomeMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeMsg == null) {
        break missingId;
      }

      return new MyRidesBinding((SwipeRefreshLayout) rootView, cancelText, emptyViewBackground,
          emptyViews, myRidesEmptyImageView, myRidesEmptyTextView, myRidesListView, refreshLayout,
          welcomeMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
