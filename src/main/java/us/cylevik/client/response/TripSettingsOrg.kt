/*
 * Holds one nullable maximum passenger capacity, and @Keep keeps the class intact under code
 * shrinking.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

@Keep
class TripSettingsOrg(
  val maxPassengerCapacity: Int?
)
