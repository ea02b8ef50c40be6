/*
 * Checks that a fresh FCM token handed to the chat SDK's messaging service reaches the chat
 * backend as a push registration. The test signs in a customer, builds the service with
 * Robolectric, calls onNewToken, and then polls the backend's registrations for that token.
 */
package com.dranebex.ui

import com.dranebex.ui.fcm.KusFcmService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode

/** Job C8: a new FCM token reaches the chat backend's push registrations, on the customer's push channel. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class KusFcmServiceTest : ChatBackendTest() {

    @Test
    fun aNewTokenIsRegisteredForTheCustomersChatPushes() {
        ChatUi.signIn(backend, 15)
        // single fails if sign-in created zero or more than one customer with this external id.
        val customer = backend.customers.values.single { it.externalId == "rider-parent-15" }

        Robolectric.buildService(KusFcmService::class.java).create().get().onNewToken("fcm-token-15")

        val channels = ChatUi.waitFor("the token at the backend") { backend.pushRegistrations["fcm-token-15"]?.toSet() }
        // The expected channel is built as orgId-customerId-push-notification, e.g.
        // "org1-c9-push-notification" for org "org1" and customer "c9".
        assertEquals(setOf("${backend.orgId}-${customer.id}-push-notification"), channels)
    }
}
