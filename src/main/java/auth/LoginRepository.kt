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
import us.cylevik.client.data.UserResponse
import us.cylevik.client.util.StringCipher

/**
 * The login screen's data: signs the organizer in, reads the user, and keeps the session
 * (StringCipher) and the organizer (AppPreferenceStore) on the device.
 */
class LoginRepository(private val api: ServerApi, private val context: Context, private val resources: ResourceProvider) {

    fun getString(@StringRes id: Int): String = resources.getString(id)

    /**
     * The session is stored here: AuthInterceptor only stores it for paths that start with /sign_in.
     */
    suspend fun createSession(request: SessionRequest): Session? =
        api.signInOrganizer(request).also { StringCipher.storeSession(it, context) }

    suspend fun getUser(): UserResponse? = api.getUser()

    fun saveOrganizer(organizer: Organizer) = AppPreferenceStore.setOrganizer(organizer, context)

    /** Loads what the signed-in screens show; each part broadcasts when it is synced. */
    fun startSession() = DataSyncManager.forceSyncAll(context)

    fun resetSession() = StringCipher.storeSession(null, context)

    val hasSession: Boolean get() = StringCipher.isLoggedIn(context)

    /** A session whose organizer is no longer stored on the device has to be started again. */
    val isSessionExpired: Boolean get() = AppPreferenceStore.getOrganizer(context) == null

    val hasStoredLogin: Boolean get() = hasSession && !isSessionExpired
}
