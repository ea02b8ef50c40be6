/*
 * Saves an edited rider through the server API, creating it when the rider has no uuid and
 * updating it otherwise, and also reads the stored organizer, localized strings and age
 * restriction settings. Both save paths build the same request body with the rider's organizer
 * role and return the response's passenger, or null when the response is null.
 */
package rider.edit

import android.content.Context

import app.api.ServerApi
import app.core.AppPreferenceStore
import app.resources.SettingsManager

import com.teltanix.hsd_android_v2.addEditRider.newFlow.model.EditedRider

import form.toUpdatePassengerRequest

import app.providers.ResourceProvider
import us.cylevik.client.data.Passenger

class EditRiderRepo(
    private val apiServiceV2: ServerApi,
    private val res: ResourceProvider,
    private val context: Context
) {

    private suspend fun createRider(updatedRider: EditedRider, orgId: Int): Passenger? {
        val body = updatedRider.toUpdatePassengerRequest(orgId, updatedRider.organizerRole)
        val response = apiServiceV2.submitPassenger(body)
        return response?.passenger
    }

    private suspend fun updateRider(updatedRider: EditedRider, orgId: Int): Passenger? {
        val body = updatedRider.toUpdatePassengerRequest(orgId, updatedRider.organizerRole)
        // Reached only through saveRider when uuid is non-null, so the assertion holds on that
        // path.
        val response = apiServiceV2.updatePassenger(updatedRider.uuid!!, body)
        return response?.passenger
    }

    /**
     * The default orgId is read from the stored organizer at each call that omits it, so saving
     * without an organizer stored throws.
     */
    suspend fun saveRider(
        updatedRider: EditedRider,
        orgId: Int = resourceId
    ): Passenger? =
        if (updatedRider.uuid == null)
            createRider(updatedRider, orgId)
        else
            updateRider(updatedRider, orgId)

    fun getOrganizerName(): String {
        // With no stored organizer this returns the fixed "Organizer" label instead of a name.
        return AppPreferenceStore.getOrganizer(context)?.let { "${it.firstName} ${it.lastName}" } ?: "Organizer"
    }

    fun getLocalizedString(resId: Int, vararg args: Any): String {
        return res.getString(resId, *args)
    }

    fun getAgeRestrictions() = SettingsManager.getInstance().ageRestriction

    val resourceId: Int
        get() = AppPreferenceStore.getOrganizer(context)?.id!!
}
