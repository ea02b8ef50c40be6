package com.dranebex.core.adapters.moshi

import com.dranebex.core.models.KusCustomerProperty
import com.dranebex.core.models.KusCustomerPropertyType.*
import com.dranebex.core.models.KusSessionProperty
import com.dranebex.core.models.KusSessionPropertyType.*

// Property keys have the form "<prefix>_<namespace>" or "<prefix>_<namespace>_<subCategory>".
private fun getCustomerPropertyFromJson(propertyAsString: String): KusCustomerProperty? {
    // Keys are split on every underscore, so a namespace or sub-category containing "_" breaks
    // into extra pieces and the lookup below will not match it.
    val propertyAsList = propertyAsString.split("_")
    // A key with no underscore yields a one-element list, and indexing [1] throws
    // IndexOutOfBoundsException rather than returning null.
    val namespace = propertyAsList[1]

    // Only exactly three parts set a sub-category; with four or more parts it stays null.
    var subCategory: String? = null
    if (propertyAsList.size == 3) {
        subCategory = propertyAsList[2]
    }

    // Any namespace not listed here maps to null, so unknown properties are dropped rather than
    // failing the parse.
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
            // This namespace needs a sub-category; a missing or unknown one gives null, e.g.
            // "x_conversationCounts_open" gives CONVERSATION_COUNTS_OPEN but
            // "x_conversationCounts" gives null.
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
            // As with conversation counts, a missing or unrecognised sub-category yields null.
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
 * The key is split the same way as for customer properties, and a key without "_" throws here too;
 * any third part is ignored.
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
