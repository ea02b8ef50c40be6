package app.core

import android.content.Context
import app.resources.AnimationPrefs
import app.resources.CardRepository
import app.resources.SettingsManager
import app.resources.TripManager
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.tracking.EventTracker
import com.dranebex.ui.Dranebex
import io.branch.referral.Branch
import io.refiner.Refiner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import us.cylevik.client.db.HsdDb
import us.cylevik.client.util.StringCipher

object SessionUtility {

    fun clearSessionData(context: Context?, scope: CoroutineScope) {
        // A null context is passed straight through to each preference clear.
        AnimationPrefs.clearCache(context)
        AppPreferenceStore.clearPreferences(context)

        // Deleting the database runs asynchronously, so the rest of the cleanup
        // may finish before the rows are gone.
        scope.launch {
            HsdDb.deleteAll()
            // dropped only once the rows are gone: deleteAll works on the current instance
            HsdDb.clearInstance()
        }

        StringCipher.clear(null, context)
        DataSyncManager.resetAllStates()
        CardRepository.clearInstance()
        SettingsManager.clearInstance()
        TripManager.clear()
        RestServiceV1.clearInstance()
        RestServiceV2.clearInstance()
        EventTracker.clear()
        Branch.getInstance().logout()
        // Only this call is guarded; an exception from any other step stops the remaining cleanup.
        try {
            Refiner.resetUser()
        } catch (error: Exception) {
            // Failures here are ignored so the remaining cleanup still runs.
        }

        Dranebex.getInstance().logOut()
    }
}
