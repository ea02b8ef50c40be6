/*
 * Models the chat settings resource and answers whether chat can be offered right now.
 * KusChatSetting carries the widget, greeting, off-hours and PubNub key settings. brandId() and
 * assistantId() let the DranebexCore options override the org's values. isChatAvailable combines
 * the enabled flag with a KusSchedule, whose isOpen checks holidays first and then the weekday
 * spans in the schedule's timezone. requiredProperties lists attribute names to check with
 * checkRequiredValuePresence.
 */
package com.dranebex.core.models

import com.dranebex.core.DranebexCore
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Calendar
import java.util.TimeZone

/** The org's chat widget settings (attributes of the chat_settings resource). */
@JsonClass(generateAdapter = true)
data class KusChatSetting(
    var id: String?,
    val widgetType: KusPreferredView,
    val teamName: String? = null,
    val teamIconUrl: String?,
    val greeting: String?,
    @Json(name = "activeForm") val activeFormId: String?,
    val activeAssistant: String?,
    val enabled: Boolean,
    var kbId: String?,
    var brandId: String?,
    @Json(name = "offhoursDisplay") val availability: KusChatAvailability = KusChatAvailability.KUS_OFFLINE,
    @Json(name = "offhoursImageUrl") val offHoursImageUrl: String?,
    @Json(name = "offhoursMessage") val offHoursMessage: String?,
    val volumeControl: KusVolumeControlSetting?,
    @Json(name = "waitMessage") val defaultWaitMessage: String?,
    val closableChat: Boolean,
    val singleSessionChat: Boolean,
    val noHistory: Boolean,
    val showBrandingIdentifier: Boolean? = null,
    val showTypingIndicatorCustomerWeb: Boolean? = null,
    val showTypingIndicatorWeb: Boolean? = null,
    val sharedPubNubKeySet: PubNubKeySet,
    val orgPubNubKeysets: List<PubNubKeySet>?,
    val assistantRules: List<KusAssistantRule>?,
    val disableAttachments: Boolean? = null,
    val outboundChatEnabled: Boolean? = null,
    val sentry: KusSentryConfig? = null,
    var rawJson: Any?
) {
    @JsonClass(generateAdapter = true)
    data class PubNubKeySet(
        val publishKey: String,
        val subscribeKey: String
    )

    companion object {
        /**
         * These attributes must be present and non-null in the resource; none of them has a
         * default in the constructor.
         */
        val requiredProperties = listOf("widgetType", "enabled", "sharedPubNubKeySet")
    }

    /** The brand set in the options wins over the brand of these settings. */
    fun brandId(): String? = DranebexCore.dranebexOptions?.brandId ?: brandId

    /** The assistant set in the options wins over the org's active assistant. */
    fun assistantId(): String? = DranebexCore.dranebexOptions?.chatAssistantId ?: activeAssistant

    /**
     * Disabled chat is KUS_DISABLED; inside the business hours of the schedule (and not on one of
     * its holidays) it is KUS_ONLINE; otherwise the org's off-hours display applies. Without a
     * schedule chat counts as open.
     */
    fun isChatAvailable(schedule: KusSchedule?, now: Long = System.currentTimeMillis()): KusChatAvailability {
        // The enabled check runs first, so a disabled chat reports KUS_DISABLED even inside open
        // hours.
        if (!enabled) return KusChatAvailability.KUS_DISABLED
        if (schedule == null || schedule.isOpen(now)) return KusChatAvailability.KUS_ONLINE
        // Falls back to offhoursDisplay from the JSON, which defaults to KUS_OFFLINE when the key
        // is absent.
        return availability
    }
}

/**
 * Wire names of widgetType: chat only, knowledge base only, or both.
 */
enum class KusPreferredView {
    @Json(name = "onlyChat") CHAT_ONLY,
    @Json(name = "onlyKnowledgeBase") KB_ONLY,
    @Json(name = "chatKnowledgeBase") CHAT_KB
}

data class KusVolumeControlSetting(
    val enabled: Boolean? = null,
    val mode: String? = null,
    val useDynamicWaitMessage: Boolean? = null,
    val customWaitMessage: String? = null
)

data class KusSentryConfig(val android: String? = null)

/** A business-hours schedule: per weekday ("0" = Sunday) a list of [startMinute, endMinute] spans. */
data class KusSchedule(
    var id: String? = null,
    val name: String? = null,
    val hours: Map<String, List<List<Int>>> = emptyMap(),
    val timezone: String? = null,
    @Transient var holidays: List<KusHoliday> = emptyList(),
    var rawJson: Any? = null
) {
    data class KusHoliday(
        val name: String? = null,
        @com.dranebex.core.adapters.moshi.KusDate val startDate: Long,
        @com.dranebex.core.adapters.moshi.KusDate val endDate: Long
    )

    companion object {
        val requiredProperties = listOf("hours", "timezone")
    }

    /**
     * A holiday's start date is inclusive and its end date exclusive. Example: with timezone UTC,
     * Monday 09:30 gives DAY_OF_WEEK 2, so the key is "1" and the minute is 570. A span [540,
     * 1020] contains it, so the schedule is open, while 17:00 (minute 1020) is already closed. A
     * missing weekday key, or a span without exactly two numbers, counts as closed.
     */
    fun isOpen(now: Long): Boolean {
        if (holidays.any { now >= it.startDate && now < it.endDate }) return false
        // A null timezone means UTC; an id Java does not recognize falls back to GMT.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone ?: "UTC"))
        calendar.timeInMillis = now
        val day = (calendar.get(Calendar.DAY_OF_WEEK) - 1).toString()
        val minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return hours[day].orEmpty().any { span -> span.size == 2 && minute >= span[0] && minute < span[1] }
    }
}

data class KusPendingAssistant(val assistant: String?, val startDialog: String?)

enum class KusOperator { EQUALS, NOT_EQUALS, CONTAINS, NOT_CONTAINS, GT, GTE, LT, LTE, EXISTS, NOT_EXISTS, STARTS_WITH, ENDS_WITH }

enum class KusCustomerPropertyType {
    CUSTOM, NAME, EMAIL, PHONE, SENTIMENT, SIGNED_UP_AT, ID, CREATED_AT, CREATED_BY, LAST_MESSAGE_AT,
    LAST_OUTBOUND_MSG_SENT_AT, LAST_MESSAGE_SENT_AT, LAST_MESSAGE_UNRESPONDED_TO, COMPANY,
    CONVERSATION_COUNTS_SNOOZED, CONVERSATION_COUNTS_OPEN, CONVERSATION_COUNTS_DONE, CONVERSATION_COUNTS_ALL,
    LAST_SEEN_AT, ACTIVITY_AT, SATISFACTION_LEVEL_AVG_RATING, SATISFACTION_LEVEL_AVG_SCORE
}

enum class KusSessionPropertyType { USER_AGENT, LANGUAGE, CURRENT_PAGE, PREVIOUS_PAGE, TIME_ON_PAGE }

data class KusSessionProperty(val propertyType: KusSessionPropertyType)
