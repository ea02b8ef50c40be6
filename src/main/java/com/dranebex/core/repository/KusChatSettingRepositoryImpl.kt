/*
 * Loads chat settings and a business schedule through KusPublicChatApi on the IO dispatcher, and
 * keeps each successful KusResult in a mutable field. Later getChatSettings and isChatAvailable
 * calls reuse that field until clear resets it. Failed fetches are logged and returned as
 * KusResult.Error without being stored, so the next lookup calls the server again. isChatAvailable
 * needs the settings to succeed, but it passes a failed schedule on as null.
 */
package com.dranebex.core.repository

import com.dranebex.core.DranebexCore
import com.dranebex.core.exception.KusApplicationException
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule
import com.dranebex.core.network.api.KusPublicChatApi
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both cached results can be seeded through the constructor, and the getters return any non-null
 * seed, even an Error, without fetching.
 */
internal class KusChatSettingRepositoryImpl(
    private val service: KusPublicChatApi,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private var chatSettings: KusResult<KusChatSetting>? = null,
    private var businessSchedule: KusResult<KusSchedule>? = null
) : KusChatSettingRepository {

    override suspend fun getChatSettings(): KusResult<KusChatSetting> {
        // Returns the stored result when one is present; otherwise fetchChatSettings runs and
        // fills the field on success.
        return chatSettings ?: fetchChatSettings()
    }

    private suspend fun getOrFetchBusinessSchedule(): KusResult<KusSchedule> {
        // Uses the literal id "default" when there are no options or no businessScheduleId is
        // configured.
        return businessSchedule
            ?: fetchBusinessSchedule(DranebexCore.dranebexOptions?.businessScheduleId ?: "default")
    }

    /**
     * Nulls both caches, so the next get or availability check goes back to the server.
     */
    override fun clear() {
        chatSettings = null
        businessSchedule = null
    }

    override suspend fun fetchChatSettings(): KusResult<KusChatSetting> = withContext(ioDispatcher) {
        try {
            KusLog.kusLogDebug("Fetching Chat settings from server")
            val brandId = DranebexCore.dranebexOptions?.brandId
            // A configured brandId selects the brand-specific endpoint; otherwise the generic
            // settings call is used.
            val result = if (brandId != null) {
                service.getChatSettingsForBrandId(brandId)
            } else {
                service.getChatSettings()
            }
            val response = KusResult.Success(result)
            // This line runs only after the API call returns without throwing, so an Error from
            // this method is never cached here.
            chatSettings = response
            // Remote logging starts only when the settings include an Android Sentry section,
            // tagged with DranebexCore.orgName.
            response.dataOrNull?.sentry?.android?.let { sentryOptions ->
                KusRemoteLog.initSentry(sentryOptions, DranebexCore.orgName)
            }
            response
        } catch (exception: Exception) {
            KusLog.kusLogError("Error while fetching Chat Settings from server", exception)
            KusResult.Error(exception)
        }
    }

    override suspend fun fetchBusinessSchedule(
        scheduleId: String
    ): KusResult<KusSchedule> = withContext(ioDispatcher) {
        try {
            KusLog.kusLogDebug("Fetching Business Schedule from server with id $scheduleId")
            val response = KusResult.Success(
                service.getScheduleWithHoliday(scheduleId),
            )
            // Only a successful response is stored, so a failed schedule fetch is tried again on
            // the next availability check.
            businessSchedule = response
            response
        } catch (err: Exception) {
            KusLog.kusLogError("Error while fetching Business Schedule from server", err)
            KusResult.Error(err)
        }
    }

    override suspend fun isChatAvailable(): KusResult<KusChatAvailability> = withContext(ioDispatcher) {
        // Loads the settings first and then the schedule, and each one comes from its field when
        // it is already stored.
        val chatSetting = getChatSettings()
        val businessSchedule = getOrFetchBusinessSchedule()

        // A schedule Error does not fail the check, because dataOrNull hands null to
        // isChatAvailable.
        if (chatSetting is KusResult.Success) {
            KusResult.Success(
                chatSetting.data.isChatAvailable(businessSchedule.dataOrNull)
            )
        } else {
            // A settings failure replaces the original exception with a generic
            // KusApplicationException.
            KusResult.Error(
                KusApplicationException(message = "Error fetching chat settings for isChatAvailable")
            )
        }
    }
}
