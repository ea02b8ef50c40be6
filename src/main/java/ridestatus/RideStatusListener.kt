/*
 * The drawer calls one method per button: one to contact the driver and one to leave feedback.
 */
package ridestatus

/** The action button of the ride status drawer on the tracking screen. */
interface RideStatusListener {
    fun onContactDriverClicked()

    fun onLeaveFeedbackClicked()
}
