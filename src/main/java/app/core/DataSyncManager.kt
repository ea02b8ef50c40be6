/*
 * Keeps one volatile SyncState per kind of app data and starts each fetch in a GlobalScope
 * coroutine. Each coroutine carries its own exception handler, so a failure turns only that state
 * into SYNC_FAILED. Success and failure send the same local broadcast action, with a boolean extra
 * that tells them apart. syncAllIfNeeded first checks availability and user data using values
 * already stored; only when those are settled and the user is active does it start the other
 * syncs, and only for states that are UNSYNCED or SYNC_FAILED. Activities call restartIfNotSynced
 * to go back to LaunchActivity when account data is missing.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.api.RestServiceV1
import app.api.RestServiceV2
import com.teltanix.hsd_android_v2.entryPoint.LaunchActivity
import com.launchdarkly.sdk.android.LDClient
import java.util.Date
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.resources.AnimationPrefs
import app.resources.CardRepository
import app.resources.LocationManager2
import app.resources.SettingsManager
import notifications.NotificationUtils
import org.joda.time.DateTime
import app.trip.booking.TripStateHelper
import us.cylevik.client.request.UpdatePushEnabledRequestParent
import us.cylevik.client.response.PassengerListResponse
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.response.UserResponse
import us.cylevik.client.response.ZipCodeAvailabilityResponse
import us.cylevik.client.util.AppLog

/**
 * Coordinates independent sync operations for app-level data.
 *
 * Each sync method launches an API call in a coroutine and
 * tracks its state via a [SyncState] field. When a sync finishes it
 * sends a local broadcast carrying whether it succeeded.
 */
object DataSyncManager {

    /**
     * Only flips the flags and does not cancel coroutines still running, so a sync started before
     * the reset can still write SYNCED or SYNC_FAILED over UNSYNCED when it ends.
     */
    fun resetAllStates() {
        accountState = SyncState.UNSYNCED
        cardsState = SyncState.UNSYNCED
        passengersState = SyncState.UNSYNCED
        locationsState = SyncState.UNSYNCED
        availabilityState = SyncState.UNSYNCED
        userState = SyncState.UNSYNCED
        touState = SyncState.UNSYNCED
        caregiverState = SyncState.UNSYNCED
        orgSettingsState = SyncState.UNSYNCED
    }

    /**
     * Receivers listen for one action per sync and read the boolean under this extra key; false
     * means the sync's error handler sent it. LocalBroadcastManager delivers only inside this
     * process.
     */
    private fun sendSyncBroadcast(action: String, success: Boolean, context: Context) {
        val intent = Intent(action)
        intent.putExtra("com.teltanix.hsd_android_v2.utility.DataSyncManager.extras.success", success)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Reads the coordinate publish period in seconds from a LaunchDarkly flag, falling back to 3
     * when the flag is missing, and stores it in milliseconds. A flag of 5 stores 5000; the
     * fallback stores 3000.
     */
    private fun scheduleCoordinatesPublish(context: Context) {
        val frequencySeconds = LDClient.get()
            .intVariation("mobile.driver.coord_pub_frequency_seconds", 3)
        // Multiplying by a Long literal makes the product a Long, so a large flag value cannot
        // overflow Int.
        val intervalMillis = frequencySeconds * 1000L
        AnimationPrefs.saveLocationUpdateFrequency(intervalMillis, context)
    }

    /**
     * Stores the terms version only when the response has both a version and an acceptedAt value.
     * Terms that have not been accepted, or a null response or context, leave the stored value as
     * it is.
     */
    private fun saveTermsVersion(response: TermsResponse?, context: Context?) {
        response?.let {
            val version = it.version
            if (version != null && it.acceptedAt != null && context != null) {
                VellaVio(context).setAcceptedTosVersion(version)
            }
        }
    }

    /**
     * Returns without touching cardsState when no organizer or organizer id is stored, so the
     * state stays pending and the next syncAllIfNeeded tries again.
     */
    private fun syncPayment(context: Context) {
        val organizer = AppPreferenceStore.getOrganizer(context) ?: return
        val organizerId = organizer.id ?: return
        cardsState = SyncState.SYNC_IN_PROGRESS
        // The CoroutineExceptionHandler companion is the context key, so launch finds this element
        // as the handler for uncaught exceptions in the block.
        val handler = CardsSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            CardRepository.getInstance().retrieveOutgoingCardsForOrganizer(organizerId, context)
            cardsState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.cardsSynced", true, context)
        }
    }

