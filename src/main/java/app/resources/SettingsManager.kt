package app.resources

import android.content.Context
import app.api.RestServiceV1
import app.extensions.orZero
import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.response.AgeRestrictionResponse
import us.cylevik.client.response.GalreNo
import us.cylevik.client.response.CaregiverInvitations
import us.cylevik.client.response.TermsResponse
import us.cylevik.client.response.UserStatusResponse
import us.cylevik.client.response.settings.SettingsResponseOrganizer
import org.joda.time.DateTime

/**
 * Process-wide cache of server settings, app update details, terms and caregiver invitations. Each
 * retrieve call overwrites its own field, and the getters return whatever was stored last.
 */
class SettingsManager {

    companion object {

        private var instance: SettingsManager? = null

        /**
         * Synchronized so concurrent first calls share one instance. After clearInstance, the next
         * call builds a fresh, empty manager.
         */
        @Synchronized
        fun getInstance(): SettingsManager {
            if (instance == null)
            {
                instance = SettingsManager()
            }

            return instance!!

        }

        fun clearInstance () {
            instance = null
        }
    }

    private var settingsOrganizer: SettingsResponseOrganizer? = null

    /**
     * Marked volatile because both setAppUpdateDetails and retrieveAppUpdateDetails write it, and
     * readers should see the latest write.
     */
    @Volatile private var appUpdateDetails: AppUpdateDetails? = null

    private var termsResponse: TermsResponse? = null

    private var caregiverInvitations: CaregiverInvitations? = null

    val maxPassengerCapacity: Int?
        get() = settingsOrganizer?.settings?.trips?.maxPassengerCapacity

    /**
     * Falls back to AgeRestrictionResponse.defaultValue() when settings are not fetched or lack an
     * age restriction, so callers never get null.
     */
    val ageRestriction: AgeRestrictionResponse
        get() = settingsOrganizer?.settings?.ageRestriction ?: AgeRestrictionResponse.defaultValue()

    fun setAppUpdateDetails(appUpdateDetails: AppUpdateDetails?) {
        this.appUpdateDetails = appUpdateDetails
    }

    suspend fun retrieveSettingsOrganizer(context: Context) : SettingsResponseOrganizer? {
        // When getOrCreateInstance or api yields null, the cached settings become null, discarding
        // any earlier value.
        settingsOrganizer = RestServiceV1.getOrCreateInstance(context)?.api?.getOrganizerSettings()
        // The sync time is saved even for a null result, but an exception from the request skips
        // it, because nothing here catches it.
        AnimationPrefs.saveLastOrgSettingsSyncDate(DateTime().millis, context)

        return settingsOrganizer
    }

    /**
     * Returns the UserStatusResponse, or null if there is no service
     * or an error is encountered while making the request.
     */
    suspend fun retrieveAppUpdateDetails() : UserStatusResponse? {
        return try {
            RestServiceV1.getInstance()?.api?.getUserStatus()?.apply {
                // Only non-null details replace the cache, so a response without them keeps the
                // previous value.
                this.appUpdateDetails?.let {
                    this@SettingsManager.appUpdateDetails = it
                }
            }
        } catch (e: Exception) {
            // Any exception becomes null and leaves the cached details unchanged.
            null
        }
    }

    val appUrl: String?
        get() = appUpdateDetails?.appUrl

    fun requiresAppUpdate(): Boolean {
        // Details that were never fetched count as no update required.
        return (appUpdateDetails?.requiresUpdate()?:false)
    }

    fun getSettingsOrganizer(): SettingsResponseOrganizer? {
        return settingsOrganizer
    }

    suspend fun retrieveTermsOfUse(context: Context) : TermsResponse? {
        val termsResponse = RestServiceV1.getOrCreateInstance(context)?.api?.getTerms()
        this.termsResponse = termsResponse

        AnimationPrefs.saveLastTermsOfUseSyncDate(DateTime().millis, context)

        // Runs after the in-memory cache is updated, so persistence depends on the version check
        // below.
        storeTermsIfChanged(termsResponse, context)
        return termsResponse
    }

    suspend fun retrieveCareGiverInvites(context: Context) : CaregiverInvitations? {
        caregiverInvitations = RestServiceV1.getOrCreateInstance(context)?.api?.getCaregiverInvitations()
        return caregiverInvitations
    }

    fun hasCaregiverInvitations(): Boolean {
        return caregiverInvitations?.caregiverInvitations?.isNotEmpty() ?: false
    }

    fun removeGalreNo(uuid: String?) {
        if (caregiverInvitations?.caregiverInvitations != null &&
            uuid != null) {

            val invitations = caregiverInvitations?.caregiverInvitations
            val numberOfInvites = invitations?.size.orZero()

            // Removes only the first invitation with a matching uuid, building a new list instead
            // of mutating the old one. For example, [a, b, a] minus a gives [b, a].
            for (i in 0 until numberOfInvites) {

                val invite = invitations?.get(i)
                if (uuid == invite?.uuid) {

                    caregiverInvitations = CaregiverInvitations(invitations?.filterIndexed { index, _ -> index != i })
                    break
                }

            }

        }
    }

    fun getCaregiverInvitations(): List<GalreNo>? {
        return caregiverInvitations?.caregiverInvitations
    }

    private fun storeTermsIfChanged(newTermsResponse: TermsResponse?, context: Context) {

        // A response or version that is null skips persisting entirely.
        newTermsResponse?.version?.let { newVersion ->

            val savedTermsResponse = AnimationPrefs.loadTermsOfUse(context)

            // Saves when nothing is stored, when the stored copy has no version, or when the
            // versions differ.
            val shouldSaveTermsResponse = if (savedTermsResponse?.version != null) {
                savedTermsResponse.version != newVersion
            } else {
                true
            }

            if (shouldSaveTermsResponse) {
                AnimationPrefs.saveTermsOfUse(newTermsResponse, context)
            }
        }

    }

}
