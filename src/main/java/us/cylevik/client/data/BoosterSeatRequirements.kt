/*
 * Booster seat counts needed and available, plus a related external link.
 */
package us.cylevik.client.data

class BoosterSeatRequirements(
    val boosterSeatsRequired: Int?,
    val boosterSeatsAvailable: Int?,
    val externalLink: String?
)
