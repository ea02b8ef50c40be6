/*
 * Reports a collision with its coordinates, confidence and ids; only trackingId and sessionId may
 * be null.
 */
package us.cylevik.client.request

class CollisionNotificationRequest(
    val driveId: String,
    val lat: Double,
    val lon: Double,
    val trackingId: String?,
    val sessionId: String?,
    val confidence: Int,
    val accidentId: String
)
