/*
 * Links the server API, local preference storage and a LaunchDarkly flag for rider handling.
 * Passengers are fetched and cached with a sync time, and rider edits go out as update requests.
 * The stored organizer answers the phone questions.
 */
package careGiver

import android.content.Context
import app.api.ServerApi
import app.caregiver.toUpdatePassengerRequest
import app.core.AppPreferenceStore
import com.teltanix.hsd_android_v2.galreNo.commonModel.EditRiderModel
import com.launchdarkly.sdk.android.LDClient
import org.joda.time.DateTime
import us.cylevik.client.data.Organizer
import us.cylevik.client.util.AppLog

class GalreNoFlowRepo  constructor(
    private val context: Context,
    private val apiService: ServerApi
) {

    /**
     * Fetches all the passengers linked to the current user and stores them locally.
     */
    suspend fun syncPassengers() {
        try {
            // A null response or passenger list skips both saves, so the sync date only moves
            // after passengers are stored. Any exception is logged and swallowed.
            apiService.getPassengers()?.passengers?.let {
                AppPreferenceStore.savePassengers(it, context)
                AppPreferenceStore.setLastRidersSyncDate(DateTime(), context)
            }
        } catch (e: Exception) {
            AppLog.logErrorThrowable(e)
        }
    }

    suspend fun updateRider(rider: EditRiderModel) {
        // A null uuid throws here, and API errors reach the caller, unlike in syncPassengers.
        apiService.updatePassenger(rider.uuid!!,
            rider.toUpdatePassengerRequest()
        )
    }

    private fun currentOrganizer(): Organizer? {
        return AppPreferenceStore.getOrganizer(context)
    }

    fun currentUserPhone(): String? {
        return currentOrganizer()?.mobilePhoneNumber
    }

    fun isRiderEmailCollectionEnabled(): Boolean {
        return LDClient.get().boolVariation("mobile.organizer.collect_rider_email",false)
    }

    fun isMobilePhoneVerified(): Boolean {
        // Returns false when no organizer is stored.
        return currentOrganizer()?.mobilePhoneNumberVerified() ?: false
    }

}
