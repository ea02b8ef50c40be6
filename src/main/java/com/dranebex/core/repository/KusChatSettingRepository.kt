/*
 * Declares suspend operations that return chat settings, a business schedule by id and chat
 * availability, each wrapped in KusResult, plus a non-suspending clear.
 */
package com.dranebex.core.repository

import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.KusSchedule

internal interface KusChatSettingRepository {
    suspend fun getChatSettings(): KusResult<KusChatSetting>
    suspend fun fetchChatSettings(): KusResult<KusChatSetting>
    suspend fun fetchBusinessSchedule(scheduleId: String): KusResult<KusSchedule>
    suspend fun isChatAvailable(): KusResult<KusChatAvailability>

    fun clear()
}
