/*
 * Bundles account details, vehicles, qualifications and document sections into one nullable-field
 * summary, reusing the types the separate profile responses carry.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.DriverQualification

class ProfileSummaryResponse(
        val driver: AccountDetailsResponse?,
        val vehicles: List<DriverVehicleResponse>?,
        val qualifications: List<DriverQualification>?,
        val documentSections: List<DocumentSectionResponse>?
)
