/*
 * Builds websocket clients that subscribe to live updates for one trip, one topic per client; both
 * public functions share getSubscriberClient and differ only in topic and event type.
 */
package us.cylevik.client.events

import app.api.RestServiceBase
import app.socket.SocketClient
import app.socket.SocketListener
import us.cylevik.client.events.data.ClientEvent
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.util.EnvManager

/** Websocket clients of the live-events service, at the current environment's subscribe URL. */
object EventsSubscriberClientFactory {
    /** A client for one ride's coordinates; [SocketClient.connect2] opens it. */
    fun getLocationEventSubscriberClient(
        authToken: String?,
        email: String?,
        userType: String?,
        tripId: Int,
        listener: SocketListener<LocationEvent>
    ): SocketClient<LocationEvent> = getSubscriberClient("coordinates", authToken, email, userType, tripId, listener)

    /** A client for one ride's events (its state changes); [SocketClient.connect2] opens it. */
    fun getClientEventSubscriberClient(
        authToken: String?,
        email: String?,
        userType: String?,
        tripId: Int,
        listener: SocketListener<ClientEvent>
    ): SocketClient<ClientEvent> = getSubscriberClient("trips", authToken, email, userType, tripId, listener)

    private fun <T> getSubscriberClient(topic: String, authToken: String?, email: String?, userType: String?, tripId: Int, listener: SocketListener<T>): SocketClient<T> {
        // The query is appended directly, so socketSubUrl must end where a parameter can follow;
        // for trip 42 the location client adds "topic=coordinates&trip_id=42". Throws if the app
        // context is not yet set.
        val url = EnvManager.getConfig().socketSubUrl(RestServiceBase.getAppContext()!!) + "topic=$topic&trip_id=$tripId"
        // Missing credentials become empty strings; the listener is attached before the client is
        // returned, so before any connect.
        return SocketClient<T>(url, authToken.orEmpty(), email.orEmpty(), userType.orEmpty()).also { it.listener = listener }
    }
}
