/*
 * Entry points for creating, or attaching to a view, the binding for the activity_survey_refiner
 * layout. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component and pass to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding, and DataBinderMapperImpl makes the concrete object an
 * ActivitySurveyRefinerBindingImpl.
 */
package io.refiner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.refiner.R;

public abstract class ActivitySurveyRefinerBinding extends ViewDataBinding {

  public ActivitySurveyRefinerBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivitySurveyRefinerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurveyRefinerBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySurveyRefinerBinding>inflateInternal(inflater, R.layout.activity_survey_refiner, root, attachToRoot, component);
  }

  public static ActivitySurveyRefinerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurveyRefinerBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given and attachToRoot is false, so the inflated root is returned unattached.
    return ViewDataBinding.<ActivitySurveyRefinerBinding>inflateInternal(inflater, R.layout.activity_survey_refiner, null, false, component);
  }

  public static ActivitySurveyRefinerBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySurveyRefinerBinding bind(View view, Object component) {
    // The cast relies on the mapper returning this type for activity_survey_refiner; a view
    // without the expected tag makes the mapper throw instead.
    return (ActivitySurveyRefinerBinding)bind(component, view, R.layout.activity_survey_refiner);
  }
}
