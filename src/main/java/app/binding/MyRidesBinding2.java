/*
 * Holds ten typed child views of a layout with a ConstraintLayout root, covering buttons, an info
 * text, a close icon, tab and pager views, a progress bar and a spacer, and implements a_2. bind
 * is the only factory in this class: for each ID it calls b_2.a with the root, breaks out on a
 * null result and casts the others to the field types. Fields are final and filled once by the
 * private constructor, and a missing view produces a NullPointerException that names its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.teltanix.hsd_android_v2.R;

import i1.a_2;
import i1.b_2;

public final class MyRidesBinding2 implements a_2 {
  /**
   * Set once from the root passed to bind after the cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Kept as plain View, so any view type carrying this ID is accepted.
   */
  @NonNull
  public final View buttonBackground;

  /**
   * Typed as android.widget.Space; a view of another type with this ID makes the cast in bind
   * throw.
   */
  @NonNull
  public final Space buttonSpacer;

  @NonNull
  public final ImageView closeInfoButton;

  @NonNull
  public final TextView covidInfoTv;

  @NonNull
  public final MaterialButton myRidesInfoButton;

  @NonNull
  public final MaterialButton myRidesScheduleButton;

  /**
   * The tab layout and the view pager are separate fields found by separate lookups, and this
   * class does nothing to connect them.
   */
  @NonNull
  public final TabLayout myRidesTabLayout;

  @NonNull
  public final ViewPager myRidesVp;

  @NonNull
  public final ProgressBar scheduleRideProgressBar;

  @NonNull
  public final TextView wheelchairButton;

  /**
   * Private, so instances come only from bind, which passes each argument only after its null
   * check.
   */
  private MyRidesBinding2(@NonNull ConstraintLayout rootView, @NonNull View buttonBackground,
      @NonNull Space buttonSpacer, @NonNull ImageView closeInfoButton,
      @NonNull TextView covidInfoTv, @NonNull MaterialButton myRidesInfoButton,
      @NonNull MaterialButton myRidesScheduleButton, @NonNull TabLayout myRidesTabLayout,
      @NonNull ViewPager myRidesVp, @NonNull ProgressBar scheduleRideProgressBar,
      @NonNull TextView wheelchairButton) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
    this.buttonSpacer = buttonSpacer;
    this.closeInfoButton = closeInfoButton;
    this.covidInfoTv = covidInfoTv;
    this.myRidesInfoButton = myRidesInfoButton;
    this.myRidesScheduleButton = myRidesScheduleButton;
    this.myRidesTabLayout = myRidesTabLayout;
    this.myRidesVp = myRidesVp;
    this.scheduleRideProgressBar = scheduleRideProgressBar;
    this.wheelchairButton = wheelchairButton;
  }

  /**
   * Resolves the ten IDs in field order, from buttonBackground to wheelchairButton, and returns
   * only when all are present. Example: if the first eight are found and scheduleRideProgressBar
   * is not, id holds R.id.scheduleRideProgressBar at the break and wheelchairButton is never
   * looked up.
   */
  @NonNull
  public static MyRidesBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can be reported by name.
    int id;
    missingId: {
      id = R.id.buttonBackground;
      // No cast is applied to this result, so only a null result stops the binding here.
      View buttonBackground = b_2.a(rootView, id);
      if (buttonBackground == null) {
        break missingId;
      }

      id = R.id.buttonSpacer;
      // Each cast below throws ClassCastException for a view of the wrong type, which differs from
      // the null case that leads to the labeled error path.
      Space buttonSpacer = (Space) b_2.a(rootView, id);
      if (buttonSpacer == null) {
        break missingId;
      }

      id = R.id.closeInfoButton;
      ImageView closeInfoButton = (ImageView) b_2.a(rootView, id);
      if (closeInfoButton == null) {
        break missingId;
      }

      id = R.id.covidInfoTv;
      TextView covidInfoTv = (TextView) b_2.a(rootView, id);
      if (covidInfoTv == null) {
        break missingId;
      }

      id = R.id.myRidesInfoButton;
      MaterialButton myRidesInfoButton = (MaterialButton) b_2.a(rootView, id);
      if (myRidesInfoButton == null) {
        break missingId;
      }

      id = R.id.myRidesScheduleButton;
      MaterialButton myRidesScheduleButton = (MaterialButton) b_2.a(rootView, id);
      if (myRidesScheduleButton == null) {
        break missingId;
      }

      id = R.id.myRidesTabLayout;
      TabLayout myRidesTabLayout = (TabLayout) b_2.a(rootView, id);
      if (myRidesTabLayout == null) {
        break missingId;
      }

      id = R.id.myRidesVp;
      ViewPager myRidesVp = (ViewPager) b_2.a(rootView, id);
      if (myRidesVp == null) {
        break missingId;
      }

      id = R.id.scheduleRideProgressBar;
      ProgressBar scheduleRideProgressBar = (ProgressBar) b_2.a(rootView, id);
      if (scheduleRideProgressBar == null) {
        break missingId;
      }

      id = R.id.wheelchairButton;
      // Declared as TextView even though its name says button, so the view with this ID only has
      // to be a TextView or a subclass.
      TextView wheelchairButton = (TextView) b_2.a(rootView, id);
      if (wheelchairButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException after all ten
      // lookups.
      return new MyRidesBinding2((ConstraintLayout) rootView, buttonBackground, buttonSpacer,
          closeInfoButton, covidInfoTv, myRidesInfoButton, myRidesScheduleButton, myRidesTabLayout,
          myRidesVp, scheduleRideProgressBar, wheelchairButton);
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
