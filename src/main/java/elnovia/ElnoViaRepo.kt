package elnovia

import android.content.Context
import app.api.ServerApi
import app.core.AppPreferenceStore
import app.providers.ResourceProvider
import app.socket.SocketClient
import app.socket.SocketListener
import us.cylevik.client.data.Session
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripStatus
import us.cylevik.client.events.EventsSubscriberClientFactory
import us.cylevik.client.events.data.LocationEvent
import us.cylevik.client.request.noShow.CommunicationAttemptUuidRequest
import us.cylevik.client.util.StringCipher

/**
 * Repository for ride tracking operations (socket subscription, trip status,
 * masked communication, local trip storage).
 *
 * @property apiService Cylevik API for trip and communication endpoints.
 * @property db Local database source for persisting trip data.
 * @property res String resource lookup for localized messages.
 * @property context Context for session retrieval.
 */
class ElnoViaRepo(
    private val apiService: ServerApi,
    private val db: DbDataSource,
    private val res: ResourceProvider,
    private val context: Context
) {
    /**
     * Retrieves the current organizer's UUID.
     *
     * @return The organizer UUID, or null if no organizer is stored.
     */
    fun getCurrentUserUuid(): String? = AppPreferenceStore.getOrganizer(context)?.uuid

    /**
     * Restores the current authentication session.
     *
     * @return The stored [Session], or null if no valid session exists.
     */
    fun getSession(): Session? = StringCipher.loadSession(context)

    /**
     * Subscribes to real-time location events for the given trip via websocket.
     *
     * @param tripId The trip ID to subscribe to location updates for.
     * @param socketListener Listener to receive location events.
     * @return A [SocketSubscriber] for managing the connection, or null if no session is available.
     */
    fun subscribeToLocationEvents(
        tripId: Int,
        socketListener: SocketListener<LocationEvent>
    ) : SocketClient<LocationEvent>? {
        // Without a stored session there is no subscription and the caller gets null.
        val session = getSession() ?: return null
        // The session's token, email and user type are passed for each subscription.
        return EventsSubscriberClientFactory
            .getLocationEventSubscriberClient(
                session.getAuthToken(),
                session.getAuthEmail(),
                session.getUserType(),
                tripId,
                socketListener
            )
    }

    /**
     * Fetches the current trip status from the API.
     *
     * @param tripId Unique trip identifier.
     * @return The current [TripStatus], or null if there is no response or response body.
     */
    suspend fun retrieveTripStatus(tripId: Int) : TripStatus? {
        // A null response, or a null from a(), yields a null status.
        val tripStatusResponse = apiService.getTripStatus(tripId).body()
        return tripStatusResponse?.status
    }

    /**
     * Formats a localized string with the given arguments.
     *
     * @param id String resource ID.
     * @param formatArgs Format arguments for the string template.
     * @return The formatted string.
     */
    fun formatString(id: Int, vararg formatArgs: String): String = res.getString(id, *formatArgs)

    /**
     * Sends a masked communication attempt request to the API.
     *
     * @param request The communication attempt request.
     */
    suspend fun sendCommunicationAttempt(request: CommunicationAttemptUuidRequest) {
        // The API response is discarded.
        apiService.createMaskedCommunication(request)
    }

    /**
     * Persists a trip to local storage via [DbDataSource].
     *
     * @param trip Trip data to store.
     */
    suspend fun storeTrip(trip: Trip) = db.insertOrReplaceTrip(trip)
}
