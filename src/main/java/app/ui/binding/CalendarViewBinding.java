/*
 * Gives typed access to a layout's pager, seven day labels and spacer. inflate builds the view
 * tree and passes it to bind, which looks up each child by id and wraps them all in one immutable
 * holder. bind also works on a tree inflated elsewhere, as long as it has the same ids. Each
 * binding only keeps final references into one view tree, and a missing id stops construction with
 * an exception that names it.
 */
package app.ui.binding;

import com.teltanix.hsd_android_v2.R;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ResourceIds;
import us.cylevik.common.calendar.view.CalendarViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once in the private constructor, so only bind can create an
 * instance and no reference can be swapped later.
 */
public final class CalendarViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * container is the root view itself, not a child, so it always equals getRoot().
   */
  public final ConstraintLayout container;

  public final CalendarViewPager calendarViewPager;

  public final TextView dayLabel1;

  public final TextView dayLabel2;

  public final TextView dayLabel3;

  public final TextView dayLabel4;

  public final TextView dayLabel5;

  public final TextView dayLabel6;

  public final TextView dayLabel7;

  public final Space topSpacer;

  private CalendarViewBinding(ConstraintLayout rootView,
      ConstraintLayout container, CalendarViewPager calendarViewPager,
      TextView dayLabel1, TextView dayLabel2, TextView dayLabel3,
      TextView dayLabel4, TextView dayLabel5, TextView dayLabel6,
      TextView dayLabel7, Space topSpacer) {
    this.rootView = rootView;
    this.container = container;
    this.calendarViewPager = calendarViewPager;
    this.dayLabel1 = dayLabel1;
    this.dayLabel2 = dayLabel2;
    this.dayLabel3 = dayLabel3;
    this.dayLabel4 = dayLabel4;
    this.dayLabel5 = dayLabel5;
    this.dayLabel6 = dayLabel6;
    this.dayLabel7 = dayLabel7;
    this.topSpacer = topSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated against parent with attach set to false, so parent can supply layout
   * params without taking the view. The view is added afterwards only when attachToParent is true,
   * and then parent must not be null.
   */
  public static CalendarViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarViewBinding bind(View rootView) {
    int id;
    // Each lookup stores its id in id before the null check. Breaking out of this block therefore
    // leaves id set to the first missing view, which the throw below reports.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with a missing-id error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.calendarViewPager;
      CalendarViewPager calendarViewPager =
          (CalendarViewPager) ViewBindings.findChildViewById(rootView, id);
      if (calendarViewPager == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel1;
      TextView dayLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel1 == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel2;
      TextView dayLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel2 == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel3;
      TextView dayLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel3 == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel4;
      TextView dayLabel4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel4 == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel5;
      TextView dayLabel5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel5 == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel6;
      TextView dayLabel6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel6 == null) {
        break missingId;
      }

      id = ResourceIds.dayLabel7;
      TextView dayLabel7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayLabel7 == null) {
        break missingId;
      }

      id = ResourceIds.topSpacer;
      Space topSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (topSpacer == null) {
        break missingId;
      }

      return new CalendarViewBinding((ConstraintLayout) rootView, container, calendarViewPager,
          dayLabel1, dayLabel2, dayLabel3, dayLabel4, dayLabel5, dayLabel6, dayLabel7, topSpacer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
