/*
 * Holds trip templates, trips grouped by date range, and counts per date range, each as a nullable
 * list that starts null. None of the three can be assigned from outside the class, so callers can
 * only read them.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.CountByDateRange
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.data.TripsByDateRange

class TripsByDateRangeResponse : ClientObject() {
    var tripTemplates: List<TripTemplate>? = null
        private set

    var tripsByDate: List<TripsByDateRange>? = null
        private set

    var countsByDate: List<CountByDateRange>? = null
        private set
}
