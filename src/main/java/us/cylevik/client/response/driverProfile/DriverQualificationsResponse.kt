/*
 * Wraps a driver's qualifications, which may be null.
 */
package us.cylevik.client.response.driverProfile

import us.cylevik.client.data.DriverQualification

class DriverQualificationsResponse(
        val qualifications: List<DriverQualification>?
)
