/*
 * Builds and connects the app's Dagger Hilt component tree. The tree has a singleton root,
 * activity-retained components under it, then activity and fragment components, plus a view-model
 * component made on demand. Control runs from builder().build() to SingletonComponentImpl, then
 * through retainedComponentBuilder() to activity builders and fragment builders. Each activity or
 * fragment hands out a factory factory that carries a fresh ViewModelCBuilder. View models come
 * from integer-keyed SwitchingProvider switches whose private helpers reach back into the
 * singleton component for API services, DAOs, resources and the application context. Only
 * VellaVio, EnvPreferences, RidePreferences and the ActivityRetainedLifecycle are cached through
 * DoubleCheck; everything else is requested again from its factory or constructor on each call.
 */
package com.teltanix.hsd_android_v2;

import android.app.Activity;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.api.ServerApi;
import auth.LoginRepository;
import restriction.RiderRepository;
import birthdaygender.BirthdayGenderViewModelKey;
import cancel.PreemptiveCancelRepository;
import app.trips.completed.CompletedRideRepo;
import app.trips.completed.TripRowMapper;
import app.completedtrip.TripSummaryMapper;
import app.completedtrip.CompletedRideDetailsRepo;
import components.ActivityC;
import components.ActivityRetainedC;
import components.FragmentC;
import components.SingletonC;
import components.ViewModelC;
import app.dao.TripDao;
import app.dao.TripTemplateDao;
import rider.data.PassengerRepository;
import biomapper.DriverBioMapper;
import rider.contact.EditContactRepo;
import editprofile.EditProfileViewModelKey;
import rider.edit.EditRiderRepo;
import rider.edit.RiderMapper;
import email.RiderEmailViewModelKey;
import emergencycontact.EmergencyContactViewModelKey;
import gender.GenderPrefViewModelKey;
import repository.StringRepository;
import support.chat.DranebexChatHelper;
import careGiver.GalreNoFlowRepo;
import dranebex.DranebexRepo;
import locationlist.LocationListViewModelKey;
import app.location.LocationStore;
import modules.ApiClientFactory;
import modules.ApiServiceFactory;
import modules.AppModule;
import modules.DatabaseFactory;
import modules.HttpClientFactory;
import modules.InterceptorFactory;
import modules.ResourcesFactory;
import modules.SecondaryApiClientFactory;
import modules.SecondaryApiServiceFactory;
import modules.ServiceModule;
import modules.TripDaoFactory;
import modules.TripTemplateDaoFactory;
import phone.RiderPhoneNumberViewModelKey;
import app.core.RidePreferences;
import app.core.VellaVio;
import profile.ProfileRepository;
import app.rating.DriverCardMapper;
import app.rating.RateTripRepo;
import app.rating.RatingFormMapper;
import app.ride.RideDatabase;
import ridedetails.RideDetailsHelper;
import ridedetails.RideDetailsMapper;
import app.ride.RideDetailsRepo;
import rideremail.RiderEmailRepository;
import ridername.RiderNameViewModelKey;
import app.rider.PhoneUpdater;
import app.vellavio.VellaVioViewModelKeyProvider;
import dalvomex.VellaVioRepository;
import riderseats.RiderBoosterSeatViewModelKey;
import riderseats.RiderFrontSeatViewModelKey;
import app.trip.summary.TripItemFactory;
import validation.RiderValidator;
import elnovia.RideStatusBuilder;
import elnovia.ElnoViaRepo;
import elnovia.TripMapper;
import storage.Preferences;
import app.providers.ResourceProvider;
import terms.TermsOfUseViewModelKey;
import tripdetails.TripRepository;
import app.rides.OrganizerPrefs;
import app.rides.ResourceStrings;
import app.rides.TripsRemoteSource;
import app.rides.QuariRixRepository;

import com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderFragment;
import com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderViewModel;
import com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactFragment;
import com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactViewModel;
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerActivity;
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel;
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModelKey;
import com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefFragment;
import com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefViewModel;
import com.teltanix.hsd_android_v2.addEditRider.name.RiderNameFragment;
import com.teltanix.hsd_android_v2.addEditRider.name.RiderNameViewModel;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderViewModel;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderViewModelKey;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactActivity;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactViewModel;
import com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactViewModelKey;
import com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioFragment;
import com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioViewModel;
import com.teltanix.hsd_android_v2.galreNo.email.RiderEmailFragment;
import com.teltanix.hsd_android_v2.galreNo.email.RiderEmailViewModel;
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowActivity;
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel;
import com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModelKey;
import com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberFragment;
import com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberViewModel;
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatFragment;
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatViewModel;
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatFragment;
import com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatViewModel;
import com.teltanix.hsd_android_v2.fenreVel.FenreVelFragment;
import com.teltanix.hsd_android_v2.fenreVel.FenreVelViewModel;
import com.teltanix.hsd_android_v2.fenreVel.FenreVelViewModelKey;
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity;
import com.teltanix.hsd_android_v2.ftueRidersLocations.view.LocationListActivity;
import com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel;
import com.teltanix.hsd_android_v2.helpCenter.HelpCenterFragment;
import com.teltanix.hsd_android_v2.helpCenter.HelpCenterViewModel;
import com.teltanix.hsd_android_v2.helpCenter.HelpCenterViewModelKey;
import com.teltanix.hsd_android_v2.login.LoginActivity;
import com.teltanix.hsd_android_v2.login.LoginViewModel;
import com.teltanix.hsd_android_v2.login.LoginViewModelKeyProvider;
import com.teltanix.hsd_android_v2.myRides.ui.QuariRixFragment;
import com.teltanix.hsd_android_v2.myRides.ui.QuariRixViewModel;
import com.teltanix.hsd_android_v2.myRides.ui.QuariRixViewModelKeyProvider;
import com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelDialogFragment;
import com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelViewModel;
import com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelViewModelKeyProvider;
import com.teltanix.hsd_android_v2.profile.view.EditProfileFragment;
import com.teltanix.hsd_android_v2.profile.viewModel.EditProfileViewModel;
import com.teltanix.hsd_android_v2.rating.RateTripActivity;
import com.teltanix.hsd_android_v2.rating.RateTripViewModel;
import com.teltanix.hsd_android_v2.rating.RateTripViewModelKeyProvider;
import com.teltanix.hsd_android_v2.referral.ReferralCodeShareFragment;
import com.teltanix.hsd_android_v2.referral.ReferralViewModel;
import com.teltanix.hsd_android_v2.referral.ReferralViewModelKey;
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioActivity;
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioViewModel;
import com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioViewModelKey;
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity;
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel;
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsViewModelKey;
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsFragment;
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsViewModel;
import com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsViewModelKey;
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsFragment;
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsViewModel;
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsViewModelKey;
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaFragment;
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel;
import com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModelKey;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import javax.inject.Provider;