    /**
     * Runs after organizer settings are fetched, so it compares the server's push flag with the
     * device's current notification permission. It sends an update only when the two differ or
     * there are no settings yet.
     */
    private fun syncPushSettingsIfNecessary(context: Context) {
        val settings = SettingsManager.getInstance().getSettingsOrganizer()?.settings
        val isEnabled = NotificationUtils.areNotificationsEnabled(context)

        if (settings == null || settings.pushNotificationsEnabled != isEnabled) {
            val organizer = AppPreferenceStore.getOrganizer(context) ?: return
            val organizerId = organizer.id ?: return
            val request = UpdatePushEnabledRequestParent(isEnabled)
            // This call has no state field, error handler or broadcast, so a failed update is
            // caught below and leaves nothing for a later retry to see.
            GlobalScope.launch {
                try {
                    val api = RestServiceV1.getInstance()?.api
                    api?.updateOrganizerPushEnabled(organizerId, request)
                } catch (e: Throwable) {
                    /* best-effort: failures are ignored */
                }
            }
        }
    }

    /**
     * Marks availability synced without a network call when an open result is already stored. A
     * closed or missing result leaves the state UNSYNCED, so needsFullSync reports work to do.
     */
    private fun refreshAvailabilityState(context: Context) {
        if (availabilityState == SyncState.UNSYNCED) {
            val availability = AppPreferenceStore.getZipCodeAvailability(context)
            if (availability != null && availability.isOpen()) {
                availabilityState = SyncState.SYNCED
            }
        }
    }

    /**
     * Marks the user synced without a network call when the stored organizer's state is exactly
     * "active". Any other state, or no organizer, leaves it UNSYNCED.
     */
    private fun refreshUserState(context: Context) {
        if (userState == SyncState.UNSYNCED) {
            val organizer = AppPreferenceStore.getOrganizer(context)
            if (organizer != null && "active" == organizer.state) {
                userState = SyncState.SYNCED
            }
        }
    }

    /**
     * The two refresh calls must run first, because they can settle states from stored data. For
     * example, with a stored open availability and an active organizer, both become SYNCED and the
     * result then depends only on isUserActive.
     */
    private fun needsFullSync(context: Context): Boolean {
        refreshAvailabilityState(context)
        refreshUserState(context)
        return isSyncPending(availabilityState)
                || isSyncPending(userState)
                || !AppPreferenceStore.isUserActive(context)
    }

    @Volatile
    var accountState: SyncState = SyncState.UNSYNCED
        private set

    /**
     * Private like the terms and org settings states; outside code can only see them through the
     * syncs and broadcasts.
     */
    @Volatile
    private var cardsState: SyncState = SyncState.UNSYNCED

    @Volatile
    var passengersState: SyncState = SyncState.UNSYNCED
        private set

    @Volatile
    var locationsState: SyncState = SyncState.UNSYNCED
        private set

    @Volatile
    var availabilityState: SyncState = SyncState.UNSYNCED
        private set

    @Volatile
    var userState: SyncState = SyncState.UNSYNCED
        private set

    @Volatile
    private var touState: SyncState = SyncState.UNSYNCED

    @Volatile
    var caregiverState: SyncState = SyncState.UNSYNCED
        private set

    @Volatile
    private var orgSettingsState: SyncState = SyncState.UNSYNCED

    /**
     * Enum constants are singletons, so the identity check acts the same as equality.
     */
    val isAccountSynced: Boolean
        get() = accountState === SyncState.SYNCED

    /**
     * Returns true after starting LaunchActivity and finishing this activity, so the caller should
     * stop its own onCreate work. Nothing happens for an inactive user, or when the account sync
     * has finished.
     */
    fun restartIfNotSynced(activity: Activity): Boolean {
        if (AppPreferenceStore.isUserActive(activity) && !isAccountSynced) {
            AppLog.logDebug("${activity.javaClass.simpleName}.onCreate() called, but data is not synced; restarting app.")
            val intent = Intent(activity, LaunchActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, and NO_HISTORY
            // keeps the launch screen off the back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(intent)
            activity.finish()
            return true
        }
        return false
    }

    /**
     * SYNC_IN_PROGRESS and SYNCED count as not pending, so repeated calls do not launch a second
     * request while one is running or after one has succeeded.
     */
    private fun isSyncPending(syncState: SyncState): Boolean =
        syncState === SyncState.UNSYNCED || syncState === SyncState.SYNC_FAILED

    fun markCaregiverInvitesUnsynced() {
        caregiverState = SyncState.UNSYNCED
    }

    /**
     * Public so a caller can refresh the account alone. The state is set to in progress before the
     * launch, so a syncAllIfNeeded during the request will not start a second one.
     */
    fun syncAccount(context: Context) {
        accountState = SyncState.SYNC_IN_PROGRESS
        val handler = AccountSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            CardRepository.getInstance().retrieveAccount(context)
            accountState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.accountSynced", true, context)
        }
    }

