/*
 * Describes one marker builder-style: style and location are fixed at construction, while every
 * other property starts at its default and changes only through the chained methods, which return
 * this same pin.
 */
package us.cylevik.common.map

import com.google.android.gms.maps.model.LatLng

/** One marker of a map overview; the chained setters return the pin. */
class Pin(val location: LatLng, val style: PinStyle) {
    var infoText: String? = null; private set
    var selected = false; private set
    var color: Int? = null; private set
    var gravity: PinGravity? = null; private set
    /**
     * Defaults to true, so every pin frames the camera unless it is excluded.
     */
    var includeInBoundCalc = true; private set
    var zIndex: Float? = null; private set
    var tag: String? = null; private set

    fun infoText(text: String?) = apply { infoText = text }
    fun selected(value: Boolean) = apply { selected = value }
    fun color(value: Int?) = apply { color = value }
    fun gravity(value: PinGravity?) = apply { gravity = value }
    fun includeInBoundCalc(value: Boolean) = apply { includeInBoundCalc = value }
    fun zIndex(value: Float?) = apply { zIndex = value }
    fun tag(value: String?) = apply { tag = value }
}
