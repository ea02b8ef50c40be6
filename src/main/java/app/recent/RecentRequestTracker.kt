/*
 * Uses AppPreferenceStore's snoozed caregiver invite map, from uuid to epoch milliseconds, to
 * treat a request as recent for 15 minutes after its recorded time and to prune older entries.
 */
package app.recent

import android.content.Context
import app.core.AppPreferenceStore
import org.joda.time.DateTime

object RecentRequestTracker {
    fun isRecentlyTracked(context: Context?, uuid: String, currentTime: Long = DateTime().millis): Boolean {
        val trackedRequests = AppPreferenceStore.getSnoozedCareGiverInvites(context)
        // For a uuid tracked at 1,000,000 ms, a current time of 1,899,999 gives true (difference
        // 899,999) and 1,900,000 gives false; a missing map or uuid gives false.
        return trackedRequests?.get(uuid)?.let { trackedTime ->
            // 15 minutes
            currentTime - trackedTime < 900000L
        } ?: false
    }

    fun removeExpired(context: Context?) {
        val trackedRequests = AppPreferenceStore.getSnoozedCareGiverInvites(context)
        if (trackedRequests == null) return

        val currentTime = DateTime().millis
        val iterator = trackedRequests.entries.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next().value
            // Entries with null times are kept, and the map is written back even when nothing was
            // removed.
            if (value != null && currentTime - value >= 900000L) {
                iterator.remove()
            }
        }

        AppPreferenceStore.setSnoozedCareGiverInvites(trackedRequests, context)
    }
}
