/*
 * Sends a rider's new mobile number to the server as an UpdatePassengerRequest keyed by the rider
 * UUID, and formats string resources through the ResourceProvider.
 */
package app.rider

import androidx.annotation.StringRes
import app.api.ServerApi
import app.providers.ResourceProvider
import us.cylevik.client.request.UpdatePassengerRequest

class PhoneUpdater(
    private val apiService: ServerApi,
    private val res: ResourceProvider
) {

    fun getResourceString(@StringRes resId: Int, vararg args: Any): String =
        res.getString(resId, *args)


    suspend fun updatePassengerPhone(usPhoneNumber: String, riderUuid: String) {

        apiService.updatePassenger(
            riderUuid,
            UpdatePassengerRequest(mobilePhoneNumber = usPhoneNumber)
        )
    }

}
