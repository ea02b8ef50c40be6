package us.cylevik.common.map

/** Where a pin's icon is anchored on its location: fractions of the icon's width (u) and height (v). */
class PinGravity(val u: Float, val v: Float)
