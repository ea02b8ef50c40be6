/*
 * Removes every FCM push registration tied to one device token on the push-notification PubNub
 * client and reports the outcome as a KusResult, logging and wrapping any exception instead of
 * throwing it.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.enums.PNPushType

/**
 * De-registers current device from PubNub push notifications
 */
internal suspend fun KusPubnubService.deregisterDeviceForPushNotifications(
    deviceToken: String
): KusResult<Boolean> {
    return try {
        val removeDeviceRequest =
            _pushNotificationPubnub.removeAllPushNotificationsFromDeviceWithPushToken(
                PNPushType.FCM,
                deviceToken
            )
        removeDeviceRequest.await()
        // Success carries true only once await returns; a failure during await goes to the catch
        // and becomes an Error.
        KusResult.Success(true)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while de registering device token on pubnub", e)
        KusResult.Error(e)
    }
}
