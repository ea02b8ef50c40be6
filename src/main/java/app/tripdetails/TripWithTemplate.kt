/*
 * Pairs a possibly null trip with its possibly null trip template.
 */
package app.tripdetails

import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplate

class TripWithTemplate(val trip: Trip?, val template: TripTemplate?)
