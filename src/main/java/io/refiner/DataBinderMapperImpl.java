/*
 * Maps layout resource ids and view tags to the two binding classes, one for the survey activity
 * layout and one for the survey fragment layout. getDataBinder turns a framework layout id into a
 * local id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the
 * expected layout tag and builds the matching Impl class. getLayoutId and LayoutTagMap run the
 * reverse path, from tag to layout id, and BrIdMap gives names for binding variable ids.
 */
package io.refiner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.refiner.databinding.ActivitySurveyRefinerBindingImpl;
import io.refiner.databinding.FragmentSurveyRefinerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYSURVEYREFINER = 1;

  private static final int LAYOUT_FRAGMENTSURVEYREFINER = 2;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, which the callers
   * below treat as an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survey_refiner, LAYOUT_ACTIVITYSURVEYREFINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_survey_refiner, LAYOUT_FRAGMENTSURVEYREFINER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // Example: R.layout.fragment_survey_refiner maps to 2, so the tag must equal
    // "layout/fragment_survey_refiner_0" to get a FragmentSurveyRefinerBindingImpl; an unknown
    // layout id maps to 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSURVEYREFINER: {
          if ("layout/activity_survey_refiner_0".equals(tag)) {
            return new ActivitySurveyRefinerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey_refiner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSURVEYREFINER: {
          if ("layout/fragment_survey_refiner_0".equals(tag)) {
            return new FragmentSurveyRefinerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_survey_refiner is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both give 0, the same value used for an unknown layout.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // For any layout id this overload ends by returning null; it throws only when a known layout's
    // first view has no tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for every id other than BR._all.
    return BrIdMap.brIdNames.get(localId);
  }

  public static class LayoutTagMap {
    public static final HashMap<String, Integer> layoutIdsByTag;

    static {
      layoutIdsByTag = new HashMap<String, Integer>(2);
      layoutIdsByTag.put("layout/activity_survey_refiner_0", R.layout.activity_survey_refiner);
      layoutIdsByTag.put("layout/fragment_survey_refiner_0", R.layout.fragment_survey_refiner);
    }
  }

  public static class BrIdMap {
    public static final SparseArray<String> brIdNames;

    static {
      brIdNames = new SparseArray<String>(1);
      brIdNames.put(BR._all, "_all");
    }
  }

}
