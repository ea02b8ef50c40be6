/*
 * Counts for one period: rides completed, pickups reached on time, driver cancellations and riders
 * helped, each nullable.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class TripStat(
    val ridesCompleted: Int?,
    val arrivedToPickUpOnTime: Int?,
    val totalDriverCancellations: Int?,
    val numRidersHelped: Int?
) : ClientObject()
