package app.waypoints

/** One stop of a ride's waypoint list: rider photo or gender, rider count, header, time, place. */
class WaypointItem(
    val imageUrl: String?,
    val genderCode: String?,
    val riderCountText: CharSequence?,
    val headerText: CharSequence,
    val timestamp: CharSequence,
    val locationText: String?
)
