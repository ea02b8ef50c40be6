/*
 * Links the chat SDK singleton, a LaunchDarkly flag and the server API. verifyDranebexLogin checks
 * the app session, asks the SDK whether the stored client's id is already logged in, and only then
 * fetches a server token and passes it to the SDK's logIn.
 */
package dranebex

import app.api.ServerApi
import storage.Preferences
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.ui.Dranebex
import com.launchdarkly.sdk.android.LDClient
import us.cylevik.client.data.ClientResource
import us.cylevik.client.util.AppLog

class DranebexRepo(private val apiService: ServerApi, private val prefs: Preferences) {

    suspend fun isChatAvailable(): Boolean {
        // A failed SDK call gives a null dataOrNull, which counts as offline.
        val isOnline = Dranebex.getInstance()
            .isChatAvailable()
            .dataOrNull == KusChatAvailability.KUS_ONLINE

        return isOnline
    }

    fun isChatEnabled(): Boolean {
        return LDClient.get().boolVariation("mobile.dranebex_chat_enabled", false)
    }

    suspend fun fetchDranebexToken(): String? {
        return apiService.getDranebexToken()?.token
    }

    suspend fun verifyDranebexLogin(): KusResult<KusIdentifiedCustomer>? {

        if (!prefs.isLoggedIn()) return null

        val dranebex = Dranebex.getInstance()
        val client: ClientResource? = prefs.getClient()
        val isLoggedIn = dranebex.isLoggedIn(externalId = client?.id?.toString()).dataOrNull

        // This and the logged-out check both return null, so null means no login was tried.
        if (isLoggedIn == true) return null

        // A thrown fetch is logged and, like a missing token, ends the call with null.
        val token = try {
            fetchDranebexToken()
        } catch (e: Exception) {
            AppLog.logErrorThrowable(e)
            null
        } ?: return null

        val loginResult = dranebex.logIn(token)

        // A failed login is only logged here; the error result still goes back to the caller.
        if (loginResult is KusResult.Error) {
            AppLog.logInfo("Dranebex login failed. ${loginResult.exception.message}")
        }

        return loginResult
    }
}
