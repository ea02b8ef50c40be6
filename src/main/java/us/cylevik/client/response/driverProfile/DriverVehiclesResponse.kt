/*
 * Wraps a driver's vehicles, which may be null.
 */
package us.cylevik.client.response.driverProfile

class DriverVehiclesResponse(
        val vehicles: List<DriverVehicleResponse>?
)
