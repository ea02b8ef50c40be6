/*
 * Describes one vehicle of a driver; the booster seat count may be null.
 */
package us.cylevik.client.response.driverProfile

class DriverVehicleResponse(
        val make: String,
        val model: String,
        val color: String,
        val year: Int,
        val licensePlateNumber: String,
        val boosterSeats: Int?
)
