/*
 * Reads and writes organizer-related flags through AppPreferenceStore using the held Context.
 */
package app.rides

import android.content.Context
import app.core.AppPreferenceStore

class OrganizerPrefs(private val context: Context) {

  fun currentOrganizer() = AppPreferenceStore.getOrganizer(context)

  fun isSignedIn() = AppPreferenceStore.hasScheduledRide(context)

  fun isOptedOut() = AppPreferenceStore.didShowDriverAssignedIndicator(context)

  fun resetPrefs() {
    // Writes true to the scheduled-ride flag.
    AppPreferenceStore.setScheduledRide(true, context)
  }

}
