package com.dranebex.ui.ui.chat

import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.models.KusResult

/**
 * Adapts the branding rule to a two-argument function so it can combine chat settings with scroll
 * button state.
 */
internal object BrandingVisibility : Function2<KusResult<KusChatSetting>, ScrollButtonState, Boolean> {

    /**
     * Should show branding identifier if:
     * - Scroll button is not showing to user for proper UI branding identifier display
     * - Chat Settings is null | Branding identifier is not set or is enabled
     */
    override fun invoke(
        chatSettingResult: KusResult<KusChatSetting>,
        showScrollButton: ScrollButtonState
    ): Boolean {
        // Missing settings, a failed result or an unset flag all default to showing branding, but
        // only while the scroll button is hidden.
        return (!showScrollButton.shouldShowButton) &&
                (chatSettingResult.dataOrNull?.showBrandingIdentifier ?: true)
    }
}
