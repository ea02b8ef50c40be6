/*
 * Immutable driver profile data: optional image URL, name, vehicle, bio.
 */
package driver.profile

class DriverProfile(
    val imageUrl: String?,
    val displayName: String,
    val vehicleDescription: String,
    val bio: String
)
