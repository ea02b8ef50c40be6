/*
 * Describes a vehicle with all fields defaulting to null. Plate, color, make and model stay
 * reassignable, while photo URL, slug and year are fixed when the object is constructed.
 */
package us.cylevik.client.data

class Vehicle(
    val displayPhotoUrl: String? = null,
    var licensePlateNumber: String? = null,
    val slug: String? = null,
    var vehicleColor: String? = null,
    var vehicleMake: String? = null,
    var vehicleModel: String? = null,
    val vehicleYear: String? = null
) : ClientResource()
