/*
 * Restarts location updates each time a broadcast arrives: the shared listener is first removed
 * from the location manager, then LocationClientAccess starts updates again.
 */
package us.cylevik.common.client

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

import location.LocationClientAccess

class ProviderStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val locationManager: LocationManager = LocationClientAccess.getLocationManager(null)
        locationManager.removeUpdates(LocationClientAccess.getLocationListener(null))
        LocationClientAccess.startLocationUpdates(null)
    }
}