    /**
     * With no stored organizer, every state stays as it is and no request is made.
     */
    fun syncAllIfNeeded(context: Context) {
        AppPreferenceStore.getOrganizer(context)
            ?: // No stored organizer: skip all syncing
            return

        // The full path starts only the availability and user syncs. The other syncs wait for a
        // later call, made after those succeed and the user is active.
        if (needsFullSync(context)) {
            syncAvailabilityStatus(context)
            syncUser(context)
        } else {
            if (isSyncPending(accountState)) syncAccount(context)
            if (isSyncPending(orgSettingsState)) syncOrgSettings(context)

            if (isSyncPending(cardsState)) syncPayment(context)
            if (isSyncPending(passengersState)) syncPassengers(context)
            if (isSyncPending(locationsState)) syncLocations(context)
            if (isSyncPending(touState)) syncTermsOfUse(context)
            if (isSyncPending(caregiverState)) syncCaregiverInvites(context)
        }
    }

    /**
     * Starts every sync here at once without checking any state. Cards are reset but not started
     * here, so cardsState stays UNSYNCED until syncAllIfNeeded runs the payment sync.
     */
    fun forceSyncAll(context: Context) {
        resetAllStates()
        syncAvailabilityStatus(context)
        syncAccount(context)
        syncOrgSettings(context)
        syncLocations(context)
        syncPassengers(context)
        syncTermsOfUse(context)
        syncCaregiverInvites(context)
    }

