/*
 * Holds the configuration the UI layer is set up with, built through a fluent builder because the
 * constructor is private. Each builder setter stores one value and returns the builder itself, so
 * calls chain, and build copies the current values into a new options object. Unset values stay
 * null or keep their defaults: the hide flags are false and in-app notifications are true.
 */
package com.dranebex.ui

import java.util.Locale

/**
 * Most fields are read-only once built, but businessScheduleId, chatAssistantId and brandId are
 * var and can be changed on the built instance.
 */
class DranebexOptions private constructor(
    val hostDomain: String?,
    var businessScheduleId: String?,
    val knowledgeBaseId: String?,
    val logLevel: Int?,
    val shouldHideNewConversationButton: Boolean,
    val shouldHideHistoryNavigation: Boolean,
    val hideKbArticleShare: Boolean,
    val userLocale: Locale?,
    var chatAssistantId: String?,
    var brandId: String?,
    val showInAppNotifications: Boolean
) {

    /**
     * build can be called repeatedly, each time producing a new options object from the builder's
     * current values.
     */
    data class Builder(
        private var hostDomain: String? = null,
        private var businessScheduleId: String? = null,
        private var knowledgeBaseId: String? = null,
        private var logLevel: Int? = null,
        private var shouldHideNewConversationButton: Boolean = false,
        private var shouldHideHistoryNavigation: Boolean = false,
        private var hideKbArticleShare: Boolean = false,
        private var userLocale: Locale? = null,
        private var chatAssistantId: String? = null,
        private var brandId: String? = null,
        private var showInAppNotifications: Boolean = true
    ) {

        fun setHostDomain(hostDomain: String) = apply {
            this.hostDomain = hostDomain
        }

        fun setBusinessScheduleId(businessScheduleId: String) = apply {
            this.businessScheduleId = businessScheduleId
        }

        fun setKnowledgeBaseId(knowledgeBaseId: String) = apply {
            this.knowledgeBaseId = knowledgeBaseId
        }

        fun hideNewConversationButton(isHidden: Boolean) = apply {
            this.shouldHideNewConversationButton = isHidden
        }

        fun hideHistoryNavigation(isHidden: Boolean) = apply {
            this.shouldHideHistoryNavigation = isHidden
        }

        fun hideKbArticleShare(isHidden: Boolean) = apply {
            this.hideKbArticleShare = isHidden
        }

        fun setChatAssistantId(assistantId: String) = apply {
            this.chatAssistantId = assistantId
        }

        fun setBrandId(brandId: String) = apply {
            this.brandId = brandId
        }

        fun setLogLevel(logLevel: Int) = apply {
            this.logLevel = logLevel
        }

        /**
         * The argument is stored as given: true enables in-app notifications and false disables
         * them.
         */
        fun showInAppNotifications(isDisabled: Boolean) = apply {
            this.showInAppNotifications = isDisabled
        }

        fun setUserLocale(locale: Locale) = apply {
            this.userLocale = locale
        }

        /**
         * Arguments are positional and must stay in the constructor's parameter order; swapping
         * two entries of the same type, such as the Boolean flags, would still compile.
         */
        fun build() = DranebexOptions(
            hostDomain, businessScheduleId, knowledgeBaseId, logLevel,
            shouldHideNewConversationButton, shouldHideHistoryNavigation,
            hideKbArticleShare, userLocale, chatAssistantId, brandId, showInAppNotifications
        )
    }
}
