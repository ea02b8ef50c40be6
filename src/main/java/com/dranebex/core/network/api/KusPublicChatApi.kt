package com.dranebex.core.network.api

import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusSchedule
import retrofit2.http.GET
import retrofit2.http.Path

/** The org's public chat configuration (cached by the public network manager). */
internal interface KusPublicChatApi {
    @GET("/c/v1/chat/settings")
    suspend fun getChatSettings(): KusChatSetting

    @GET("/c/v1/brands/{brandId}/chat/settings")
    suspend fun getChatSettingsForBrandId(@Path("brandId") brandId: String): KusChatSetting

    /** A business schedule with its holidays in "included". */
    @GET("/c/v1/schedules/{scheduleId}?include=holidays")
    suspend fun getScheduleWithHoliday(@Path("scheduleId") scheduleId: String): KusSchedule
}
