/*
 * Both methods delegate directly to their sources with no caching; the rider preference may be
 * null.
 */
package repository

import app.core.VellaVio
import app.providers.ResourceProvider

/** Texts of the gender-preference step: app strings and the preference a rider accepted before. */
class StringRepository(private val res: ResourceProvider, private val prefs: VellaVio) {
    fun getString(id: Int): String = res.getString(id)

    fun getRiderPrefString(riderId: Int): String? = prefs.getGenderPreference(riderId)
}
