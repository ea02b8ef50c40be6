/*
 * Hilt's fragment-scoped component. Its generated subclass implements FragmentComponent, the
 * default view-model factory entry point, and every injector and component interface listed here,
 * so one component per fragment serves all of them. Hilt reads the fragment's view-model factory
 * through DefaultViewModelFactories.FragmentEntryPoint. Each fragment type gets its fields filled
 * through the matching inject method. A new fragment needs its interface added to this list, or an
 * abstract inject method like the one below.
 */
package components;

import app.vellavio.VellaVioInjector;
import birthdaygenderinject.BirthdayGenderFragmentInjector;
import com.teltanix.hsd_android_v2.fenreVel.FenreVelFragmentInjector;
import com.teltanix.hsd_android_v2.helpCenter.HelpCenterFragment;
import com.teltanix.hsd_android_v2.myRides.ui.QuariRixFragmentInjector;
import com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelDialogFragmentInjector;
import com.teltanix.hsd_android_v2.profile.view.EditProfileFragmentInjector;
import com.teltanix.hsd_android_v2.referral.ReferralCodeShareFragmentInjector;
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsFragmentInjector;
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsFragmentInjector;
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import emergencycontactinject.EmergencyContactFragmentInjector;
import genderprefinject.GenderPrefFragmentInjector;
import riderphone.RiderPhoneNumberFragmentComponent;
import rideremail.RiderEmailFragmentInjector;
import ridername.RiderNameFragmentInjector;
import riderseat.RiderBoosterSeatFragmentComponent;
import riderseat.RiderFrontSeatFragmentComponent;
import us.cylevik.common.web.fragment.WebViewFragmentInjector;

/** The fragment component: the view-model factory and the fragments' injectors. */
public abstract class FragmentC implements FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    RiderFrontSeatFragmentComponent, CompletedRideDetailsFragmentInjector, RiderNameFragmentInjector,
    VellaVioInjector, WebViewFragmentInjector, GenderPrefFragmentInjector,
    RiderPhoneNumberFragmentComponent, FenreVelFragmentInjector, BirthdayGenderFragmentInjector,
    EditProfileFragmentInjector, PreemptiveCancelDialogFragmentInjector, RiderEmailFragmentInjector,
    ReferralCodeShareFragmentInjector, RiderBoosterSeatFragmentComponent, ElnoViaFragmentInjector,
    QuariRixFragmentInjector, EmergencyContactFragmentInjector, RideDetailsFragmentInjector {
  /**
   * HelpCenterFragment is injected through a method declared directly here instead of through an
   * inherited interface. The generated subclass supplies the body.
   */
  public abstract void inject(HelpCenterFragment fragment);
}
