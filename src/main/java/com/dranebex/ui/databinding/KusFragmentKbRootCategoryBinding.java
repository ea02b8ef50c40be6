/*
 * Connects the knowledge-base root-category layout, kus_fragment_kb_root_category, to typed
 * references for its app bar, category list, empty and no-network states, offline banner and
 * watermark. inflate builds the tree and delegates to bind, which requires six children, wraps
 * included layouts in their own bindings, and throws on the first required id absent. The loading
 * spinner, search toolbar and plain toolbar are looked up without a check and stay null when the
 * layout lacks them. Callers must null-check those three fields.
 */
package com.dranebex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dranebex.ui.R;

public final class KusFragmentKbRootCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final KusViewEmptyKbBinding emptySearchView;

  @NonNull
  public final AppCompatImageView dranebexWatermark;

  /**
   * Null when the inflated layout has no loading_spinner id, because bind does not require it.
   */
  @Nullable
  public final ProgressBar loadingSpinner;

  @NonNull
  public final KusViewNoNetworkBinding noNetworkView;

  @NonNull
  public final KusViewOfflineBannerBinding offlineBanner;

  @NonNull
  public final RecyclerView rvKbCategories;

  /**
   * Null together with its underlying view, because bind creates a KusAppbarKbBinding only when
   * search_toolbar is found.
   */
  @Nullable
  public final KusAppbarKbBinding searchToolbar;

  @Nullable
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after every required argument was checked.
   */
  private KusFragmentKbRootCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull KusViewEmptyKbBinding emptySearchView,
      @NonNull AppCompatImageView dranebexWatermark, @Nullable ProgressBar loadingSpinner,
      @NonNull KusViewNoNetworkBinding noNetworkView,
      @NonNull KusViewOfflineBannerBinding offlineBanner,
      @NonNull RecyclerView rvKbCategories, @Nullable KusAppbarKbBinding searchToolbar,
      @Nullable Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptySearchView = emptySearchView;
    this.dranebexWatermark = dranebexWatermark;
    this.loadingSpinner = loadingSpinner;
    this.noNetworkView = noNetworkView;
    this.offlineBanner = offlineBanner;
    this.rvKbCategories = rvKbCategories;
    this.searchToolbar = searchToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KusFragmentKbRootCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then attaches manually; parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static KusFragmentKbRootCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.kus_fragment_kb_root_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KusFragmentKbRootCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Required lookups run in field order, so a layout missing both appbar and rv_kb_categories
    // reports appbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.empty_search_view;
      View emptySearchView = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchView == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always receives a real view.
      KusViewEmptyKbBinding binding_emptySearchView = KusViewEmptyKbBinding.bind(emptySearchView);

      id = R.id.dranebex_watermark;
      AppCompatImageView dranebexWatermark = ViewBindings.findChildViewById(rootView, id);
      if (dranebexWatermark == null) {
        break missingId;
      }

      // Optional: may be null.
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.no_network_view;
      View noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }
      KusViewNoNetworkBinding binding_noNetworkView = KusViewNoNetworkBinding.bind(noNetworkView);

      id = R.id.offline_banner;
      View offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }
      KusViewOfflineBannerBinding binding_offlineBanner = KusViewOfflineBannerBinding.bind(offlineBanner);

      id = R.id.rv_kb_categories;
      RecyclerView rvKbCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvKbCategories == null) {
        break missingId;
      }

      // An optional include: absence gives a null binding instead of a break, and the next step
      // overwrites id, so this id never reaches the error message.
      id = R.id.search_toolbar;
      View searchToolbar = ViewBindings.findChildViewById(rootView, id);
      KusAppbarKbBinding binding_searchToolbar;
      if (searchToolbar != null) {
        binding_searchToolbar = KusAppbarKbBinding.bind(searchToolbar);
      } else {
        binding_searchToolbar = null;
      }

      // Optional: may be null.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);

      // Reached once all six required views are found; the three optional fields may still be
      // null.
      return new KusFragmentKbRootCategoryBinding((CoordinatorLayout) rootView, appbar,
          binding_emptySearchView, dranebexWatermark, loadingSpinner, binding_noNetworkView,
          binding_offlineBanner, rvKbCategories, binding_searchToolbar, toolbar);
    }
    // id is the last required lookup that broke, for example R.id.offline_banner when everything
    // before it exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
