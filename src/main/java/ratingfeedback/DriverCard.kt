package ratingfeedback

/**
 * Immutable data holder for the driver information card shown on the rating screen.
 *
 * @property driverImageUrl URL of the driver's profile photo.
 * @property driverName Display name of the driver.
 * @property vehicleDescription Formatted vehicle description text.
 * @property feedbackPrompt Localized prompt text asking for driver feedback.
 */
class DriverCard(
    val driverImageUrl: String,
    val driverName: String,
    val vehicleDescription: String,
    val feedbackPrompt: String,
)