    /**
     * The organizer is read before launch; if it or its zipcode is null, the !! inside the
     * coroutine throws and the handler records SYNC_FAILED.
     */
    fun syncAvailabilityStatus(context: Context) {
        availabilityState = SyncState.SYNC_IN_PROGRESS
        val organizer = AppPreferenceStore.getOrganizer(context)
        val handler = AvailabilitySyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            val response: ZipCodeAvailabilityResponse? =
                RestServiceV1.getOrCreateInstance(context).api
                    ?.getZipCodeAvailability(organizer?.zipcode!!)
            // A null response or null api stores a null zipcode availability, and the state still
            // becomes SYNCED.
            AppPreferenceStore.setZipCodeAvailability(response?.zipcode, context)
            availabilityState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.availabilityStatusSynced", true, context)
        }
    }

    /**
     * Also the retry path after markCaregiverInvitesUnsynced, which only resets the flag and
     * leaves the next sync call to fetch.
     */
    fun syncCaregiverInvites(context: Context) {
        caregiverState = SyncState.SYNC_IN_PROGRESS
        val handler = CaregiverSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            SettingsManager.getInstance().retrieveCareGiverInvites(context)
            caregiverState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.caregiverInvitesSynced", true, context)
        }
    }

    fun syncLocations(context: Context) {
        locationsState = SyncState.SYNC_IN_PROGRESS
        val handler = LocationsSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            LocationManager2.obtainInstance().retrieveFavoriteLocations(context)
            locationsState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.locationsSynced", true, context)
        }
    }

    /**
     * The push settings check and the coordinate period run only after the organizer settings call
     * returns without throwing.
     */
    fun syncOrgSettings(context: Context) {
        orgSettingsState = SyncState.SYNC_IN_PROGRESS
        val handler = OrgSettingsSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            SettingsManager.getInstance().retrieveSettingsOrganizer(context)
            orgSettingsState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.orgSettingsSynced", true, context)
            // Runs after the success broadcast; an exception from the coordinate step would reach
            // the handler, which then sets SYNC_FAILED and sends a second broadcast with false.
            syncPushSettingsIfNecessary(context)
            scheduleCoordinatesPublish(context)
        }
    }

    /**
     * Uses the V2 service, unlike the user and availability syncs, which use V1.
     */
    fun syncPassengers(context: Context) {
        passengersState = SyncState.SYNC_IN_PROGRESS
        val handler = PassengersSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            val response: PassengerListResponse? =
                RestServiceV2.getOrCreateInstance(context)?.api?.getPassengers()
            // When the service or api is null, a null passenger list is passed on and the last
            // sync date is still stamped with the current time.
            AppPreferenceStore.savePassengers(response?.passengers, context)
            AppPreferenceStore.setLastRidersSyncDate(DateTime(), context)
            passengersState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.passengersSynced", true, context)
        }
    }

    /**
     * The terms response is handed to saveTermsVersion, which stores a version only for accepted
     * terms; the state becomes SYNCED either way.
     */
    fun syncTermsOfUse(context: Context) {
        touState = SyncState.SYNC_IN_PROGRESS
        val handler = TouSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            val response = SettingsManager.getInstance().retrieveTermsOfUse(context)
            saveTermsVersion(response, context)
            touState = SyncState.SYNCED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.touSynced", true, context)
        }
    }

    /**
     * Stores the organizer returned by the server, which refreshUserState, syncAvailabilityStatus
     * and the other syncs read from AppPreferenceStore afterward.
     */
    fun syncUser(context: Context) {
        userState = SyncState.SYNC_IN_PROGRESS
        val handler = UserSyncErrorHandler(CoroutineExceptionHandler, context)
        GlobalScope.launch(handler) {
            val userResponse: UserResponse? =
                RestServiceV1.getOrCreateInstance(context)?.api?.getUser()
            // Set before the results are saved; if a save below throws, the handler changes it to
            // SYNC_FAILED.
            userState = SyncState.SYNCED
            val loadedOrganizer = userResponse?.organizer
            AppPreferenceStore.setOrganizer(loadedOrganizer, context)
            AppPreferenceStore.setLastUserSync(Date().time, context)

            val region = loadedOrganizer?.region
            // Passes a null region through when the response or organizer is missing.
            TripStateHelper.setRegion(region)

            // The stored fare estimator URL changes only when the metro area gives one; otherwise
            // the old value stays.
            region?.metroArea?.fareEstimatorUrl?.let {
                AppPreferenceStore.setFareEstimatorUrl(it, context)
            }

            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.userSynced", true, context)
        }
    }

    /**
     * Every sync goes UNSYNCED, then SYNC_IN_PROGRESS, then SYNCED or SYNC_FAILED; resetAllStates
     * and markCaregiverInvitesUnsynced return a state to UNSYNCED.
     */
    enum class SyncState {
        UNSYNCED, SYNC_IN_PROGRESS, SYNCED, SYNC_FAILED;

        /**
         * True for the two end states of a request, success or failure.
         */
        val isTerminal: Boolean
            get() = this == SYNCED || this == SYNC_FAILED
    }

    /**
     * The same pattern as the other handlers: set the matching state to SYNC_FAILED and send the
     * success action with false, so receivers listen for one action. This may run on a coroutine
     * worker thread.
     */
    private class AccountSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(
            coroutineContext: CoroutineContext,
            exception: Throwable,
        ) {
            accountState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.accountSynced", false, context)
        }
    }

    private class AvailabilitySyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Unlike the other handlers, this one also logs the exception message before recording the
         * failure.
         */
        override fun handleException(cx: CoroutineContext, error: Throwable) {
            AppLog.logWarning("syncAvailabilityStatus failed with ${error.message}")
            availabilityState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.availabilityStatusSynced", false, context)
        }
    }

    /**
     * Handles failures from syncCaregiverInvites only; the exception itself is dropped.
     */
    private class CaregiverSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            caregiverState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.caregiverInvitesSynced", false, context)
        }
    }

    /**
     * Handles failures from syncLocations only; the exception itself is dropped.
     */
    private class LocationsSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            locationsState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.locationsSynced", false, context)
        }
    }

    /**
     * Also catches exceptions thrown after success in syncOrgSettings, so the state can change
     * from SYNCED to SYNC_FAILED.
     */
    private class OrgSettingsSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            orgSettingsState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.orgSettingsSynced", false, context)
        }
    }

    /**
     * Handles failures from syncPassengers only; the exception itself is dropped.
     */
    private class PassengersSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            passengersState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.passengersSynced", false, context)
        }
    }

    /**
     * Handles failures from syncPayment only; the exception itself is dropped.
     */
    private class CardsSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            cardsState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.cardsSynced", false, context)
        }
    }

    /**
     * Handles failures from syncTermsOfUse only; the exception itself is dropped.
     */
    private class TouSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            touState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.touSynced", false, context)
        }
    }

    /**
     * A failure here keeps userState pending, so needsFullSync stays true and syncAllIfNeeded
     * keeps taking the full path.
     */
    private class UserSyncErrorHandler(
        key: CoroutineContext.Key<*>, private val context: Context,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(coroutineContext: CoroutineContext, exception: Throwable) {
            userState = SyncState.SYNC_FAILED
            sendSyncBroadcast("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.userSynced", false, context)
        }
    }
}
