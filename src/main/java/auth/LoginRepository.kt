/*
 * Gives the sign-in flow one object for its server calls and for the session and organizer kept on
 * the device. Every member delegates straight to ServerApi, StringCipher, AppPreferenceStore,
 * DataSyncManager or the resource provider, and the class keeps no state beyond what it was
 * constructed with.
 */
package auth

import android.content.Context
import androidx.annotation.StringRes
import app.api.ServerApi
import app.core.AppPreferenceStore
import app.core.DataSyncManager
import app.providers.ResourceProvider
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.Session
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.response.UserResponse
import us.cylevik.client.util.StringCipher

/**
 * The organizer's sign-in: creates the session (AuthInterceptor stores the one the server
 * returns), loads and saves the signed-in organizer and starts the account data sync.
 */
class LoginRepository(
    private val api: ServerApi,
    private val context: Context,
    private val resources: ResourceProvider
) {
    /** A stored session and the organizer saved with it. */
    val hasStoredLogin: Boolean
        get() = StringCipher.isLoggedIn(context) && AppPreferenceStore.getOrganizer(context) != null

    /**
     * Checks only that some session is stored. Unlike hasStoredLogin it ignores whether the
     * session is logged in and whether an organizer was saved, so it can be true while
     * hasStoredLogin is false.
     */
    val hasSession: Boolean
        get() = StringCipher.loadSession(context) != null

    /** A stored session that no longer carries a token. */
    val isSessionExpired: Boolean
        get() = !StringCipher.isLoggedIn(context)

    /**
     * A null result means no session came back; clearing an older stored session is left to
     * resetSession.
     */
    suspend fun createSession(request: SessionRequest): Session? = api.signInOrganizer(request)

    suspend fun getUser(): UserResponse? = api.getUser()

    fun getString(@StringRes id: Int): String = resources.getString(id)

    fun saveOrganizer(organizer: Organizer) = AppPreferenceStore.setOrganizer(organizer, context)

    /** Loads the account's data (availability, account, settings, riders, places, terms, invitations). */
    fun startSession() = DataSyncManager.forceSyncAll(context)

    /** Drops the stored session, e.g. after a failed sign-in. */
    fun resetSession() = StringCipher.storeSession(null, context)
}
