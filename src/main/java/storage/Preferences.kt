/*
 * Reads the stored session and organizer on each access, with nothing cached; getClient and
 * organizerId both derive from user.
 */
package storage

import android.content.Context
import app.core.AppPreferenceStore
import us.cylevik.client.data.ClientResource
import us.cylevik.client.data.Organizer
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.client.util.StringCipher

/** The signed-in user as stored on the device: the session and the organizer's profile. */
class Preferences(private val context: Context) {
    val user: Organizer? get() = AppPreferenceStore.getOrganizer(context)

    fun isLoggedIn(): Boolean = StringCipher.isLoggedIn(context)

    /**
     * The same organizer, returned as its ClientResource supertype.
     */
    fun getClient(): ClientResource? = user

    /**
     * Null when no organizer is stored.
     */
    val organizerId: Int? get() = user?.id

    /** The app is signed in with the organizer role (sent as X-Auth-Type). */
    val isOrganizerView: Boolean get() = EnvironmentProvider.authType() == "Organizer"
}
