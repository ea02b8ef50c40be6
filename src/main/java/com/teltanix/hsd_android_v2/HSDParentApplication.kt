/*
 * Application startup that brings up crash reporting, tracking, API clients, analytics, messaging,
 * feature flags and notification channels in one fixed sequence from onCreate. Most SDKs are
 * identified with the organizer read from AppPreferenceStore; when none is stored, identification
 * is skipped or falls back to an anonymous user. The companion object holds helpers that other
 * code can call after startup, plus a process-wide flag that keeps Refiner from being initialized
 * twice. The class is open, and setLoggedInRole is open, so a subclass can change the role set
 * during startup.
 */
package com.teltanix.hsd_android_v2

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import at.ReplayHandler
import storage.Preferences
import com.bugsnag.android.Bugsnag
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig
import com.dranebex.ui.Dranebex
import com.dranebex.ui.DranebexOptions
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import dagger.hilt.android.HiltAndroidApp
import ed.withAttributes
import io.refiner.Refiner
import io.refiner.RefinerConfigs
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notifications.BaseNotificationConfigBuilder
import notifications.NotificationChannelHelper
import dranebex.DranebexRepo
import sr.SessionReplay
import app.core.AppPreferenceStore
import app.core.DatadogSdkUtil
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.util.DeviceIdProvider
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.StringCipher
import us.cylevik.client.util.AppLog.logDebug
import us.cylevik.client.util.AppLog.logError
import us.cylevik.client.util.AppLog.logFormatted
import ride.analytics.RideAnalytics
import app.config.ApiKeys
import app.location2.IterableSync
import app.api.RestServiceV1
import app.api.RestServiceV2
import zr.StartupInitializer

@HiltAndroidApp
open class HSDParentApplication : Hilt_HSDParentApplication() {

    companion object {
        /**
         * Set only after Refiner.initialize returns normally, so a failed attempt leaves it false
         * and the next call tries again.
         */
        private var isRefinerReady: Boolean = false

        private fun setupSegment(context: Context) {
            //create an analytics client with the given context and Segment write key.
            val analytics = Analytics.Builder(context, "YOUR_SEGMENT_WRITE_KEY")
                    .trackApplicationLifecycleEvents() // Enable this to record certain application events automatically!
                    .build()

            // Set the initialized instance as a globally accessible instance.
            Analytics.setSingletonInstance(analytics)

            // Now anytime you call `Analytics.with`, the custom instance will be returned.
            identifySegmentUser(context)
        }

        /**
         * Exceptions are caught and logged so a Refiner failure cannot abort application startup.
         */
        private fun initRefiner(context: Context) {
            if (isRefinerReady) {
                return
            }

            try {
                val configs = RefinerConfigs(ApiKeys.ClientIdConfig.clientId(), false)
                Refiner.initialize(context, configs)
                isRefinerReady = true
            } catch (e: Exception) {
                logFormatted("Error setting up Refiner SDK. Error = " + e.message)
            }
        }

        /**
         * Returns silently when no organizer is stored or its slug is null; the slug is passed as
         * the Refiner user identifier. Because it calls initRefiner itself, it also works when
         * Refiner has not been set up yet.
         */
        fun identifyRefinerUser(context: Context) {
            val organizer = AppPreferenceStore.getOrganizer(context) ?: return
            val organizerEmail = organizer.slug ?: return

            initRefiner(context)
            try {
                val props = RideAnalytics.userProperties(organizer)
                Refiner.identifyUser(organizerEmail, LinkedHashMap(props), DeviceIdProvider.deviceId(context))
            } catch (e: Exception) {
                logFormatted("Error identifying with Refiner SDK. Error = " + e.message)
            }
        }
        
        /**
         * Sends nothing when no organizer is stored. The id is turned into a string by
         * concatenation, so id 42 becomes "42", and the phone number is sent both as a custom
         * trait and as the standard phone trait.
         */
        fun identifySegmentUser(context: Context) {
            val organizer = AppPreferenceStore.getOrganizer(context) ?: return
            val traits = Traits()
            val userId = organizer.slug
            traits.putFirstName(organizer.firstName)
                    .putLastName(organizer.lastName)
                    .putEmail(organizer.email)
                    .putValue("id", "" + organizer.id)
                    .putValue("userType", "Organizer")
                    .putValue("phoneNumber", organizer.mobilePhoneNumber)
                    .putPhone(organizer.mobilePhoneNumber)

            Analytics.with(context).identify(userId, traits, null)
        }

        /**
         * Without an organizer the user key is "anonymous_android", email is "" and the user is
         * marked anonymous; with one, the slug is the key. init waits up to 5 seconds for flags
         * before returning, then the same user is identified again.
         */
        fun initLaunchDarkly(app: Application) {
            val config = LDConfig.Builder().mobileKey(ApiKeys.mobileKey()).build()
            val organizer = AppPreferenceStore.getOrganizer(app)
            val email = organizer?.email ?: ""

            val userKey = organizer?.slug ?: "anonymous_android"

            val properties: Map<String, String> = RideAnalytics.organizerProperties(organizer, organizer?.region)

            val context = LDUser.Builder(userKey)
                    .withAttributes(
                            properties
                    )
                    .anonymous(organizer == null)
                    .email(email)
                    .build()

            LDClient.init(app, config, context, 5)
            LDClient.get().identify(context)
        }

        fun initSessionReplay() {
            SessionReplay.initialize()
            SessionReplay.setHandler(ReplayHandler())
        }
    }

