/*
 * Bundles driver settings: links, trip settings, referral amount in cents, prohibited menu items,
 * two CovidCheckItem lists, pause info, marketplace config, push flag and location send interval;
 * @Keep guards it against code shrinking.
 */
package us.cylevik.client.response

import androidx.annotation.Keep

@Keep
class SettingsContainerResponse(
    val links: Links?,
    val trips: TripSettings?,
    val driverReferralAmountCents: Int?,
    val driverProhibitedMenuItems: List<ProhibitedMenuItem>?,
    val sanitizationCheckItems: List<CovidCheckItem>?,
    val covidHealthCheckItems: List<CovidCheckItem>?,
    val driverPausedInfo: DriverPausedInfo?,
    val marketplace: MarketplaceConfig?,
    val pushNotificationsEnabled: Boolean?,
    val sendLocationFrequencySeconds: Int?
)
