/*
 * Turns a trip's driver into the plain strings of the bio screen. Pieces the driver lacks are left
 * null, except the bio, which becomes an empty string.
 */
package biomapper

import bioinfo.DriverBioInfo
import us.cylevik.client.data.Driver

/** Driver from the trip -> the bio screen's lines, as the older bio screen formatted them. */
class DriverBioMapper {
    fun map(driver: Driver): DriverBioInfo = DriverBioInfo(
        imageUrl = driver.profilePhotoUrls?.getLargestAvailable(),
        name = driver.firstName,
        // For example make "Toyota", model "Prius", colour "Blue" gives "Toyota Prius - Blue".
        vehicle = driver.primaryVehicle?.let { String.format("%s %s - %s", it.vehicleMake, it.vehicleModel, it.vehicleColor) },
        body = driver.bio ?: ""
    )
}
