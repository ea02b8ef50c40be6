/*
 * Draws route overviews on a GoogleMap and fits the camera to them. buildMapOverview turns an
 * OverviewModel into a MapOverview of pins. renderOverviews then clears the map, adds a marker for
 * each pin and each overview's decoded polyline, opens the selected pin's info window, and can
 * post a camera update. Camera fitting goes through updateCamera2, which may first widen narrow
 * bounds with padBounds so that a single pin or a short route is not fitted at the tightest zoom.
 */
package us.cylevik.common.map

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.extensions.intOrZero
import app.padding.MapPadding
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import app.resources.DrawableResources
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import kotlin.math.abs
import com.google.maps.android.PolyUtil
import app.map.applyPadding
import app.map.boundsOf
import app.map.boundsOfLatLngs
import app.map.isNullOrFalse
import us.cylevik.client.util.AppLog

object MapOverviewHelper {
    fun drawPolyline(googleMap: GoogleMap, points: List<LatLng>, color: Int, width: Float) {
        val polyLineOptions = PolylineOptions().width(width).color(color)
        polyLineOptions.addAll(points)
        googleMap.addPolyline(polyLineOptions)
    }

    fun drawEncodedPolyline(googleMap: GoogleMap, overviewPolyline: String, color: Int, width: Float) {
        // PolyUtil.decode expands the encoded polyline string into its LatLng points.
        val points = PolyUtil.decode(overviewPolyline)
        drawPolyline(googleMap, points, color, width)
    }

    fun updateCameraForLatLngs(map: GoogleMap, latLngs: List<LatLng>?, animate: Boolean, padding: Int, minZoomCoefficient: Double?) {
        // A null or empty list leaves the camera unchanged; after this check, latLngs is
        // smart-cast to non-null.
        if (latLngs.isNullOrEmpty()) {
            return
        }

        updateCamera2(map, latLngs.boundsOfLatLngs(), animate, padding, minZoomCoefficient)
    }

    fun updateCamera2(map: GoogleMap, bounds: LatLngBounds?, animate: Boolean, padding: Int, minZoomCoefficient: Double?) {
        if (bounds == null) {
            AppLog.logError("updateCamera() - no bounds included - will not update map camera")
            return
        }

        // When minZoomCoefficient is null, the bounds are used as given. The padding passed to
        // newLatLngBounds is in pixels.
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            minZoomCoefficient?.let { padBounds(bounds, it) } ?: bounds,
            padding
        )

