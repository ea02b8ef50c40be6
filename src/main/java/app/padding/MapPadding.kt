package app.padding

/** Padding kept clear around what the map camera frames; [amount] in pixels. */
class MapPadding(val enabled: Boolean, val amount: Int)
