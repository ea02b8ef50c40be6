/*
 * Wraps a Google MapView so callers can configure it before the GoogleMap exists. Every public
 * setter goes through withMap, which runs its block at once if the map is ready and otherwise
 * queues it until the getMapAsync callback in init. Lifecycle events from ownerLifecycle are
 * forwarded to MapView's own lifecycle methods, and the view attaches to its tree's owner on
 * attach when no lifecycle was set. One car marker is tracked; it is replaced on each move and
 * forgotten whenever the map is redrawn or cleared.
 */
package us.cylevik.common.map

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * The app's map: a Google [MapView] driven by [ownerLifecycle] (the view tree's lifecycle when none
 * is set). Calls made before the map is ready are run once it is.
 */
class HsdMapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MapView(context, attrs) {
    private var map: GoogleMap? = null
    /**
     * Blocks queued before the map is ready; emptied once they have run.
     */
    private val pending = mutableListOf<(GoogleMap) -> Unit>()
    private var carMarker: Marker? = null

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate(null)
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }

    var ownerLifecycle: Lifecycle? = null
        set(value) {
            // Detaching from the old lifecycle keeps a replaced owner from still driving this
            // view.
            field?.removeObserver(lifecycleObserver)
            field = value
            value?.addObserver(lifecycleObserver)
        }

    init {
        getMapAsync { ready ->
            map = ready
            // Queued calls run in the order they were made, so a camera move queued after
            // setMapOverview is applied after it.
            pending.forEach { it(ready) }
            pending.clear()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A lifecycle set before attach wins; if the tree has no owner, no lifecycle events reach
        // the map.
        if (ownerLifecycle == null) ownerLifecycle = findViewTreeLifecycleOwner()?.lifecycle
    }

    private fun withMap(block: (GoogleMap) -> Unit) {
        // block returns Unit, not null, so the queue is used only while map is null.
        map?.let(block) ?: pending.add(block)
    }

    fun setUpMap(isInteractable: Boolean) = withMap { it.uiSettings.setAllGesturesEnabled(isInteractable) }

    fun init(zoomEnabled: Boolean) = withMap { it.uiSettings.isZoomGesturesEnabled = zoomEnabled }

    /** Shows the user's location; the my-location button only when [buttonEnabled]. */
    fun setLocationEnabled(buttonEnabled: Boolean) = withMap {
        it.uiSettings.isMyLocationButtonEnabled = buttonEnabled
        it.isMyLocationEnabled = true
    }

    fun setInfoClickListener(listener: GoogleMap.OnInfoWindowClickListener) = withMap { it.setOnInfoWindowClickListener(listener) }

    /** Centers the camera on [center] at [zoom]. */
    fun setMapOverview(center: LatLng, zoom: Float) = withMap { it.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom)) }

    /** Redraws the map with [overview] (which drops the car marker); fits the camera to it when [updateCamera]. */
    fun setMapOverview(overview: MapOverview, animatePan: Boolean, updateCamera: Boolean) = withMap {
        carMarker = null
        MapOverviewHelper.renderOverview(it, overview, updateCamera, animatePan, null, null, context)
    }

    fun fitToLocations(locations: List<LatLng>, animate: Boolean) =
        withMap { MapOverviewHelper.updateCameraForLatLngs(it, locations, animate, 0, null) }

    /** Puts the car marker, titled [title] and turned to [bearing], at [location]. */
    fun moveToLocation(location: LatLng?, bearing: Float?, title: String) = withMap {
        // A null location leaves the current car marker where it is.
        if (location == null) return@withMap
        // Removing the old marker first keeps a single car marker on the map.
        carMarker?.remove()
        carMarker = it.addMarker(MapOverviewHelper.createCarMarkerOptions(location, bearing, title, context))
    }

    fun moveCamera(update: CameraUpdate, animate: Boolean) = withMap { if (animate) it.animateCamera(update) else it.moveCamera(update) }

    fun clear() = withMap {
        carMarker = null
        it.clear()
    }
}
