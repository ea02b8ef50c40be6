package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusCriterion
import com.dranebex.core.models.KusCustomerPropertyType
import com.dranebex.core.models.KusModelType
import com.dranebex.core.models.KusObjectBaseModel
import com.dranebex.core.models.KusOperator
import com.dranebex.core.models.checkRequiredValuePresence
import com.dranebex.core.utils.log.KusLog
import com.dranebex.core.utils.log.KusRemoteLog
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import dates.DateParser
import java.text.ParsePosition
import java.util.Locale

/**
 * Moshi adapter that unwraps a chat_settings document and then fills in fields the plain generated
 * adapter cannot: ids from relationships, raw JSON and typed assistant-rule criteria.
 */
class KusChatSettingJsonAdapter {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun constructCriterion(rawCriterion: Map<String, Any>): KusCriterion? {
        // Each raw criterion map is expected to hold one entry, property key to an operator/value
        // map; only the first entry is read.
        val rawValue = rawCriterion.values.first() as Map<String, Any>
        // The key prefix before the first underscore picks session or customer; any other prefix
        // yields null and the criterion is dropped.
        val left = rawCriterion.keys.first().split("_").first()
        return when (left) {
            "session" -> KusCriterion(
                sessionProperty = getSessionPropertyFromJson(rawCriterion.keys.first()),
                operator = KusOperator.valueOf((rawValue["operator"] as String).uppercase(Locale.US)),
                value = rawValue["value"]
            )
            "customer" -> {
                // Date-typed customer properties are parsed into epoch milliseconds so comparisons
                // are numeric; every other type keeps the raw value.
                val value = when (getCustomerPropertyFromJson(rawCriterion.keys.first())?.propertyType) {
                    KusCustomerPropertyType.CREATED_AT,
                    KusCustomerPropertyType.ACTIVITY_AT,
                    KusCustomerPropertyType.LAST_MESSAGE_AT,
                    KusCustomerPropertyType.LAST_SEEN_AT,
                    KusCustomerPropertyType.LAST_OUTBOUND_MSG_SENT_AT,
                    KusCustomerPropertyType.LAST_MESSAGE_SENT_AT,
                    KusCustomerPropertyType.SIGNED_UP_AT,
                    KusCustomerPropertyType.LAST_MESSAGE_UNRESPONDED_TO -> try {
                        DateParser.parse(
                            rawValue["value"] as String?,
                            ParsePosition(0)
                        ).time
                    } catch (e: Exception) {
                        KusRemoteLog.logError(
                            KusChatSettingJsonAdapter::class.toString(),
                            "Error parsing assistant rules, expected date for ${rawValue["value"]}",
                            e
                        )
                        KusLog.kusLogError("Error parsing assistant rules, expected date for ${rawValue["value"]}")
                    }
                    else -> rawValue["value"]
                }
                KusCriterion(
                    customerProperty = getCustomerPropertyFromJson(rawCriterion.keys.first()),
                    operator = KusOperator.valueOf((rawValue["operator"] as String).uppercase(Locale.US)),
                    value = value
                )
            }
            else -> null
        }
    }

    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        kusChatSettingAdapter: JsonAdapter<KusChatSetting>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
    ): KusChatSetting? {
        // Read once as a generic value so the same tree can be decoded twice and kept as rawJson.
        val jsonValue = jsonReader.readJsonValue()
        val chatSetting = kusObjectBaseModelAdapter.fromJsonValue(jsonValue)?.data
        if (chatSetting?.type == KusModelType.CHAT_SETTINGS) {
            // Checked before attribute decoding so missing required properties are reported
            // against the chat setting.
            chatSetting.checkRequiredValuePresence(requiredProperties = KusChatSetting.requiredProperties)

            kusChatSettingAdapter.fromJsonValue(chatSetting.attributes)?.let {
                it.id = chatSetting.id
                it.kbId = chatSetting.relationships?.kb?.data?.id
                it.brandId = chatSetting.relationships?.brand?.data?.id
                it.rawJson = jsonValue
                it.assistantRules?.forEach { rule ->
                    rule.criteria?.andCriteriaRawMap?.forEach { rawCriteria ->
                        val criterion = constructCriterion(rawCriteria)
                            ?: return@forEach
                        rule.criteria?.andCriteria?.add(criterion)
                    }
                    rule.criteria?.orCriteriaRawMap?.forEach { rawCriteria ->
                        val criterion = constructCriterion(rawCriteria)
                            ?: return@forEach
                        rule.criteria?.orCriteria?.add(criterion)
                    }
                }
                return it
            } ?: return null
        } else {
            KusRemoteLog.logError(
                KusChatSettingJsonAdapter::class.toString(),
                "Error in conversion of Model object. Expected Document type is: chat_settings. Returned Document type is: ${chatSetting?.type}"
            )
            KusLog.kusLogError("Error in conversion of Model object. Expected Document type is: chat_settings. Returned Document type is: ${chatSetting?.type}")
            return null
        }
    }
}
