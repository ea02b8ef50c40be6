/*
 * Declares Hilt's activity-level component as an abstract type that the concrete component
 * extends. DefaultViewModelFactories.ActivityEntryPoint gives activities Hilt's view-model
 * factory, and FragmentComponentBuilderEntryPoint lets fragments in an activity build their own
 * child components from this one. Each injector interface listed here adds its own inject method
 * to the component.
 */
package components;

import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerComponent;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivityInjector;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactActivityInjector;
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity;
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivityInjector;
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.LocationListActivityInjector;
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowInjector;
import com.teltanix.hsd_android_v2.login.LoginActivityInjector;
import com.teltanix.hsd_android_v2.rating.RateTripActivityInjector;
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioActivityInjector;
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsActivityInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import us.cylevik.common.terms.view.TermsOfUseInjector;
import us.cylevik.common.testScreen.env.ChangeEnvInjector;

/** The activity component: the view-model factory, the fragment builder and the activities' injectors. */
public abstract class ActivityC implements ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent,
    RateTripActivityInjector, DriverBioActivityInjector, GalreNoFlowInjector,
    AddEditRiderContainerComponent, LoginActivityInjector, TripDetailsActivityInjector,
    EditRiderActivityInjector, ChangeEnvInjector, EditContactActivityInjector, TermsOfUseInjector,
    LocationListActivityInjector, MainActivityInjector {
  /**
   * Injects MainActivity's members, with the body supplied by the concrete component.
   */
  public abstract void inject(MainActivity activity);
}
