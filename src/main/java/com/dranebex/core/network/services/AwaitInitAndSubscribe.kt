package com.dranebex.core.network.services

/**
 * Initializes Pubnub and subscribes to the chat channel, suspending until done
 */
internal suspend fun KusPubnubService.awaitInitAndSubscribe() {
    // Delegates directly, so any waiting comes from initAndSubscribe itself.
    initAndSubscribe()
}