    /**
     * Bugsnag is started first, so failures thrown by the later steps happen with crash reporting
     * already running.
     */
    override fun onCreate() {
        super.onCreate()

        setUpBugsnag()
        initTracking()

        setLoggedInRole()

        // Initialize Api
        RestServiceV1.initialize(applicationContext)
        // Both API clients are set up before Dranebex, whose login check reads
        // RestServiceV1.getInstance().
        RestServiceV2.initialize(applicationContext)

        StartupInitializer.initialize(applicationContext)

        // Initialize Places SDK
        Places.initialize(applicationContext, this.getString(R.string.geo_api_key))

        FirebaseAnalytics.getInstance(this)

        initIterable()

        // Initialize third party services
        setupSegment(this)
        // Runs after setupSegment and identifies the same stored organizer with Refiner,
        // initializing Refiner if needed.
        identifyRefinerUser(applicationContext)

        // The 2000 ms referrer timeout is set before getAutoInstance so it applies when the Branch
        // instance is created.
        io.branch.referral.Branch.setPlayStoreReferrerCheckTimeout(2000L)
        io.branch.referral.Branch.getAutoInstance(this)

        registerChannels(applicationContext)

        initDranebex()

        initLaunchDarkly(this)

        checkObfuscation()
    }

    // registerChannels if OS >= O
    private fun registerChannels(context: Context) {
        // Notification channels exist only from API 26, so older devices skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT < 26) {
            return
        }
        val channels = BaseNotificationConfigBuilder.defaultChannels
        // One channel is created per entry of defaultChannels, passing key and value through
        // unchanged.
        for ((k, v) in channels) {
            NotificationChannelHelper.createChannel(k, v, context)
        }
    }

    private fun checkObfuscation() {
        if (LocationEvent.classIsObfuscated()) {
            logError("Location events are obfuscated!")
        }
    }

    private fun initDranebex() {
        // initialize Dranebex SDK
        val jwtToken = ApiKeys.TokenConfig.jwtToken()
        val chatAssistantId = ApiKeys.TokenConfig.orgId()

        // Built lazily inside the try below, so an exception from build() is caught along with
        // init failures.
        var dranebexOptions = DranebexOptions.Builder()
            .setChatAssistantId(chatAssistantId)
            .setUserLocale(Locale.getDefault())
            .setLogLevel(Log.VERBOSE)

        // A Dranebex failure is logged instead of thrown so the rest of startup still runs; the
        // login check below runs either way.
        try {
            // The callback only logs the result's dataOrNull; startup does not wait for it.
            Dranebex.init(this, jwtToken, dranebexOptions.build()) {
                logDebug("Dranebex SDK is initialized ${it.dataOrNull}")
            }
        } catch (e: Throwable) {
            logError("Failed to set up Dranebex SDK - " + e.message)
        }

        verifyDranebexLogin()
    }

    private fun initTracking() {
        initSessionReplay()
        DatadogSdkUtil.initialize(this)
    }

    /**
     * Only the user id (slug) is set; email and name are passed as null.
     */
    private fun configureBugsnag() {
        Bugsnag.start(this)

        val organizer = AppPreferenceStore.getOrganizer(applicationContext)
        if (organizer != null) {
            Bugsnag.setUser(organizer.slug, null, null)
        }
    }

    /**
     * The push integration name is the app's package name; the stored organizer is synced only
     * when one exists.
     */
    private fun initIterable() {
        val config = IterableConfig.Builder().setPushIntegrationName(packageName).build()
        IterableApi.initialize(applicationContext, "YOUR_ITERABLE_API_KEY", config)

        val organizer = AppPreferenceStore.getOrganizer(applicationContext)
        if (organizer != null) {
            IterableSync.syncUser(organizer, true, applicationContext)
        }
    }

    /**
     * The third argument is passed as true; subclasses may override to set a different role.
     */
    open fun setLoggedInRole() {
        EnvironmentProvider.setRole(applicationContext, "Organizer", true)
    }

    private fun setUpBugsnag() {
        configureBugsnag()
    }

    /**
     * Returns early unless StringCipher is enabled, RestServiceV1 has an instance, and that
     * instance has a non-null api.
     */
    private fun verifyDranebexLogin() {
        if (! StringCipher.isEnabled(applicationContext)) {
            return
        }

        val restServiceBase = RestServiceV1.getInstance() ?: return
        val api = restServiceBase.api ?: return
        val preferences = Preferences(applicationContext)

        val dranebexRepo =  DranebexRepo(api, preferences)
        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so onCreate does
        // not wait for the login check.
        GlobalScope.launch{
            dranebexRepo.verifyDranebexLogin()
        }
    }
}
