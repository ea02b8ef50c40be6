/*
 * Describes one trip within an invoice. It holds start and end times, an earnings summary, the
 * distance in miles, the drive time in whole minutes, a trip state, and optional passengers and
 * tags. All values are set once in the constructor.
 */
package us.cylevik.client.response.history

import org.joda.time.DateTime

import us.cylevik.client.data.Passenger
import us.cylevik.client.data.TripState
import us.cylevik.client.response.marketplace.RideTag

class TripSectionResponse {
	val id: Int
	val uuid: String
	/**
	 * The time zone name may be null, unlike the two timestamps that follow.
	 */
	val timeZoneName: String?
	val startsAt: DateTime
	val endsAt: DateTime
	val earnings: TripSectionEarningsResponse
	val totalDistanceMiles: Double
	val driveTimeMinutes: Int
	val state: TripState
	/**
	 * Passengers and tags may be null as well as empty.
	 */
	val passengers: List<Passenger>?
	val tags: List<RideTag>?

	constructor(
		id: Int,
		uuid: String,
		timeZoneName: String?,
		startsAt: DateTime,
		endsAt: DateTime,
		earnings: TripSectionEarningsResponse,
		totalDistanceMiles: Double,
		driveTimeMinutes: Int,
		state: TripState,
		passengers: List<Passenger>?,
		tags: List<RideTag>?
	) {
		this.id = id
		this.uuid = uuid
		this.timeZoneName = timeZoneName
		this.startsAt = startsAt
		this.endsAt = endsAt
		this.earnings = earnings
		this.totalDistanceMiles = totalDistanceMiles
		this.driveTimeMinutes = driveTimeMinutes
		this.state = state
		this.passengers = passengers
		this.tags = tags
	}
}
