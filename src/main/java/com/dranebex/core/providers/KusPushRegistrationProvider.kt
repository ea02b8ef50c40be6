package com.dranebex.core.providers

import com.dranebex.core.models.KusResult
import com.dranebex.core.network.services.KusPubnubApi

/** Registers this device's FCM token for chat push notifications. */
interface KusPushRegistrationProvider {
    suspend fun registerDeviceToken(deviceToken: String): KusResult<Boolean>
    suspend fun deregisterDevice(): KusResult<Boolean>
}

internal class KusPushRegistrationProviderImpl(private val pubnubService: KusPubnubApi) : KusPushRegistrationProvider {
    override suspend fun registerDeviceToken(deviceToken: String) = pubnubService.registerDeviceToken(deviceToken)
    override suspend fun deregisterDevice() = pubnubService.deregisterDeviceForPushNotifications()
}
