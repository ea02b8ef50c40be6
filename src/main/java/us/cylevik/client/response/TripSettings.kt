/*
 * Holds driver cancellation reasons and feedback items, both nullable; @Keep stops shrinking from
 * removing or renaming the class.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

@Keep
class TripSettings(
  val driverCancellationReasons: List<DriverCancellationReason>?,
  val feedbackItems: FeedbackItems?
)
