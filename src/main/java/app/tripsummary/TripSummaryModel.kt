package app.tripsummary

import app.waypoints.WaypointItem
import com.teltanix.hsd_android_v2.widget.repeating.RepeatingDayView

/** What the completed ride screen shows. */
class TripSummaryModel(
    val waypoints: List<WaypointItem>,
    val repeating: RepeatingDayView.Item?,
    val driverName: String,
    val duration: String,
    val distance: String,
    val total: String?,
    val showFeedback: Boolean,
    val showScheduleAgain: Boolean
)
