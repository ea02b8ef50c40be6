/*
 * Describes a vehicle by make, model, color, year and plate, all nullable strings, and the
 * internal constructor limits creation to this module.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class SimpleVehicleResponse internal constructor(
    val vehicleMake: String?,
    val vehicleModel: String?,
    val vehicleColor: String?,
    val vehicleYear: String?,
    val licensePlateNumber: String?
) : ClientObject()
