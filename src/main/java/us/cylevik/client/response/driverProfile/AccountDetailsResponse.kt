/*
 * Holds a driver's account details: name, creation time, email, phone and home location are
 * non-null, while profile photo URLs may be null.
 */
package us.cylevik.client.response.driverProfile

import org.joda.time.DateTime

import us.cylevik.client.data.Location
import us.cylevik.client.data.ProfilePhotoUrls

class AccountDetailsResponse(
        val firstName: String,
        val lastName: String,
        val createdAt: DateTime,
        val email: String,
        val mobilePhoneNumber: String,
        val homeLocation: Location,
        val profilePhotoUrls: ProfilePhotoUrls?
)
