/*
 * Decides whether PubNub should start: false when chat is disabled, otherwise it loads the token,
 * customer id and org id into the service and requires all three.
 */
package com.dranebex.core.network.services

import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusChatSetting

internal suspend fun KusPubnubService.resolveShouldInitialisePubnub(
    chatSetting: KusChatSetting
): Boolean {
    if (!chatSetting.enabled) {
        return false
    } else {
        val token = trackingTokenRepository.getToken()
        // These fields are assigned before the check, so they change even when false is returned.
        _customerId = trackingTokenRepository.getCustomerId()
        _orgId = DranebexCore.orgId
        uuid = _customerId ?: "system"

        val areAllComponentNotNull =
            (token != null && !_customerId.isNullOrBlank() && _orgId != null)

        return areAllComponentNotNull
    }
}