        // moveCamera and animateCamera with a bounds update can throw if the map view has not been
        // laid out yet. Any exception is logged instead of being passed on.
        try {
            when (animate) {
                true -> map.animateCamera(cameraUpdate)
                false -> map.moveCamera(cameraUpdate)
            }
        } catch (e: Exception) {
            AppLog.logThrowable(e, "updateCamera()")
        }
    }

    // Widens the bounds in latitude, or else in longitude, when that span is below the coefficient
    fun padBounds(bounds: LatLngBounds, zoomCoefficient: Double): LatLngBounds {
        val southwest = bounds.southwest
        val northeast = bounds.northeast
        // w is the latitude span and l is the longitude span, both in degrees.
        val w = abs(southwest.latitude - northeast.latitude)
        val l = abs(southwest.longitude - northeast.longitude)

        return when {
            w < zoomCoefficient -> {
                // Example: with a span of 0.002 and a coefficient of 0.01, the pad is 0.009 on
                // each side, so the new span is 0.020. Longitude is never padded in this branch,
                // even if it is also narrow.
                val padDegrees = zoomCoefficient - w / 2
                val newSw = LatLng(southwest.latitude - padDegrees, southwest.longitude)
                val newNe = LatLng(northeast.latitude + padDegrees, northeast.longitude)
                LatLngBounds(newSw, newNe)
            }
            l < zoomCoefficient -> {
                val padDegrees = zoomCoefficient - l / 2
                val newSw = LatLng(southwest.latitude, southwest.longitude - padDegrees)
                val newNe = LatLng(northeast.latitude, northeast.longitude + padDegrees)
                LatLngBounds(newSw, newNe)
            }
            else -> bounds
        }
    }

    fun renderOverviews(
        map: GoogleMap,
        overviews: List<MapOverview>,
        updateCamera: Boolean,
        animatePan: Boolean,
        padding: MapPadding?,
        minZoomCoefficient: Double?,
        context: Context
    ) {
        // Removes every marker and polyline already on the map, so repeated calls do not stack
        // drawings.
        map.clear()

        var selectedMarker: Marker? = null

        // One counter runs across all overviews and is raised only for styles with usesNumber, so
        // the first numbered pin gets 1. Pins without a number receive whatever count has been
        // reached so far.
        var pinNumber = 0
        for (overview in overviews) {
            overview.pins?.forEach { pin ->

                if (pin.style.usesNumber) {
                    pinNumber++
                }

                val pinDescriptor = PinIconFactory.getPinDescriptor(pin, context = context, pinNumber = pinNumber)
                val markerOptions = MarkerOptions()
                    .position(pin.location)
                    .icon(pinDescriptor)
                pin.infoText?.let { markerOptions.title(it) }

                // addMarker may return null, which is why the anchor, tag and zIndex steps below
                // use safe calls.
                val addedMarker = map.addMarker(markerOptions)
                pin.gravity?.let { gravity ->
                    addedMarker?.setAnchor(gravity.u, gravity.v)
                }
                pin.tag?.let { tag -> addedMarker?.tag = tag }
                pin.zIndex?.toFloat()?.let { zIndex -> addedMarker?.zIndex = zIndex }

                // If several pins are selected, the last one added wins.
                if (pin.selected) {
                    selectedMarker = addedMarker
                }
            }

            // A polyline is drawn only when both the encoded string and the colour are set. It is
            // drawn after that overview's pins.
            if (overview.overviewPolyline != null && overview.polyLineColor != null) {
                MapOverviewHelper.drawEncodedPolyline(map, overview.overviewPolyline!!, overview.polyLineColor!!, overview.polylineWidth)
            }
        }

        // Runs after all markers exist, so only one info window is open.
        selectedMarker?.showInfoWindow()

        if (updateCamera) {
            // Posting defers the padding and camera work to a later main-thread message, after
            // this call has returned.
            Handler(Looper.getMainLooper()).post {
                if (padding != null && padding.enabled) {
                    applyPadding(map, padding)
                }

                // A missing padding object still reaches intOrZero as null, and its result becomes
                // the pixel padding for updateCamera2.
                val updatePadding = padding?.amount.intOrZero()
                MapOverviewHelper.updateCamera2(map, overviews.boundsOf(), animatePan, updatePadding, minZoomCoefficient)
            }
        }
    }

    fun renderOverview(
        map: GoogleMap,
        overview: MapOverview,
        updateCamera: Boolean,
        animatePan: Boolean,
        padding: MapPadding?,
        minZoomCoefficient: Double?,
        context: Context
    ) = renderOverviews(
        map,
        listOf(overview),
        updateCamera,
        animatePan,
        padding,
        minZoomCoefficient,
        context
    )

    fun createCarMarkerOptions(userLocation: LatLng, bearing: Float?, pinTitle: String, context: Context): MarkerOptions {
        val resources = context.resources
        val descriptor = PinIconFactory.getResourceDescriptor(resources, Dimen.max_car_marker_size, DrawableResources.car_nav)

        val markerOptions = MarkerOptions()
            .position(userLocation)
            .anchor(.5f, .5f)
            .icon(descriptor)
            .title(pinTitle)

        // A null bearing keeps the default rotation of 0.
        bearing?.let {
            markerOptions.rotation(it)
        }

        return markerOptions
    }

    fun buildMapOverview(model: OverviewModel): MapOverview {
        val overview = MapOverview()
        overview.polyLineColor = model.color
        overview.overviewPolyline = model.overviewPolyline

        val pins = mutableListOf<Pin>()

        // A null coordinate list yields an overview with an empty pin list.
        model.orderedLatLng?.let {
            for ((index, loc) in model.orderedLatLng.withIndex()) {
                // Each per-index list may be missing or shorter than the coordinates; getOrNull
                // then falls back to an empty title, the global style or the global gravity.
                val infoText = model.orderedPinTitles?.getOrNull(index) ?: ""
                val pinStyle = model.styleIndividual?.getOrNull(index) ?: model.styleGlobal
                val gravity = model.pinGravityIndividual?.getOrNull(index) ?: model.pinGravity
                // selectedIndex defaults to 0, so the first pin is selected unless the caller says
                // otherwise.
                val isSelected = index == model.selectedIndex
                // contains gives null when there is no exclusion list, and isNullOrFalse turns
                // that nullable result into the include flag.
                val isIncludeInBoundCalc = model.boundCalcExcludedIndices?.contains(index).isNullOrFalse()

                pins += Pin(loc, pinStyle)
                    .infoText(infoText)
                    .selected(isSelected)
                    .color(model.color)
                    .gravity(gravity)
                    .includeInBoundCalc(isIncludeInBoundCalc)
                    .zIndex(model.pinZIndex)
                    .tag(model.tags?.getOrNull(index))
            }
        }

        overview.pins = pins

        return overview
    }
}
