/*
 * Holds the SDK's process-wide singleton and the shared settings it reads. init stores the
 * options, verifies the API key, records the organisation id and name in companion fields, creates
 * the instance, and then starts setup in the background. The companion fields are shared by the
 * URL builders and the override methods, which write new options back into them. getInstance
 * throws until init has run. Each override has a suspend form and a callback form; the callback
 * form runs the suspend form on the background scope and delivers its result on the main
 * dispatcher.
 */
package com.dranebex.core

import android.app.Application
import android.content.Context
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.exception.KusNotInitializedException
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.models.chat.KusAssistant
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.core.providers.KusPushRegistrationProvider
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.utils.log.KusLog
import com.squareup.moshi.Moshi
import kotlin.jvm.Volatile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Only init can construct this, so getInstance hands out the single instance held in INSTANCE.
 */
class DranebexCore private constructor(
    private val application: Application,
    private val apiKey: String
) {

    companion object {

        @Volatile
        private var INSTANCE: DranebexCore? = null

        @Volatile
        internal var dranebexOptions: DranebexCoreOptions? = null

        @Volatile
        internal var orgId: String? = null

        @Volatile
        internal var orgName: String? = null
            private set

        /**
         * A SupervisorJob keeps one failing launched coroutine from cancelling the others that
         * share this scope.
         */
        private val job = SupervisorJob()
        private val scope = CoroutineScope(Dispatchers.Default + job)
        private var mainDispatcher: CoroutineDispatcher = Dispatchers.Main

        /**
         * Without options, the log level falls back to 2.
         */
        fun logLevel(): Int =
            dranebexOptions?.logLevel ?: 2

        internal fun hostDomain(): String =
            dranebexOptions?.hostDomain ?: "kustomerapp.com"

        @Throws(AssertionError::class)
        fun init(
            application: Application,
            apiKey: String,
            dranebexCoreOptions: DranebexCoreOptions? = null
        ): KusResult<Boolean> {
            // Options are stored first so that logging and hostDomain during key verification
            // already see them.
            dranebexOptions = dranebexCoreOptions
            KusLog.kusLogInfo("Initialising Dranebex SDK")
            // Verification runs synchronously on the calling thread, and the instance is created
            // only after it returns. A second init call replaces the options, the organisation
            // fields and the instance.
            val orgInfo = DranebexCoreManager.verifyApiKeyAndGetOrgInfo(apiKey)
            orgId = orgInfo.orgId
            orgName = orgInfo.orgName
            INSTANCE = DranebexCore(application, apiKey)
            // Setup is launched without being awaited, so Success(true) is returned before setup
            // finishes.
            scope.launch { DranebexCoreManager.setup() }
            return KusResult.Success(true)
        }

        fun getInstance(): DranebexCore =
            INSTANCE ?: throw KusNotInitializedException("Dranebex is not initialized")

        internal fun baseUrl(): String =
            "https://" + orgName + ".api." + hostDomain()

        fun kbBaseUrl(): String = "https://" +
                orgName + "." + DranebexCoreManager.kbHostDomain() +
                ".help"

    }

    // public exposed methods

    fun isLoggedIn(userEmail: String? = null, userId: String? = null): KusResult<Boolean> {
        // At least one identifier is needed to compare against the stored tracking token.
        if (userEmail == null && userId == null)
            return KusResult.Error(KusApplicationException("Provide at least one of email or externalId"))
        val trackingToken = kusTrackingTokenRepository().getToken()
        // With no stored token, the user counts as logged out rather than as an error.
        trackingToken ?: return KusResult.Success(false)
        if (!trackingToken.verified) {
            return KusResult.Success(false)
        }
        if (trackingToken.verified) {
            // logged in when either the external id or the email matches the verified token
            var isLoggedIn = false
            isLoggedIn = isLoggedIn || (userId != null &&
                    trackingToken.externalId.equals(userId, true))
            isLoggedIn = isLoggedIn || (userEmail != null &&
                    trackingToken.email.equals(userEmail, true))
            return KusResult.Success(isLoggedIn)
        }
        return KusResult.Success(false)
    }

    // application context
    val context: Context
        get() = application.applicationContext

    suspend fun overrideAssistant(assistantId: String): KusResult<KusAssistant> {
        // The option is recorded before the provider call, even if that call later fails. When no
        // options exist, defaults are built from the current host domain and log level, so the
        // derived URLs stay the same.
        val defaultOptions = DranebexCoreOptions.Builder(hostDomain(), logLevel = logLevel()).build()
        dranebexOptions = (dranebexOptions ?: defaultOptions).copyWith(
            assistantId = assistantId
        )
        return kusChatProvider().overrideAssistant(assistantId)
    }

    suspend fun overrideBrand(brandId: String): KusResult<KusChatSetting> {
        val defaultOptions = DranebexCoreOptions.Builder(hostDomain(), logLevel = logLevel()).build()
        dranebexOptions = (dranebexOptions ?: defaultOptions).copyWith(
            brandId = brandId
        )
        return kusChatProvider().overrideBrand(brandId)
    }

    suspend fun overrideBusinessSchedule(scheduleId: String): KusResult<KusSchedule> {
        val defaultOptions = DranebexCoreOptions.Builder(hostDomain(), logLevel = logLevel()).build()
        dranebexOptions = (dranebexOptions ?: defaultOptions).copyWith(
            businessScheduleId = scheduleId
        )
        return kusChatProvider().overrideBusinessSchedule(scheduleId)
    }

    fun overrideBrand(brandId: String, onResponse: (KusResult<KusChatSetting>) -> Unit) {
        // The suspend override runs on the Default-dispatcher scope, and only the callback is
        // switched to the main dispatcher.
        scope.launch {
            val result = overrideBrand(brandId)
            withContext(mainDispatcher) {
                onResponse(result)
            }
        }
    }

    fun overrideAssistant(assistantId: String, onResponse: (KusResult<KusAssistant>) -> Unit) {
        scope.launch {
            val result = overrideAssistant(assistantId)
            withContext(mainDispatcher) {
                onResponse(result)
            }
        }
    }

    fun overrideBusinessSchedule(scheduleId: String, onResponse: (KusResult<KusSchedule>) -> Unit) {
        scope.launch {
            val result = overrideBusinessSchedule(scheduleId)
            withContext(mainDispatcher) {
                onResponse(result)
            }
        }
    }

    /**
     * Each provider is looked up through the service locator on every call, using the application
     * context.
     */
    fun kusChatProvider(): KusChatProvider = KusServiceLocator.getChatProvider(context)

    fun kusKbProvider(): KusKbProvider = KusServiceLocator.getKBProvider(context)

    fun kusPushRegistrationProvider(): KusPushRegistrationProvider =
        KusServiceLocator.KusPushRegistrationProvider(context)

    internal fun kusTrackingTokenRepository(): KusTrackingTokenRepository =
        KusServiceLocator.provideTrackingTokenRepository(context)

    internal fun moshi(): Moshi = KusServiceLocator.moshi

    fun logOut() = kusChatProvider().logOut()

    /**
     * Updates the stored assistantId the same way overrideAssistant does, but without calling the
     * chat provider.
     */
    internal fun updateCoreOptions(assistantId: String) {
        val defaultOptions = DranebexCoreOptions.Builder(hostDomain(), logLevel = logLevel()).build()
        dranebexOptions = (dranebexOptions ?: defaultOptions).copyWith(
            assistantId = assistantId
        )
    }
}
