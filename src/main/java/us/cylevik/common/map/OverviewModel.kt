/*
 * Holds the inputs that buildMapOverview reads: per-index lists that line up with orderedLatLng,
 * plus global fallbacks used wherever a list is missing or too short.
 */
package us.cylevik.common.map

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng

class OverviewModel(
    val overviewPolyline: String? = null,
    val orderedLatLng: List<LatLng>?,
    val orderedPinTitles: List<String>? = null,
    val color: Int = Color.WHITE,
    val styleGlobal: PinStyle = PinStyle.Normal,
    var styleIndividual: List<PinStyle>? = null,
    val selectedIndex: Int = 0,
    val pinGravity: PinGravity? = null,
    val pinGravityIndividual: List<PinGravity>? = null,
    val boundCalcExcludedIndices: List<Int>? = null,
    val pinZIndex: Float? = null,
    val tags: List<String>? = null
)
