package app.rides

/** A stop's riders at a glance: one rider's photo and gender, or a count of riders. */
class RiderSummary(val photoUrl: String? = null, val genderCode: String? = null, val riderCountText: CharSequence? = null)
