/*
 * Carries a driver's name, email, phone number, booster seat count, profile photo URLs and tax
 * identifier status, all nullable.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.ProfilePhotoUrls
import us.cylevik.client.response.home.TaxIdentifierStatus

/**
 * The internal constructor limits creation to this module, and taxIdentifierStatus is null when it
 * is not passed.
 */
class SimpleDriverResponse internal constructor(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val boosterSeats: Int?,
    val mobilePhoneNumber: String?,
    val profilePhotoUrls: ProfilePhotoUrls?,
    val taxIdentifierStatus: TaxIdentifierStatus? = null
) : ClientObject()
