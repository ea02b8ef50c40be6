/*
 * Implements Android's LocationListener, receiving each location change through onLocationChanged.
 */
package location

import android.location.Location
import android.location.LocationListener

class LocationReceiver : LocationListener {

    override fun onLocationChanged(location: Location) {

    }
}
