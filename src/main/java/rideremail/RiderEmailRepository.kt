/*
 * Sends an update holding only the email, keyed by the rider's uuid, and returns nothing; errors
 * from the call are not caught here, and string lookups go to the resources.
 */
package rideremail

import androidx.annotation.StringRes
import app.api.ServerApi
import app.providers.ResourceProvider
import us.cylevik.client.request.UpdatePassengerRequest

/** The caregiver flow's rider-email step: saves the rider's email address. */
class RiderEmailRepository(private val api: ServerApi, private val res: ResourceProvider) {
    fun getString(@StringRes id: Int): String = res.getString(id)

    suspend fun updateEmail(email: String, riderUuid: String) {
        api.updatePassenger(riderUuid, UpdatePassengerRequest(email = email))
    }
}
