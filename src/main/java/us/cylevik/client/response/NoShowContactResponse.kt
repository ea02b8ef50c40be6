package us.cylevik.client.response

import org.joda.time.DateTime
import us.cylevik.client.data.ProfilePhotoUrls

/**
 *
 * Stores the no-show contact information which includes name, masked number,
 * contact type and photo.
 *
 */
internal class NoShowContactResponse(
    val id: Int?,
    val type: String?,
    val description: String?,
    val name: String?,
    val tripId: Int?,
    val photoUrls: ProfilePhotoUrls?,
    val maskedNumber: String?,
    val driverRequestedAt: DateTime?,
)