import us.cylevik.client.db.HsdDb;
import us.cylevik.client.util.EnvPreferences;
import us.cylevik.common.terms.view.TermsOfUseActivity;
import us.cylevik.common.terms.viewModel.TermsOfUseViewModel;
import us.cylevik.common.testScreen.env.ChangeEnvActivity;
import us.cylevik.common.testScreen.env.ChangeEnvViewModel;
import us.cylevik.common.testScreen.env.ChangeEnvViewModelKeyProvider;
import us.cylevik.common.web.fragment.WebViewFragment;
import us.cylevik.common.web.fragment.WebViewViewModel;
import us.cylevik.common.web.fragment.WebViewViewModelKeyProvider;

/**
 * Public entry point, reached through builder(), which returns a new Builder on each call. All
 * component implementations are private nested classes, reached only through the SingletonC that
 * the builder produces and the builders that component hands out.
 */
public final class DaggerAppComponent {
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for the singleton component. Only applicationContextModule has a setter,
   * so AppModule and ServiceModule always come from the defaults that build() fills in.
   */
  public static final class Builder {
    /**
     * Null until build(), which stores a default AppModule here. A second build() then reuses that
     * same instance.
     */
    private AppModule appModule;

    private ServiceModule serviceModule;

    private ApplicationContextModule applicationContextModule;

    /**
     * Private, so instances come only from DaggerAppComponent.builder().
     */
    private Builder() {
    }

