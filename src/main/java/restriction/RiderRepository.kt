/*
 * Gives callers two lookups: the age restriction from the SettingsManager singleton, and string
 * resources through the injected ResourceProvider.
 */
package restriction

import app.providers.ResourceProvider
import app.resources.SettingsManager
import us.cylevik.client.response.AgeRestrictionResponse

class RiderRepository(
    private val res: ResourceProvider
) {

    fun getAgeRestriction(): AgeRestrictionResponse {
        return SettingsManager.getInstance().ageRestriction
    }

    fun getString(id: Int): String {
        return res.getString(id)
    }
}
