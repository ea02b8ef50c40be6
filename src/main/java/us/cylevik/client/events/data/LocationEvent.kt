/*
 * Wraps a list of LocationUpdate records under the fixed topic coordinates. The companion function
 * and the extension both compare the class's simple name at run time against the constant
 * LocationEvent, the first through the declared class and the second through an instance.
 */
package us.cylevik.client.events.data

import androidx.annotation.Keep
import us.cylevik.client.data.ClientObject

@Keep
class LocationEvent (val data: List<LocationUpdate>) : ClientObject() {
    private val topic               = "coordinates"

    companion object {
        const val EXPECTED_CLASS_NAME: String           = "LocationEvent"

        fun classIsObfuscated(): Boolean {
            return LocationEvent::class.java.simpleName != EXPECTED_CLASS_NAME
        }
    }

}

fun LocationEvent.isObfuscated() : Boolean {
    return this::class.java.simpleName != LocationEvent.EXPECTED_CLASS_NAME
}