    /**
     * The argument is passed through Preconditions.checkNotNull before it is stored. The stored value is whatever
     * that call returns.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call creates a new SingletonComponentImpl. Calling build() twice therefore yields two
     * independent graphs, each with its own cached VellaVio, EnvPreferences and RidePreferences.
     * The defaulted modules are written back into the builder, so later builds share the same
     * AppModule and ServiceModule objects.
     */
    public SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws if applicationContextModule(...) was never called. appModule has already been
      // defaulted on the builder by then, even when this check fails.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // The parameter order (app, context, service) differs from the builder's field order. The
      // three parameter types all differ, so a swapped argument would not compile.
      return new SingletonComponentImpl(appModule, applicationContextModule, serviceModule);
    }
  }

  /**
   * Builds activity-retained components. It needs nothing besides the singleton it was created
   * from, so build() can be called without any setter.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private ActivityRetainedCBuilder(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedC build() {
      // A new retained component on each call, each with its own lazily created
      // ActivityRetainedLifecycle.
      return new ActivityRetainedComponentImpl(singletonImpl);
    }
  }

  /**
   * Builds one ActivityC for a given Activity. It carries both parent components so the child can
   * reach singleton bindings and create ViewModelCBuilders bound to the same retained component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Mutable and null until activity(...) is called; build() refuses to continue while it is
     * null.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here, at the setter, not later at build().
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityC build() {
      // a() must come after b(Activity). The stored activity and its class are both handed to
      // Preconditions.checkBuilderRequirement before the component is created.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // The builder keeps its activity reference after this call, so calling build() again creates
      // a second ActivityCImpl for the same activity.
      return new ActivityCImpl(singletonImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Builds a FragmentC under one ActivityCImpl. That parent is the one the fragment component
   * later asks for its view-model factory.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once; the stored fragment is what build() checks.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentC build() {
      // Throws if fragment(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Passes all three parents, so the fragment component can reach singleton bindings and
      // delegate view-model factory requests to its activity.
      return new FragmentCImpl(singletonImpl, activityRetainedComponentImpl, activityCImpl, fragment);
    }
  }

  /**
   * A view-model component needs two inputs: a SavedStateHandle and an ViewModelLifecycle. Both setters return
   * this, so they can be chained in either order before a().
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Stays null until savedStateHandle(...) is called. A null argument to that setter fails at
     * the setter itself.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelC build() {
      // Both inputs are passed to Preconditions.checkBuilderRequirement before construction. Calling a() after setting only one
      // of them still reaches these calls with the other field unset.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() makes a new ViewModelCImpl. Every provider in it that needs a
      // SavedStateHandle reads this one handle.
      return new ViewModelCImpl(singletonImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * View-model component holding one SavedStateHandle and thirty switching providers, one per view
   * model, which getHiltViewModelMap() exposes by class name. Private helper methods build each
   * view model's dependencies on demand, pulling shared pieces such as API services, DAOs and
   * cached preferences from singletonImpl.
   */
  private static final class ViewModelCImpl extends ViewModelC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Field initializers run before the constructor body, so this self-reference is already set
     * when initialize() hands it to each SwitchingProvider. That class is static and cannot reach
     * the enclosing instance without it.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Kept as a field because SwitchingProvider.get() reads it for every view model whose
     * constructor takes a handle, for example ids 0, 2, 4 and 29.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Not final, since it is assigned in initialize() rather than directly in the constructor.
     * None of these providers is wrapped in DoubleCheck, so each get() builds a new view model.
     */
    private Provider<AddEditRiderContainerViewModel> addEditRiderContainerViewModelProvider;

    private Provider<BirthdayGenderViewModel> birthdayGenderViewModelProvider;

    private Provider<GalreNoFlowViewModel> galreNoFlowViewModelProvider;

    private Provider<ChangeEnvViewModel> changeEnvViewModelProvider;

    private Provider<CompletedRideDetailsViewModel> completedRideDetailsViewModelProvider;

    private Provider<FenreVelViewModel> fenreVelViewModelProvider;

    private Provider<DriverBioViewModel> driverBioViewModelProvider;

    private Provider<EditContactViewModel> editContactViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<EditRiderViewModel> editRiderViewModelProvider;

    private Provider<EmergencyContactViewModel> emergencyContactViewModelProvider;

    private Provider<GenderPrefViewModel> genderPrefViewModelProvider;

    private Provider<HelpCenterViewModel> helpCenterViewModelProvider;

    private Provider<LocationListViewModel> locationListViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<PreemptiveCancelViewModel> preemptiveCancelViewModelProvider;

    private Provider<RateTripViewModel> rateTripViewModelProvider;

    private Provider<ReferralViewModel> referralViewModelProvider;

    private Provider<RideDetailsViewModel> rideDetailsViewModelProvider;

    private Provider<ElnoViaViewModel> elnoViaViewModelProvider;

    private Provider<RiderBoosterSeatViewModel> riderBoosterSeatViewModelProvider;

    private Provider<RiderEmailViewModel> riderEmailViewModelProvider;

    private Provider<RiderFrontSeatViewModel> riderFrontSeatViewModelProvider;

    private Provider<RiderNameViewModel> riderNameViewModelProvider;

    private Provider<RiderPhoneNumberViewModel> riderPhoneNumberViewModelProvider;

    private Provider<VellaVioViewModel> vellaVioViewModelProvider;

    private Provider<TermsOfUseViewModel> termsOfUseViewModelProvider;

    private Provider<TripDetailsContainerViewModel> tripDetailsContainerViewModelProvider;

    private Provider<QuariRixViewModel> quariRixViewModelProvider;

    private Provider<WebViewViewModel> webViewViewModelProvider;

    private ViewModelCImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.savedStateHandle = savedStateHandleParam;

      // Runs after the assignments above because each provider created there copies singletonImpl
      // and activityRetainedComponentImpl into its own final fields at construction.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The trailing integer picks the case in SwitchingProvider.get(); id 0 yields
      // AddEditRiderContainerViewModel. Each id must agree with the field's type argument. The
      // cast in get() is unchecked, so a mismatch would surface only as a ClassCastException where
      // the value is later used.
      this.addEditRiderContainerViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 0);
      this.birthdayGenderViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 1);
      this.galreNoFlowViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 2);
      this.changeEnvViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 3);
      this.completedRideDetailsViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 4);
      this.fenreVelViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 5);
      this.driverBioViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 6);
      this.editContactViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 7);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 8);
      this.editRiderViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 9);
      this.emergencyContactViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 10);
      this.genderPrefViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 11);
      this.helpCenterViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 12);
      this.locationListViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 13);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 14);
      this.preemptiveCancelViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 15);
      this.rateTripViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 16);
      this.referralViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 17);
      this.rideDetailsViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 18);
      this.elnoViaViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 19);
      this.riderBoosterSeatViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 20);
      this.riderEmailViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 21);
      this.riderFrontSeatViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 22);
      this.riderNameViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 23);
      this.riderPhoneNumberViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 24);
      this.vellaVioViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 25);
      this.termsOfUseViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 26);
      this.tripDetailsContainerViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 27);
      this.quariRixViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 28);
      this.webViewViewModelProvider = new SwitchingProvider<>(singletonImpl, activityRetainedComponentImpl, viewModelCImpl, 29);
    }

    /**
     * Worked fan-out: tripsRemoteSource() reaches secondaryApiService(), then secondaryApiClient()
     * and httpClient(). singletonImpl.tripDao() calls database() once and the direct database()
     * argument calls it again. So one QuariRixRepository means two database() calls and one HTTP
     * client build, while RidePreferences is the cached singleton.
     */
    private QuariRixRepository quariRixRepository() {
      return new QuariRixRepository(tripsRemoteSource(), organizerPrefs(), resourceStrings(), singletonImpl.tripDao(), singletonImpl.database(), singletonImpl.ridePreferencesProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Only the VellaVio argument comes from a singleton-level provider field. The api
     * service and resource provider are built anew on each call.
     */
    private PassengerRepository passengerRepository() {
      return new PassengerRepository(singletonImpl.apiService(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), singletonImpl.vellaVioProvider.get(), resourceProvider());
    }

    private RiderRepository riderRepository() {
      return new RiderRepository(resourceProvider());
    }

    /**
     * Uses secondaryApiService(), not apiService(), so its requests go through the Retrofit
     * instance from SecondaryApiClientFactory.
     */
    private GalreNoFlowRepo galreNoRepository() {
      return new GalreNoFlowRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), singletonImpl.secondaryApiService());
    }

    /**
     * Unscoped. Each call returns a separate Preferences instance wrapping the application
     * context. Callers such as ratingRepo() and dranebexRepo() therefore do not share one object.
     */
    private Preferences preferences() {
      return new Preferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Built fresh on each call from the singleton resources() and the application context. Helpers
     * such as rideDetailsHelper(), rideDetailsMapper() and rideDetailsRepo() each get a separate
     * instance.
     */
    private ResourceProvider resourceProvider() {
      return new ResourceProvider(singletonImpl.resources(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Goes through templateDataSource(), then tripTemplateDao(), then database().
     * tripTemplateRepo() repeats that path, so CompletedRideDetailsViewModel (id 4) builds two
     * DbDataSource objects over separately obtained DAOs, plus one Preferences here.
     */
    private TripSummaryMapper tripSummaryMapper() {
      return new TripSummaryMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), templateDataSource(), preferences());
    }

    /**
     * Returns a CompletedRideDetailsRepo over a new app.completedtrip DbDataSource. It is the last
     * constructor argument for id 4.
     */
    private CompletedRideDetailsRepo tripTemplateRepo() {
      return new CompletedRideDetailsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), templateDataSource());
    }

    private TripRowMapper tripRowMapper() {
      return new TripRowMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Combines the secondary API service, the cached RidePreferences and the database.
     * FenreVelViewModel (id 5) is its only caller.
     */
    private CompletedRideRepo completedRideRepo() {
      return new CompletedRideRepo(singletonImpl.secondaryApiService(), singletonImpl.ridePreferencesProvider.get(), singletonImpl.database());
    }

    /**
     * Fully qualified because two DbDataSource classes are in use. This one, from
     * app.completedtrip, wraps TripTemplateDao; the elnovia one in tripStore() wraps TripDao.
     */
    private app.completedtrip.DbDataSource templateDataSource() {
      return new app.completedtrip.DbDataSource(singletonImpl.tripTemplateDao());
    }

    /**
     * Takes both DAOs, and each DAO comes from its own database() call, so building one
     * RideDatabase calls database() twice.
     */
    private RideDatabase rideDatabase() {
      return new RideDatabase(singletonImpl.tripDao(), singletonImpl.tripTemplateDao());
    }

    private elnovia.DbDataSource tripStore() {
      return new elnovia.DbDataSource(singletonImpl.tripDao());
    }

    private EditContactRepo editContactRepo() {
      return new EditContactRepo(singletonImpl.secondaryApiService(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    private ProfileRepository profileRepository() {
      return new ProfileRepository(singletonImpl.apiService(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    private RiderMapper riderMapper() {
      return new RiderMapper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    private EditRiderRepo editRiderRepo() {
      return new EditRiderRepo(singletonImpl.secondaryApiService(), resourceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Returns a RiderValidator, which EditRiderViewModel (id 9) receives as its last argument
     * after editRiderRepo() and riderMapper().
     */
    private RiderValidator riderTextProvider() {
      return new RiderValidator(resourceProvider());
    }

    /**
     * Returns a RatingFormMapper backed by its own ResourceProvider and Preferences.
     * RateTripViewModel (id 16) takes it as its fourth constructor argument.
     */
    private RatingFormMapper ratingRepo() {
      return new RatingFormMapper(resourceProvider(), preferences());
    }

    /**
     * Pairs a per-call ResourceProvider with the cached VellaVio. Every StringRepository built
     * under one singleton component therefore reads the same VellaVio instance.
     */
    private StringRepository stringRepository() {
      return new StringRepository(resourceProvider(), singletonImpl.vellaVioProvider.get());
    }

    /**
     * The helper and the DranebexRepo it receives are both created per call. They are not shared
     * with LoginViewModel's or RateTripViewModel's own dranebexRepo().
     */
    private DranebexChatHelper dranebexChatHelper() {
      return new DranebexChatHelper(resourceProvider(), dranebexRepo(), singletonImpl.ridePreferencesProvider.get());
    }

    /**
     * A new DranebexRepo on each call. In RateTripViewModel, both tripRatingRepository() and this
     * method call apiService(), so one get() for id 16 runs the HTTP client chain twice and
     * creates two Preferences objects.
     */
    private DranebexRepo dranebexRepo() {
      return new DranebexRepo(singletonImpl.apiService(), preferences());
    }

    private LocationStore locationStore() {
      return new LocationStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * LoginViewModel (id 14) is its only caller, and that view model also receives a separate
     * dranebexRepo().
     */
    private LoginRepository loginRepository() {
      return new LoginRepository(singletonImpl.apiService(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), resourceProvider());
    }

    private RideDetailsMapper rideDetailsMapper() {
      return new RideDetailsMapper(resourceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Needs only the application context. Unlike most repositories here, it reaches no API service
     * or DAO.
     */
    private PreemptiveCancelRepository preemptiveCancelRepository() {
      return new PreemptiveCancelRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    private OrganizerPrefs organizerPrefs() {
      return new OrganizerPrefs(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Returns a DriverCardMapper, passed to RateTripViewModel (id 16) as its third argument, just
     * before ratingRepo().
     */
    private DriverCardMapper ratingTextProvider() {
      return new DriverCardMapper(resourceProvider());
    }

    /**
     * Combines apiService() with tripDao(), so building it runs the HTTP client chain once and
     * calls database() once.
     */
    private RateTripRepo tripRatingRepository() {
      return new RateTripRepo(singletonImpl.apiService(), singletonImpl.tripDao(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    private TripsRemoteSource tripsRemoteSource() {
      return new TripsRemoteSource(singletonImpl.secondaryApiService());
    }

    /**
     * Reads only the singleton resources(), without the application context that ResourceProvider
     * also takes.
     */
    private ResourceStrings resourceStrings() {
      return new ResourceStrings(singletonImpl.resources());
    }

    private RideDetailsHelper rideDetailsHelper() {
      return new RideDetailsHelper(resourceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Worked example: RideDetailsViewModel (id 18) calls rideDetailsHelper(), rideDetailsMapper()
     * and this method, and each creates a ResourceProvider. One view-model build thus makes three
     * ResourceProvider objects, and rideDatabase() here adds two more database() calls.
     */
    private RideDetailsRepo rideDetailsRepo() {
      return new RideDetailsRepo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule), resourceProvider(), singletonImpl.apiService(), rideDatabase());
    }

    private VellaVioRepository vellaVioRepository() {
      return new VellaVioRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Builds its own Preferences and ResourceProvider. ElnoViaViewModel (id 19) thus makes three
     * ResourceProviders in total: one here, one in tripMapper() and one in elnoViaRepository().
     */
    private RideStatusBuilder rideStatusBuilder() {
      return new RideStatusBuilder(resourceProvider(), preferences(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    private TripMapper tripMapper() {
      return new TripMapper(resourceProvider());
    }

    /**
     * tripStore() wraps TripDao in elnovia.DbDataSource, so this repository reaches trip rows
     * through that wrapper, not through RideDatabase.
     */
    private ElnoViaRepo elnoViaRepository() {
      return new ElnoViaRepo(singletonImpl.apiService(), tripStore(), resourceProvider(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Like phoneUpdater() below, this goes through secondaryApiService() with a fresh
     * ResourceProvider. RiderEmailViewModel (id 21) takes this one and RiderPhoneNumberViewModel
     * (id 24) takes the other.
     */
    private RiderEmailRepository riderEmailRepository() {
      return new RiderEmailRepository(singletonImpl.secondaryApiService(), resourceProvider());
    }

    private PhoneUpdater phoneUpdater() {
      return new PhoneUpdater(singletonImpl.secondaryApiService(), resourceProvider());
    }

    private TripRepository tripRepository() {
      return new TripRepository(singletonImpl.apiService());
    }

    /**
     * Returns a TripItemFactory built from the application context. QuariRixViewModel (id 28)
     * takes it after quariRixRepository().
     */
    private TripItemFactory quariRixSettings() {
      return new TripItemFactory(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));
    }

    /**
     * Each call builds a new map, but its values are the same provider objects held in the fields.
     * The keys are literal fully qualified class names, unlike getActivityClassSet(), which gets
     * its strings from the key classes.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The 30 passed to newMapBuilder equals the number of put(...) entries that follow. Adding or
      // removing a view model means updating this count, the map entries, the initialize()
      // providers, the switch cases and getActivityClassSet() together. The raw (Provider) casts
      // widen each typed provider to the map's value type.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(30).put("com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel", ((Provider) (addEditRiderContainerViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderViewModel", ((Provider) (birthdayGenderViewModelProvider))).put("com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel", ((Provider) (galreNoFlowViewModelProvider))).put("us.cylevik.common.testScreen.env.ChangeEnvViewModel", ((Provider) (changeEnvViewModelProvider))).put("com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsViewModel", ((Provider) (completedRideDetailsViewModelProvider))).put("com.teltanix.hsd_android_v2.fenreVel.FenreVelViewModel", ((Provider) (fenreVelViewModelProvider))).put("com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioViewModel", ((Provider) (driverBioViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactViewModel", ((Provider) (editContactViewModelProvider))).put("com.teltanix.hsd_android_v2.profile.viewModel.EditProfileViewModel", ((Provider) (editProfileViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderViewModel", ((Provider) (editRiderViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactViewModel", ((Provider) (emergencyContactViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefViewModel", ((Provider) (genderPrefViewModelProvider))).put("com.teltanix.hsd_android_v2.helpCenter.HelpCenterViewModel", ((Provider) (helpCenterViewModelProvider))).put("com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel", ((Provider) (locationListViewModelProvider))).put("com.teltanix.hsd_android_v2.login.LoginViewModel", ((Provider) (loginViewModelProvider))).put("com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelViewModel", ((Provider) (preemptiveCancelViewModelProvider))).put("com.teltanix.hsd_android_v2.rating.RateTripViewModel", ((Provider) (rateTripViewModelProvider))).put("com.teltanix.hsd_android_v2.referral.ReferralViewModel", ((Provider) (referralViewModelProvider))).put("com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsViewModel", ((Provider) (rideDetailsViewModelProvider))).put("com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel", ((Provider) (elnoViaViewModelProvider))).put("com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatViewModel", ((Provider) (riderBoosterSeatViewModelProvider))).put("com.teltanix.hsd_android_v2.galreNo.email.RiderEmailViewModel", ((Provider) (riderEmailViewModelProvider))).put("com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatViewModel", ((Provider) (riderFrontSeatViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.name.RiderNameViewModel", ((Provider) (riderNameViewModelProvider))).put("com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberViewModel", ((Provider) (riderPhoneNumberViewModelProvider))).put("com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioViewModel", ((Provider) (vellaVioViewModelProvider))).put("us.cylevik.common.terms.viewModel.TermsOfUseViewModel", ((Provider) (termsOfUseViewModelProvider))).put("com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel", ((Provider) (tripDetailsContainerViewModelProvider))).put("com.teltanix.hsd_android_v2.myRides.ui.QuariRixViewModel", ((Provider) (quariRixViewModelProvider))).put("us.cylevik.common.web.fragment.WebViewViewModel", ((Provider) (webViewViewModelProvider))).build();
    }

    /**
     * One class serves all thirty view models. The id, fixed at construction, decides which
     * constructor get() calls, and the ViewModelCImpl reference gives it access to that
     * component's private helper methods.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Set in initialize() to a value from 0 to 29; any other value reaches the AssertionError in
       * get().
       */
      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * No caching here: each call constructs a new view model and new dependencies. The
       * exceptions are the objects read through singletonImpl's DoubleCheck providers.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case passes the application value from provideApplication as the first constructor argument.
        // Cases that also pass savedStateHandle receive the handle given to this particular
        // ViewModelCImpl, so two view models never share one handle.
        switch (id) {
          // com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerViewModel 
          case 0: return (T) new AddEditRiderContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.passengerRepository());

          // com.teltanix.hsd_android_v2.addEditRider.birthdayGender.BirthdayGenderViewModel 
          case 1: return (T) new BirthdayGenderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.riderRepository());

          // com.teltanix.hsd_android_v2.galreNo.flowContainer.GalreNoFlowViewModel 
          case 2: return (T) new GalreNoFlowViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.galreNoRepository());

          // us.cylevik.common.testScreen.env.ChangeEnvViewModel 
          case 3: return (T) new ChangeEnvViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), singletonImpl.envProvider.get());

          // com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.CompletedRideDetailsViewModel 
          case 4: return (T) new CompletedRideDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.tripSummaryMapper(), viewModelCImpl.tripTemplateRepo());

          // com.teltanix.hsd_android_v2.fenreVel.FenreVelViewModel 
          case 5: return (T) new FenreVelViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.completedRideRepo(), viewModelCImpl.tripRowMapper());

          // com.teltanix.hsd_android_v2.tripDetails.bio.DriverBioViewModel 
          case 6: return (T) new DriverBioViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, new DriverBioMapper());

          // com.teltanix.hsd_android_v2.addEditRider.newFlow.emergencyContactScreen.EditContactViewModel 
          case 7: return (T) new EditContactViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.resourceProvider(), viewModelCImpl.editContactRepo());

          // com.teltanix.hsd_android_v2.profile.viewModel.EditProfileViewModel 
          case 8: return (T) new EditProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.profileRepository());

          // com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderViewModel 
          case 9: return (T) new EditRiderViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.editRiderRepo(), viewModelCImpl.riderMapper(), viewModelCImpl.riderTextProvider());

          // com.teltanix.hsd_android_v2.addEditRider.contact.EmergencyContactViewModel 
          case 10: return (T) new EmergencyContactViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.resourceProvider());

          // com.teltanix.hsd_android_v2.addEditRider.genderPref.GenderPrefViewModel 
          case 11: return (T) new GenderPrefViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.stringRepository());

          // com.teltanix.hsd_android_v2.helpCenter.HelpCenterViewModel 
          case 12: return (T) new HelpCenterViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.dranebexChatHelper());

          // com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel 
          case 13: return (T) new LocationListViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.locationStore());

          // com.teltanix.hsd_android_v2.login.LoginViewModel 
          case 14: return (T) new LoginViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.loginRepository(), viewModelCImpl.dranebexRepo());

          // com.teltanix.hsd_android_v2.preemptiveCancel.PreemptiveCancelViewModel 
          case 15: return (T) new PreemptiveCancelViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.preemptiveCancelRepository());

          // com.teltanix.hsd_android_v2.rating.RateTripViewModel 
          case 16: return (T) new RateTripViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.ratingTextProvider(), viewModelCImpl.ratingRepo(), viewModelCImpl.tripRatingRepository(), viewModelCImpl.dranebexRepo());

          // com.teltanix.hsd_android_v2.referral.ReferralViewModel 
          case 17: return (T) new ReferralViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.preferences());

          // com.teltanix.hsd_android_v2.tripDetails.details.RideDetailsViewModel 
          case 18: return (T) new RideDetailsViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.rideDetailsHelper(), viewModelCImpl.rideDetailsMapper(), viewModelCImpl.rideDetailsRepo());

          // com.teltanix.hsd_android_v2.tripDetails.tracking.ElnoViaViewModel 
          case 19: return (T) new ElnoViaViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.elnoViaRepository(), viewModelCImpl.tripMapper(), viewModelCImpl.rideStatusBuilder());

          // com.teltanix.hsd_android_v2.galreNo.preferences.RiderBoosterSeatViewModel 
          case 20: return (T) new RiderBoosterSeatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.resourceProvider());

          // com.teltanix.hsd_android_v2.galreNo.email.RiderEmailViewModel 
          case 21: return (T) new RiderEmailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.riderEmailRepository());

          // com.teltanix.hsd_android_v2.galreNo.preferences.RiderFrontSeatViewModel 
          case 22: return (T) new RiderFrontSeatViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.resourceProvider());

          // com.teltanix.hsd_android_v2.addEditRider.name.RiderNameViewModel 
          case 23: return (T) new RiderNameViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.resourceProvider());

          // com.teltanix.hsd_android_v2.galreNo.phoneNumber.RiderPhoneNumberViewModel 
          case 24: return (T) new RiderPhoneNumberViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.phoneUpdater());

          // com.teltanix.hsd_android_v2.addEditRider.preferences.VellaVioViewModel 
          case 25: return (T) new VellaVioViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.vellaVioRepository());

          // us.cylevik.common.terms.viewModel.TermsOfUseViewModel 
          case 26: return (T) new TermsOfUseViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          // com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsContainerViewModel 
          case 27: return (T) new TripDetailsContainerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.tripRepository());

          // com.teltanix.hsd_android_v2.myRides.ui.QuariRixViewModel 
          case 28: return (T) new QuariRixViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.quariRixRepository(), viewModelCImpl.quariRixSettings());

          // us.cylevik.common.web.fragment.WebViewViewModel 
          case 29: return (T) new WebViewViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          // initialize() creates only ids 0 through 29, so this throws only if an id is added
          // there without a matching case here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It hands out view-model factory factories and fragment builders, and
   * its inject methods have empty bodies.
   */
  private static final class ActivityCImpl extends ActivityC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Self-reference passed to each FragmentCBuilder, so fragment components can delegate their
     * view-model factory requests back to this activity component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new key set and a new ViewModelCBuilder. Every factory requested here
      // therefore creates its own view-model components beneath the same singleton and retained
      // components.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getActivityClassSet(), new ViewModelCBuilder(singletonImpl, activityRetainedComponentImpl));
    }

    @Override
    public void inject(RateTripActivity rateTripActivity) {
    }

    @Override
    public void injectActivity(DriverBioActivity driverBioActivity) {
    }

    @Override
    public void inject(GalreNoFlowActivity galreNoFlowActivity) {
    }

    @Override
    public void injectActivity(AddEditRiderContainerActivity addEditRiderContainerActivity) {
    }

    @Override
    public void inject(LoginActivity loginActivity) {
    }

    @Override
    public void injectActivity(
        TripDetailsAndTripTrackingActivity tripDetailsAndTripTrackingActivity) {
    }

    @Override
    public void injectEditRiderActivity(EditRiderActivity editRiderActivity) {
    }

    @Override
    public void inject(LocationListActivity locationListActivity) {
    }

    @Override
    public void injectChangeEnvActivity(ChangeEnvActivity changeEnvActivity) {
    }

    @Override
    public void injectEditContactActivity(EditContactActivity editContactActivity) {
    }

    @Override
    public void injectTermsOfUseActivity(TermsOfUseActivity termsOfUseActivity) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    /**
     * A new builder on each call. It carries this activity component, so each fragment's view
     * models use the activity's key set and retained parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonImpl, activityRetainedComponentImpl, activityCImpl);
    }

    /**
     * Lists the same 30 view models as ViewModelCImpl.getHiltViewModelMap(), through each view model's key class.
     * The 30 passed to newSetBuilder must match the number of add(...) calls. A view model present in
     * the map but missing here, or the reverse, makes the two lists disagree.
     */
    public Set<String> getActivityClassSet() {
      // The key classes are called on every invocation, and their return values fill this set.
      // Keeping it in step with the map means matching those values to the map's literal
      // class-name strings.
      return SetBuilder.<String>newSetBuilder(30).add(AddEditRiderContainerViewModelKey.viewModelKey()).add(BirthdayGenderViewModelKey.viewModelKey()).add(GalreNoFlowViewModelKey.getViewModelKey()).add(ChangeEnvViewModelKeyProvider.getViewModelKey()).add(CompletedRideDetailsViewModelKey.viewModelKey()).add(FenreVelViewModelKey.getViewModelKey()).add(DriverBioViewModelKey.viewModelKey()).add(EditContactViewModelKey.getViewModelKey()).add(EditProfileViewModelKey.viewModelKey()).add(EditRiderViewModelKey.getViewModelKey()).add(EmergencyContactViewModelKey.viewModelKey()).add(GenderPrefViewModelKey.viewModelKey()).add(HelpCenterViewModelKey.viewModelKey()).add(LocationListViewModelKey.viewModelKey()).add(LoginViewModelKeyProvider.getMapKey()).add(PreemptiveCancelViewModelKeyProvider.getMapKey()).add(RateTripViewModelKeyProvider.getMapKey()).add(ReferralViewModelKey.viewModelKey()).add(RideDetailsViewModelKey.viewModelKey()).add(ElnoViaViewModelKey.viewModelKey()).add(RiderBoosterSeatViewModelKey.viewModelKey()).add(RiderEmailViewModelKey.viewModelKey()).add(RiderFrontSeatViewModelKey.viewModelKey()).add(RiderNameViewModelKey.viewModelKey()).add(RiderPhoneNumberViewModelKey.viewModelKey()).add(VellaVioViewModelKeyProvider.getViewModelKey()).add(TermsOfUseViewModelKey.viewModelKey()).add(TripDetailsViewModelKey.viewModelKey()).add(QuariRixViewModelKeyProvider.getMapKey()).add(WebViewViewModelKeyProvider.getViewModelKey()).build();
    }
  }

  /**
   * Fragment-level component. It stores its parents and a self-reference, and its view-model
   * support comes entirely from the parent activity component.
   */
  private static final class FragmentCImpl extends FragmentC {
    private final SingletonComponentImpl singletonImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonComponentImpl singletonImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the parent activity, so a fragment's view models use the same key set and
      // retained component as the activity's own. Each call still yields a fresh factory factory
      // and ViewModelCBuilder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Empty overrides of methods that FragmentC declares: these fragments get no field injection
     * from this component.
     */
    @Override
    public void inject(RiderFrontSeatFragment riderFrontSeatFragment) {
    }

    @Override
    public void injectFragment(
        CompletedRideDetailsFragment completedRideDetailsFragment) {
    }

    @Override
    public void injectRiderNameFragment(RiderNameFragment riderNameFragment) {
    }

    @Override
    public void inject(VellaVioFragment vellaVioFragment) {
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
    }

    @Override
    public void injectGenderPrefFragment(GenderPrefFragment genderPrefFragment) {
    }

    @Override
    public void inject(RiderPhoneNumberFragment riderPhoneNumberFragment) {
    }

    @Override
    public void inject(FenreVelFragment fenreVelFragment) {
    }

    @Override
    public void injectBirthdayGenderFragment(BirthdayGenderFragment birthdayGenderFragment) {
    }

    @Override
    public void inject(EditProfileFragment editProfileFragment) {
    }

    @Override
    public void inject(
        PreemptiveCancelDialogFragment preemptiveCancelDialogFragment) {
    }

    @Override
    public void injectRiderEmailFragment(RiderEmailFragment riderEmailFragment) {
    }

    @Override
    public void injectFragment(ReferralCodeShareFragment referralCodeShareFragment) {
    }

    @Override
    public void inject(RiderBoosterSeatFragment riderBoosterSeatFragment) {
    }

    @Override
    public void injectFragment(ElnoViaFragment elnoViaFragment) {
    }

    @Override
    public void inject(QuariRixFragment quariRixFragment) {
    }

    @Override
    public void injectEmergencyContactFragment(EmergencyContactFragment emergencyContactFragment) {
    }

    @Override
    public void inject(HelpCenterFragment helpCenterFragment) {
    }

    @Override
    public void injectFragment(RideDetailsFragment rideDetailsFragment) {
    }
  }

  /**
   * Component that outlives a single activity instance. It owns one ActivityRetainedLifecycle provider and creates
   * activity builders bound to itself.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedC {
    private final SingletonComponentImpl singletonImpl;

    /**
     * Set before the constructor body runs, so initialize() can already pass it to
     * SwitchingProvider.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() on this component returns
     * the one lifecycle created on first use.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedHolderProvider;

    /**
     * Stores singletonImpl before initialize(), because the provider created there keeps that
     * reference for later get() calls.
     */
    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
      this.singletonImpl = singletonImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedHolderProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedHolderProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder gets this retained component. All activities built from it therefore
      // share the same ActivityRetainedLifecycle.
      return new ActivityCBuilder(singletonImpl, activityRetainedComponentImpl);
    }

    /**
     * Single-case switch: initialize() creates only id 0.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Called at most once per retained component, because the DoubleCheck wrapper caches the
          // first result.
          case 0: return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component. It keeps the three modules and three cached preference objects. Every other
   * binding below is a private method that goes back to a module factory or constructor on each
   * call.
   */
  private static final class SingletonComponentImpl extends SingletonC {
    private final AppModule appModule;

    private final ServiceModule serviceModule;

    private final ApplicationContextModule applicationContextModule;

    private final SingletonComponentImpl singletonComponentImpl = this;

    /**
     * Shared by every PassengerRepository and StringRepository built under this component.
     */
    private Provider<VellaVio> vellaVioProvider;

    /**
     * Read only by ChangeEnvViewModel (id 3).
     */
    private Provider<EnvPreferences> envProvider;

    /**
     * Shared by QuariRixRepository, CompletedRideRepo and DranebexChatHelper, so all three see the
     * same RidePreferences object.
     */
    private Provider<RidePreferences> ridePreferencesProvider;

    private SingletonComponentImpl(AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        ServiceModule serviceModuleParam) {
      this.appModule = appModuleParam;
      this.serviceModule = serviceModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      // Runs after the three module fields are set. The providers it creates defer construction
      // until get(), and at that point read applicationContextModule from this instance.
      initialize(appModuleParam, applicationContextModuleParam, serviceModuleParam);

    }

    /**
     * Chain on each call: ApiServiceFactory over apiClient(), over httpClient(), which itself asks
     * InterceptorFactory and httpCache() for values. This component caches nothing along the way.
     */
    private ServerApi apiService() {
      return ApiServiceFactory.provide(serviceModule, apiClient());
    }

    /**
     * Same chain as apiService() but through the secondary client and service factories. Both
     * paths share the httpClient() construction, including its interceptor and cache.
     */
    private ServerApi secondaryApiService() {
      return SecondaryApiServiceFactory.provide(serviceModule, secondaryApiClient());
    }

    /**
     * Asks serviceModule for a Cache on each call, built with the application context.
     */
    private Cache httpCache() {
      return serviceModule.provideHttpCache(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Not wrapped in DoubleCheck, so this component holds no reference and each call goes back to
     * DatabaseFactory.provide. tripDao() and tripTemplateDao() each call it once.
     */
    private HsdDb database() {
      return DatabaseFactory.provide(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam, final ServiceModule serviceModuleParam) {
      // The ids 0, 1 and 2 must match the cases in SwitchingProvider.get(). Id 0 is
      // VellaVio, 1 is EnvPreferences and 2 is RidePreferences. Swapping them would hand
      // back the wrong preferences type through the unchecked cast.
      this.vellaVioProvider = DoubleCheck.provider(new SwitchingProvider<VellaVio>(singletonComponentImpl, 0));
      this.envProvider = DoubleCheck.provider(new SwitchingProvider<EnvPreferences>(singletonComponentImpl, 1));
      this.ridePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<RidePreferences>(singletonComponentImpl, 2));
    }

    /**
     * Local alias, so the same ServiceModule goes to both HttpClientFactory and
     * InterceptorFactory.
     */
    private OkHttpClient httpClient() {
      ServiceModule module = serviceModule;
      return HttpClientFactory.provide(module, InterceptorFactory.provide(module), httpCache(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Feeds resourceProvider() and resourceStrings() in the view-model component.
     */
    private Resources resources() {
      return ResourcesFactory.provide(appModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Both Retrofit builders take an OkHttpClient freshly requested from httpClient(); the
     * secondary one differs only in the factory it uses.
     */
    private Retrofit apiClient() {
      return ApiClientFactory.provide(serviceModule, httpClient());
    }

    private Retrofit secondaryApiClient() {
      return SecondaryApiClientFactory.provide(serviceModule, httpClient());
    }

    /**
     * Each DAO request obtains the database again before asking AppModule's factory for the DAO.
     */
    private TripDao tripDao() {
      return TripDaoFactory.provide(appModule, database());
    }

    private TripTemplateDao tripTemplateDao() {
      return TripTemplateDaoFactory.provide(appModule, database());
    }

    /**
     * Empty: the application object receives no fields from this component.
     */
    @Override
    public void injectHSDParentApplication(HSDParentApplication hSDParentApplication) {
    }

    /**
     * Returns an empty set on each call, so there is no Boolean entry for callers to read.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained-component builder on each call, each bound to this one singleton component.
      return new ActivityRetainedCBuilder(singletonComponentImpl);
    }

    /**
     * Lazy factory for the three cached preference objects. Each id sits inside its own
     * DoubleCheck wrapper, so get() runs at most once per id.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Each preference object takes only the application context, read from this component's
          // ApplicationContextModule.
          case 0: return (T) new VellaVio(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

          case 1: return (T) new EnvPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

          case 2: return (T) new RidePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

          // initialize() creates only ids 0, 1 and 2, so this throws only if the two places
          // disagree.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
