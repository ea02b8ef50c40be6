/*
 * Describes one position report for a user and trip, with identity fields in the constructor and
 * optional sensor readings as mutable body properties. Only constructor properties take part in
 * the data class's equals, hashCode and copy, so two reports differing only in accuracy or speed
 * compare equal, and copy recomputes uniqueId and leaves the readings null.
 */
package us.cylevik.client.events.data

import androidx.annotation.Keep
import app.extensions.orZero
import app.extensions.pairHashCode
import org.joda.time.DateTime
import us.cylevik.client.util.AppLog

@Keep
data class LocationUpdate (
        val userId                      : Int,
        val createdAt                   : DateTime,
        val lat                         : Double,
        val lng                         : Double,
        val tripId                      : Int,
        val deviceIdentifier            : String
) {
    // Identifier derived from the coordinates
    var uniqueId                    : Int = (lat to lng).pairHashCode()
    var accuracy                    : Float? = null
    var altitude                    : Double? = null
    var bearing                     : Float? = null
    var poorAccuracy                : Boolean? = null
    var speed                       : Float? = null
    var tripState                   : String? = null
    var userState                   : String? = null
    var usingMockLocation           : Boolean? = null

    fun isAccurateWithin100Meters() : Boolean {
        // Exactly 100 counts as accurate, so 100F passes while 100.5F fails and logs a debug line;
        // a null accuracy goes through orZero before the comparison.
        val accurate = this.accuracy.orZero() <= 100F
        if (!accurate) {
            AppLog.logDebug("Point not within 100 meters")
        }

        return accurate
    }

    companion object {
        const val EXPECTED_CLASS_NAME: String           = "LocationUpdate"
    }
}

fun LocationUpdate.isObfuscated() : Boolean {
    // Compares the runtime simple name with the constant, in the same way as the LocationEvent
    // check.
    return this::class.java.simpleName != LocationUpdate.EXPECTED_CLASS_NAME
}
