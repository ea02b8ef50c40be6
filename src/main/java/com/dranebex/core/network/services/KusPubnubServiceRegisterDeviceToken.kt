/*
 * Registers a device token for FCM push on the PubNub push channel, replacing any different stored
 * token, and reports failure as KusResult.Error instead of throwing.
 */
package com.dranebex.core.network.services

import com.dranebex.core.models.KusResult
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.enums.PNPushType

internal suspend fun KusPubnubService.registerDeviceTokenOnPubnub(deviceToken: String): KusResult<Boolean> =
    try {
        // A null stored token skips deregistration; a stored token equal to the new one is added
        // again without deregistering.
        sharedPreferences.currentDeviceToken?.apply {
            if (this != deviceToken) {
                deregisterDeviceForPushNotifications()
            }
        }
        KusLog.kusLogDebug("Adding Push Notification on ${pushChannelName()} in Pubnub")
        _pushNotificationPubnub.addPushNotificationsOnChannels(
            PNPushType.FCM,
            listOf(
                pushChannelName()
            ),
            deviceToken
        )
            .await()

        // Saved only after await returns, so a failed add keeps the previous token stored.
        sharedPreferences.currentDeviceToken = deviceToken
        KusResult.Success(true)
    } catch (e: Exception) {
        KusLog.kusLogError("Error while registering device token on pubnub", e)
        KusResult.Error(e)
    }
