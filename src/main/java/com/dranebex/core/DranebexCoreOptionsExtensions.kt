/*
 * Derives a new options object from an existing one. Brand, assistant and business schedule IDs
 * can be overridden, while host domain, knowledge base ID, log level and locale carry over.
 */
@file:JvmName("DranebexCoreOptionsKt")

package com.dranebex.core

fun DranebexCoreOptions.copyWith(
    brandId: String? = null,
    assistantId: String? = null,
    businessScheduleId: String? = null,
): DranebexCoreOptions {
    val updated = DranebexCoreOptions.Builder()
        .apply {
            hostDomain?.let { setHostDomain(it) }
            knowledgeBaseId?.let { setKnowledgeBaseId(it) }
            logLevel?.let { setLogLevel(it) }
            locale?.let { setUserLocale(locale) }
        }

    val new = updated.apply {
        // A null argument keeps the receiver's value, so copyWith cannot clear a field to null.
        brandId?.let { setBrandId(it) }
            ?: this@copyWith.brandId?.let { setBrandId(it) }

        assistantId?.let { setChatAssistantId(it) }
            ?: this@copyWith.chatAssistantId?.let { setChatAssistantId(it) }

        businessScheduleId?.let { setBusinessScheduleId(it) }
            ?: this@copyWith.businessScheduleId?.let { setBusinessScheduleId(it) }
    }.build()
    return new
}
