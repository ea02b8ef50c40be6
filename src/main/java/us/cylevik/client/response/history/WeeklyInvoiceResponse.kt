/*
 * Describes one week's invoice. It holds the period bounds, a status, a pending flag, an optional
 * header and trip earnings. It also holds drive time, distance, the trips behind it and any
 * additional payments. Trip amounts come through a weekly earnings summary, and extra payments
 * arrive as a separate list.
 */
package us.cylevik.client.response.history

import org.joda.time.DateTime

class WeeklyInvoiceResponse {
	val id: Int
	val uuid: String
	/**
	 * Status and pending are nullable, so a missing value stays null rather than taking a default.
	 */
	val status: InvoiceState?
	val pending: Boolean?
	val header: String?
	val timeZoneName: String?
	val beginsAt: DateTime
	val endsAt: DateTime
	/**
	 * Gross trip earnings and the per-minute and per-mile rates, all in whole cents.
	 */
	val tripEarnings: WeeklySectionEarningsResponse
	val driveTimeMinutes: Int
	val totalDistanceMiles: Double
	/**
	 * Each trip carries its own earnings, and the other earnings list holds payments outside those
	 * trips.
	 */
	val trips: List<TripSectionResponse>?
	val otherEarnings: List<AdditionalPayment>?

	constructor(
		id: Int,
		uuid: String,
		status: InvoiceState?,
		pending: Boolean?,
		header: String?,
		timeZoneName: String?,
		beginsAt: DateTime,
		endsAt: DateTime,
		tripEarnings: WeeklySectionEarningsResponse,
		driveTimeMinutes: Int,
		totalDistanceMiles: Double,
		trips: List<TripSectionResponse>?,
		otherEarnings: List<AdditionalPayment>?
	) {
		this.id = id
		this.uuid = uuid
		this.status = status
		this.pending = pending
		this.header = header
		this.timeZoneName = timeZoneName
		this.beginsAt = beginsAt
		this.endsAt = endsAt
		this.tripEarnings = tripEarnings
		this.driveTimeMinutes = driveTimeMinutes
		this.totalDistanceMiles = totalDistanceMiles
		this.trips = trips
		this.otherEarnings = otherEarnings
	}
}
