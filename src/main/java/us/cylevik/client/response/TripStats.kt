/*
 * Groups three TripStat values for the today, week and month periods, any of which may be null.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject

class TripStats(
    val today: TripStat?,
    val week: TripStat?,
    val month: TripStat?
) : ClientObject()
