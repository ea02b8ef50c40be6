/*
 * Wraps the kus_view_offline_banner layout, a LinearLayout with no bound children, so the binding
 * exposes only its root. inflate creates the tree and attaches it when asked, and bind wraps it
 * without any id lookup.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dranebex.ui.R;

public final class KusViewOfflineBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private KusViewOfflineBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusViewOfflineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KusViewOfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.kus_view_offline_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusViewOfflineBannerBinding bind(@NonNull View rootView) {
    // With no children to look up, bind's only checks are this null test and the cast to
    // LinearLayout below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KusViewOfflineBannerBinding((LinearLayout) rootView);
  }
}
