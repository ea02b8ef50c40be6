/*
 * Forwards each map marker click to MapHelper.handleMarkerClick with the stored OverviewListener,
 * returning its result as whether the click was consumed.
 */
package app.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import ms.OverviewListener;

public final class MarkerClickForwarder implements GoogleMap.OnMarkerClickListener {

    private final OverviewListener listener;

    public MarkerClickForwarder(OverviewListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        return MapHelper.handleMarkerClick(listener, marker);
    }
}
