/*
 * Gathers what a support chat screen needs: localized strings, chat availability and login
 * verification from the repository, and the last saved session from ride preferences.
 */
package support.chat

import androidx.annotation.StringRes
import app.providers.ResourceProvider
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import app.core.RidePreferences
import dranebex.DranebexRepo
import us.cylevik.common.model.DranebexChatSession

class DranebexChatHelper(
    private val res: ResourceProvider,
    private val dranebexRepo: DranebexRepo,
    private val prefs: RidePreferences
) {

    fun getString(@StringRes resId: Int, vararg args: Any): String {
        return res.getString(resId, *args)
    }

    /**
     * Availability is fetched asynchronously, while session activity is a synchronous check of the
     * repository's enabled flag.
     */
    suspend fun isChatAvailable(): Boolean = dranebexRepo.isChatAvailable()

    fun isSessionActive(): Boolean = dranebexRepo.isChatEnabled()

    fun getChatSession(): DranebexChatSession? = prefs.getLastDranebexChatSession()

    suspend fun getIdentifiedCustomer(): KusResult<KusIdentifiedCustomer>? {
        return dranebexRepo.verifyDranebexLogin()
    }
}
