/*
 * Receives Firebase Cloud Messaging callbacks for the app. Each incoming push is passed to
 * KusNotificationService.onMessageReceived with the service as context. Each new registration
 * token goes through registerDeviceToken, which launches a coroutine that hands the token to
 * Dranebex. That coroutine runs on the main dispatcher in a scope built on a SupervisorJob, so one
 * failed child does not cancel the job for later registrations.
 */
package com.dranebex.ui.fcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.utils.helpers.KusNotificationService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class KusFcmService(
    private val job: Job = SupervisorJob(),
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + job)
) : FirebaseMessagingService() {

    private fun registerDeviceToken(token: String) {
        KusLog.kusLogDebug("Registering Device Token from FCM Service $token")
        // Exceptions are caught inside the coroutine, so a failed registration finishes the
        // coroutine normally instead of propagating to the scope.
        scope.launch {
            try {
                Dranebex.instance.registerDeviceToken(token)
            } catch (e: Exception) {
                // A failure is only logged with the token and is not retried here.
                KusLog.kusLogDebug(
                    "Error while registerDeviceToken from KusFcmService with token : $token"
                )
            }
        }
    }

    /**
     * Called when a message is received.
     * Check if [remoteMessage] is for Dranebex using [KusNotificationService.onMessageReceived]
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        KusLog.kusLogDebug("Push notification received : $remoteMessage")
        // The helper's result is only written to the log; the service takes no other action on the
        // message.
        KusLog.kusLogDebug(
            "isDranebexPush : ${KusNotificationService.onMessageReceived(
                remoteMessage = remoteMessage,
                context = this
            )}"
        )
    }

    /**
     * Called when a new FCM registration token is received; the token is registered with Dranebex.
     */
    override fun onNewToken(token: String) {
        KusLog.kusLogDebug("New FCM Token received in FCM Service $token ")
        registerDeviceToken(token)
    }
}
