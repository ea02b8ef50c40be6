/*
 * Entry points for creating, or attaching to a view, the binding for the fragment_survey_refiner
 * layout, exposing its WebView as a field. The overloads without a component fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package io.refiner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.refiner.R;

public abstract class FragmentSurveyRefinerBinding extends ViewDataBinding {

  /**
   * Set once by the constructor; FragmentSurveyRefinerBindingImpl passes in the view mapped from
   * R.id.web_view.
   */
  public final WebView webView;

  public FragmentSurveyRefinerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public static FragmentSurveyRefinerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyRefinerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSurveyRefinerBinding>inflateInternal(inflater, R.layout.fragment_survey_refiner, root, attachToRoot, component);
  }

  public static FragmentSurveyRefinerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyRefinerBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and does not attach, which leaves placing the root to the caller.
    return ViewDataBinding.<FragmentSurveyRefinerBinding>inflateInternal(inflater, R.layout.fragment_survey_refiner, null, false, component);
  }

  public static FragmentSurveyRefinerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSurveyRefinerBinding bind(View view, Object component) {
    // The cast expects the mapper to return a FragmentSurveyRefinerBindingImpl, which happens only
    // when the view's tag is the fragment layout's tag.
    return (FragmentSurveyRefinerBinding)bind(component, view, R.layout.fragment_survey_refiner);
  }
}
