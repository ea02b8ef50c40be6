package us.cylevik.client.events

import app.api.RestServiceBase
import app.socket.SocketClient
import app.socket.SocketListener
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
    ): SocketClient<LocationEvent> {
        val url = EnvManager.getConfig().socketSubUrl(RestServiceBase.getAppContext()!!) + "topic=coordinates&trip_id=$tripId"
        return SocketClient<LocationEvent>(url, authToken.orEmpty(), email.orEmpty(), userType.orEmpty()).also { it.listener = listener }
    }
}
