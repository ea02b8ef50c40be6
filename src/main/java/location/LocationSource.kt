/*
 * Socket client of location events, passing null for all four base-class arguments.
 */
package location

import app.socket.SocketClient
import us.cylevik.client.events.data.LocationEvent

class LocationSource protected constructor() : SocketClient<LocationEvent>(null, null, null, null) {

    companion object

}
