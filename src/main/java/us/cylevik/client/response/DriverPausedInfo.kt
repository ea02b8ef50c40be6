/*
 * Gives why a driver is paused, along with call-to-action text, an email address and subject, and
 * a link; every field may be null.
 */
package us.cylevik.client.response

import us.cylevik.client.data.ClientResource

class DriverPausedInfo(
    val reasonKey: String?,
    val reasonText: String?,
    val ctaButtonText: String?,
    val ctaHelpText: String?,
    val ctaDescription: String?,
    val ctaEmailAddress: String?,
    val ctaEmailSubject: String?,
    val ctaLink: String?
) : ClientResource()
