/*
 * Looks up trip templates by id. Non-null results from TripManager are kept in memory for the life
 * of this repo, while the database lookup is a separate call that skips that map.
 */
package app.completedtrip

import android.content.Context
import app.resources.TripManager
import us.cylevik.client.data.TripTemplate

class CompletedRideDetailsRepo(
    private val context: Context,
    private val db: DbDataSource,
) {
    /**
     * Entries are never removed, and ids whose lookup returned null are not stored, so those ids
     * are fetched again on every call.
     */
    private val templateCache: MutableMap<Int, TripTemplate> = LinkedHashMap()

    // Can return null
    suspend fun getTripTemplateFromDb(templateId: Int): TripTemplate? {
        return db.getTripTemplate(templateId)
    }

    // Can return null
    suspend fun getTripTemplate(templateId: Int): TripTemplate? {
        val cached = templateCache[templateId]
        if (cached != null) {
            return cached
        }

        val template = TripManager.getInstance()
            .retrieveTripTemplate(templateId, context)
            ?.tripTemplate

        template?.let {
            templateCache[templateId] = template
        }

        return template
    }
}
