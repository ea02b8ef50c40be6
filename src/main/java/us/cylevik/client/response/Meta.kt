package us.cylevik.client.response

import androidx.annotation.Keep
import org.joda.time.DateTime
import us.cylevik.client.data.ClientResource

/**
 * Kept from shrinking because the fields are filled by reflection; every count is nullable.
 */
@Keep
class Meta(
    val total: Int?,
    val overallTotal: Int?,
    val pageSize: Int?,
    val pageNumber: Int?,
    val unclaimed: Int?,
    val unfiltered: Int?,
    val filteredByTime: Int?,
    val filteredByDistance: Int?,
    /**
     * Stores a list of inactive trip ids.
     */
    val inactiveTripIds: List<Int>?,

    /**
     * Stores a list of canceled trip ids.
     */
    val canceledTripIds: List<Int>?,
    val phase: Int?,
    val phasePercentage: Int?,
    val staleAt: DateTime?,
) : ClientResource()
