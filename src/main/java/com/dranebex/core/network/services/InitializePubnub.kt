/*
 * Requests PubNub authorization from the backend and, when it is granted, builds the conversation,
 * metadata and optional push-notification clients, then subscribes and stores the outcome in
 * isInitialised, which is also the return value. A null authorization or any exception sets
 * isInitialised to false. A coroutine started after authorization succeeds reruns initAndSubscribe
 * shortly before the authorization ttl runs out.
 */
package com.dranebex.core.network.services

import com.dranebex.core.KusServiceLocator
import com.dranebex.core.models.KusChatSetting
import com.dranebex.core.network.api.KusPubNubAuthBody
import com.dranebex.core.utils.log.KusLog
import com.pubnub.api.PubNub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Initializes the Pubnub instance.
 */
internal suspend fun KusPubnubService.initializePubnub(chatSetting: KusChatSetting): Boolean {
    try {
        //Request PubNub authorization.
        val hasOrganizationKeys = chatSetting.orgPubNubKeysets?.isNotEmpty() ?: false
        val outboundChatEnabled = chatSetting.outboundChatEnabled ?: false
        val body = KusPubNubAuthBody(
            generateOrgKeysets = hasOrganizationKeys,
            outboundChatEnabled = outboundChatEnabled
        )
        val pubNubAuth = service.postPubnubAuth(body = body)

        if (pubNubAuth == null) {
            isInitialised = false
            KusLog.kusLogDebug("No chat history -- Pubnub is not initialised")
            return false
        }

        /**
         * The PubNub authorization expires after its ttl,
         * so reinitialize 7.5 minutes before that to extend the time window of the chat.
         */
        val ReInit_TIMEOUT_MS = pubNubAuth.ttl - (7.5 * 60 * 1000)
        // With a ttl of 1,800,000 ms the loop waits 1,350,000 ms (22.5 minutes) between
        // reinitializations. The first pass runs only after a full delay, and the loop continues
        // until pubnubInitializationJob is cancelled.
        pubnubInitializationJob = CoroutineScope(ioDispatcher).launch {
            while (isActive) {
                delay(ReInit_TIMEOUT_MS.toLong())
                KusLog.kusLogDebug("Reinitializing PubNub")
                initAndSubscribe()
            }
        }

        val configuration = createPNConfiguration(chatSetting.sharedPubNubKeySet)

        // The conversation and metadata clients get the same configuration and shared-keyset
        // token, and each gets its own listener from the service locator.
        _pubnubConvo = PubNub(configuration)
        _pubnubConvo.setToken(pubNubAuth.sharedKeyset.token)
        _pubnubConvo.addListener(KusServiceLocator.providePubNubListener(context))

        _pubnubMeta = PubNub(configuration)
        _pubnubMeta.setToken(pubNubAuth.sharedKeyset.token)
        _pubnubMeta.addListener(KusServiceLocator.providePubNubListener(context))

        // The push client is built only from the first organization keyset returned; any further
        // keysets are ignored.
        if (pubNubAuth.orgKeysets.isNotEmpty()) {
            pubNubAuth.orgKeysets.first().let {
                _pushNotificationPubnub = PubNub(
                    createPNConfiguration(
                        KusChatSetting.PubNubKeySet(
                            publishKey = it.publishKey!!,
                            subscribeKey = it.subscribeKey!!
                        )
                    )
                )
                _pushNotificationPubnub.setToken(it.token)
            }
        }

        isInitialised = subscribePubnub(chatSetting)

        KusLog.kusLogDebug("Pubnub ${if (isInitialised) "is" else "is not"} initialised")

        return isInitialised
    } catch (e: Exception) {
        isInitialised = false
        KusLog.kusLogError("Pubnub is not initialised -- ${e.localizedMessage}")
        return isInitialised
    }
}
