/*
 * Display data for one passenger: photo URL, initials, and flags for booster seat, meeting and
 * front-seat authorization.
 */
package us.cylevik.client.response.marketplace

class Rider (
        val id: Int?,
        val profilePhotoUrl: String?,
        val boosterSeat: Boolean?,
        val initials: String?,
        val mustBeMet: Boolean?,
        val frontSeatAuthorized: Boolean?
) {

}
