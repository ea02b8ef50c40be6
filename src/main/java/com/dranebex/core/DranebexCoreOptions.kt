/*
 * Holds optional core settings. Each one stays null unless set. The nested Builder collects values
 * through chained setters, each of which returns the builder itself. build() then copies the
 * current values into a new options object whose properties are read-only.
 */
package com.dranebex.core

import java.util.Locale

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class DranebexCoreOptions private constructor(
    val hostDomain: String?,
    val businessScheduleId: String?,
    val knowledgeBaseId: String?,
    val logLevel: Int?,
    val chatAssistantId: String?,
    val brandId: String?,
    val locale: Locale?,
) {
    /**
     * As a data class, the builder gets generated equals, hashCode and copy over its seven private
     * fields. A copied builder can therefore be changed without affecting the original.
     */
    data class Builder(
        private var hostDomain: String? = null,
        private var businessScheduleId: String? = null,
        private var knowledgeBaseId: String? = null,
        private var logLevel: Int? = null,
        private var chatAssistantId: String? = null,
        private var brandId: String? = null,
        private var locale: Locale? = null
    ) {

        fun build() = DranebexCoreOptions(
            hostDomain,
            businessScheduleId,
            knowledgeBaseId,
            logLevel,
            chatAssistantId,
            brandId,
            locale
        )

        fun setBrandId(brandId: String) = apply { this.brandId = brandId }

        fun setBusinessScheduleId(businessScheduleId: String) =
            apply { this.businessScheduleId = businessScheduleId }

        fun setChatAssistantId(assistantId: String) =
            apply { this.chatAssistantId = assistantId }

        fun setHostDomain(hostDomain: String) = apply { this.hostDomain = hostDomain }

        fun setKnowledgeBaseId(knowledgeBaseId: String) =
            apply { this.knowledgeBaseId = knowledgeBaseId }

        fun setUserLocale(locale: Locale) = apply { this.locale = locale }

        fun setLogLevel(logLevel: Int) = apply { this.logLevel = logLevel }
    }
}
