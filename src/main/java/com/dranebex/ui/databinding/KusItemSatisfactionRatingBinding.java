/*
 * Binds the five rating ImageViews of the kus_item_satisfaction_rating layout, whose root is a
 * LinearLayout, into final fields numbered one to five in lookup order. inflate creates the tree,
 * adds it to a parent when asked and passes it to bind. bind checks the five ids in order and
 * builds the binding only when all of them are found.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranebex.ui.R;

public final class KusItemSatisfactionRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields ivRating1 to ivRating5 map one to one to ids iv_rating_1 to iv_rating_5; they hold only
   * view references and no rating state.
   */
  @NonNull
  public final ImageView ivRating1;

  @NonNull
  public final ImageView ivRating2;

  @NonNull
  public final ImageView ivRating3;

  @NonNull
  public final ImageView ivRating4;

  @NonNull
  public final ImageView ivRating5;

  private KusItemSatisfactionRatingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRating1, @NonNull ImageView ivRating2, @NonNull ImageView ivRating3,
      @NonNull ImageView ivRating4, @NonNull ImageView ivRating5) {
    this.rootView = rootView;
    this.ivRating1 = ivRating1;
    this.ivRating2 = ivRating2;
    this.ivRating3 = ivRating3;
    this.ivRating4 = ivRating4;
    this.ivRating5 = ivRating5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusItemSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusItemSatisfactionRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root pick up layout params from it. When
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.kus_item_satisfaction_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusItemSatisfactionRatingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from 1 to 5 and stop at the first null, so if both iv_rating_2 and iv_rating_4
    // are absent the exception names iv_rating_2.
    missingId: {
      id = R.id.iv_rating_1;
      ImageView ivRating1 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating1 == null) {
        break missingId;
      }

      id = R.id.iv_rating_2;
      ImageView ivRating2 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating2 == null) {
        break missingId;
      }

      id = R.id.iv_rating_3;
      ImageView ivRating3 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating3 == null) {
        break missingId;
      }

      id = R.id.iv_rating_4;
      ImageView ivRating4 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating4 == null) {
        break missingId;
      }

      id = R.id.iv_rating_5;
      ImageView ivRating5 = ViewBindings.findChildViewById(rootView, id);
      if (ivRating5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new KusItemSatisfactionRatingBinding((LinearLayout) rootView, ivRating1, ivRating2,
          ivRating3, ivRating4, ivRating5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
