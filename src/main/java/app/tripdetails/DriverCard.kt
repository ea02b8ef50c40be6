/*
 * Optional image URLs and text for the driver card, plus a state telling whether a driver is
 * matched.
 */
package app.tripdetails

class DriverCard(
    val vehicleImageUrl: String? = null,
    val driverImageUrl: String? = null,
    val licensePlateDescription: String? = null,
    val modelDescription: String? = null,
    val driverName: String? = null,
    val unmatchedMessage: String? = null,
    val state: MatchState
) {
    enum class MatchState {
        MATCHED,
        UNMATCHED
    }
}
