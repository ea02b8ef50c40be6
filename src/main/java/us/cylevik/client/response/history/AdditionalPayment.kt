/*
 * Describes one payment listed under an invoice's other earnings: an identifier, a description,
 * its issue time, an amount in whole cents and an optional memo. Every value is fixed at
 * construction, and only the memo may be null.
 */
package us.cylevik.client.response.history

import org.joda.time.DateTime

class AdditionalPayment {
	val uuid: String
	val description: String
	val issuedAt: DateTime
	val earningsCents: Int
	val memo: String?

	constructor(
		uuid: String,
		description: String,
		issuedAt: DateTime,
		earningsCents: Int,
		memo: String?
	) {
		this.uuid = uuid
		this.description = description
		this.issuedAt = issuedAt
		this.earningsCents = earningsCents
		this.memo = memo
	}
}
