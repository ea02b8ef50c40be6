/*
 * Gathers in one object, each field nullable, the welcome title and subtitle, trips remaining
 * today, next and in-progress trips, trip stats, financial, driver, vehicle and qualification
 * data.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.DriverQualification

class HomeResponse(
    val welcomeTitle: String?,
    val welcomeSubtitle: String?,
    val numTripsRemainingToday: Int?,
    val nextTrip: NextTripResponse?,
    val inProgressTrip: NextTripResponse?,
    val tripStats: TripStats?,
    val financial: FinancialResponse?,
    val driver: SimpleDriverResponse?,
    val vehicle: SimpleVehicleResponse?,
    val qualifications: List<DriverQualification>?
) : ClientObject()
