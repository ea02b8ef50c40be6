/*
 * Converts a chat-settings JSON document into a KusChatSetting. It reads the raw value once and
 * unwraps it through a generic object model. It then checks the type and required attributes and
 * decodes the attributes with a delegate adapter. IDs for the setting, its knowledge base and its
 * brand are copied from the envelope, and the raw JSON is kept. Each assistant rule's raw AND and
 * OR maps are turned into typed criteria, with top-level helpers mapping underscore-separated keys
 * to property types.
 */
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
import com.google.gson.internal.bind.util.ISO8601Utils as DateParser
import java.text.ParsePosition
import java.util.Locale
import com.dranebex.core.models.KusCustomerProperty
import com.dranebex.core.models.KusCustomerPropertyType.*
import com.dranebex.core.models.KusSessionProperty
import com.dranebex.core.models.KusSessionPropertyType.*

class KusChatSettingJsonAdapter {
    // Uses the map's first entry: the key names the property, and the value is a map holding
    // "operator" and "value". The operator is upper-cased with Locale.US and resolved by enum
    // name. Keys whose first segment is neither "session" nor "customer" yield null.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun constructCriterion(rawCriterion: Map<String, Any>): KusCriterion? {
        val rawValue = rawCriterion.values.first() as Map<String, Any>
        val left = rawCriterion.keys.first().split("_").first()
        return when (left) {
            "session" -> KusCriterion(
                sessionProperty = getSessionPropertyFromJson(rawCriterion.keys.first()),
                operator = KusOperator.valueOf((rawValue["operator"] as String).uppercase(Locale.US)),
                value = rawValue["value"]
            )
            "customer" -> {
                // Date-typed customer properties turn an ISO 8601 string into epoch milliseconds.
                // For example, "2020-01-02T00:00:00Z" becomes 1577923200000. Any other type keeps
                // the raw JSON value.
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
                // The key is resolved again here, so an unrecognised customer key still yields a
                // criterion, with a null customerProperty.
                KusCriterion(
                    customerProperty = getCustomerPropertyFromJson(rawCriterion.keys.first()),
                    operator = KusOperator.valueOf((rawValue["operator"] as String).uppercase(Locale.US)),
                    value = value
                )
            }
            else -> null
        }
    }

    // Moshi supplies the two adapter parameters. The JSON is read once as a plain value so it can
    // be decoded twice: first as the envelope, then, through its attributes, as KusChatSetting.
    @FromJson
    fun fromJson(
        jsonReader: JsonReader,
        kusChatSettingAdapter: JsonAdapter<KusChatSetting>,
        kusObjectBaseModelAdapter: JsonAdapter<KusObjectBaseModel>,
    ): KusChatSetting? {
        val jsonValue = jsonReader.readJsonValue()
        val chatSetting = kusObjectBaseModelAdapter.fromJsonValue(jsonValue)?.data
        if (chatSetting?.type == KusModelType.CHAT_SETTINGS) {
            chatSetting.checkRequiredValuePresence(requiredProperties = KusChatSetting.requiredProperties)

            kusChatSettingAdapter.fromJsonValue(chatSetting.attributes)?.let {
                it.id = chatSetting.id
                it.kbId = chatSetting.relationships?.kb?.data?.id
                it.brandId = chatSetting.relationships?.brand?.data?.id
                // Keeps the whole envelope, not just the attributes.
                it.rawJson = jsonValue
                // A null criterion skips only that entry, because the labelled return continues
                // the inner forEach. The typed lists must already exist, or add is skipped through
                // the safe call.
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
            // Reached both for a wrong type and when the envelope or its data decodes to null. In
            // the null case, the logged type is null.
            KusRemoteLog.logError(
                KusChatSettingJsonAdapter::class.toString(),
                "Error in conversion of Model object. Expected Document type is: chat_settings. Returned Document type is: ${chatSetting?.type}"
            )
            KusLog.kusLogError("Error in conversion of Model object. Expected Document type is: chat_settings. Returned Document type is: ${chatSetting?.type}")
            return null
        }
    }
}

// Property keys have the form "<prefix>_<namespace>" or "<prefix>_<namespace>_<subCategory>".
private fun getCustomerPropertyFromJson(propertyAsString: String): KusCustomerProperty? {
    val propertyAsList = propertyAsString.split("_")
    val namespace = propertyAsList[1]

    var subCategory: String? = null
    // Only a key with exactly three segments sets subCategory; any other count leaves it null. For
    // example, "customer_custom_plan" gives CUSTOM with subCategory "plan".
    if (propertyAsList.size == 3) {
        subCategory = propertyAsList[2]
    }

    // Only "custom" passes its subcategory on. "conversationCounts" and "satisfactionLevel" use it
    // to choose a type, and return null when it does not match. Any unknown namespace also returns
    // null.
    when (namespace) {
        "custom" -> return KusCustomerProperty(CUSTOM, subCategory)
        "name" -> return KusCustomerProperty(NAME)
        "email" -> return KusCustomerProperty(EMAIL)
        "phone" -> return KusCustomerProperty(PHONE)
        "sentiment" -> return KusCustomerProperty(SENTIMENT)
        "signedUpAt" -> return KusCustomerProperty(SIGNED_UP_AT)
        "id" -> return KusCustomerProperty(ID)
        "createdAt" -> return KusCustomerProperty(CREATED_AT)
        "createdBy" -> return KusCustomerProperty(CREATED_BY)
        "lastMessageAt" -> return KusCustomerProperty(LAST_MESSAGE_AT)
        "lastOutboundMsgSentAt" -> return KusCustomerProperty(LAST_OUTBOUND_MSG_SENT_AT)
        "lastMessageUnrespondedTo" -> return KusCustomerProperty(LAST_MESSAGE_UNRESPONDED_TO)
        "company" -> return KusCustomerProperty(COMPANY)
        "conversationCounts" -> {
            return when (subCategory) {
                "snoozed" -> KusCustomerProperty(CONVERSATION_COUNTS_SNOOZED)
                "open" -> KusCustomerProperty(CONVERSATION_COUNTS_OPEN)
                "done" -> KusCustomerProperty(CONVERSATION_COUNTS_DONE)
                "all" -> KusCustomerProperty(CONVERSATION_COUNTS_ALL)
                else -> null
            }
        }
        "lastSeenAt" -> return KusCustomerProperty(LAST_SEEN_AT)
        "activityAt" -> return KusCustomerProperty(ACTIVITY_AT)
        "satisfactionLevel" -> {
            return when (subCategory) {
                "avgRating" -> KusCustomerProperty(SATISFACTION_LEVEL_AVG_RATING)
                "avgScore" -> KusCustomerProperty(SATISFACTION_LEVEL_AVG_SCORE)
                else -> null
            }
        }
        else -> return null
    }
}

/**
 * Only the second key segment matters here; a third is ignored. "currentPageSeconds" maps to
 * TIME_ON_PAGE.
 */
private fun getSessionPropertyFromJson(propertyAsString: String): KusSessionProperty? {
    val propertyAsList = propertyAsString.split("_")
    val namespace = propertyAsList[1]

    return when (namespace) {
        "userAgent" -> KusSessionProperty(USER_AGENT)
        "language" -> KusSessionProperty(LANGUAGE)
        "currentPage" -> KusSessionProperty(CURRENT_PAGE)
        "previousPage" -> KusSessionProperty(PREVIOUS_PAGE)
        "currentPageSeconds" -> KusSessionProperty(TIME_ON_PAGE)
        else -> null
    }
}
