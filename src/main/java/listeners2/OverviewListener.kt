/*
 * Single UI callback that delivers the Google Maps Marker that was clicked.
 */
package listeners2

import com.google.android.gms.maps.model.Marker

interface OverviewListener {
  // ui callbacks
  fun onMarkerClicked(marker: Marker)
}
