/*
 * Banner content: text, hex background and text colors, and a call-to-action button's text and
 * link, each of which may be null.
 */
package us.cylevik.client.response.marketplace

class RideBanner (
        val text: String?,
        val hexColorBackground: String?,
        val hexColorText: String?,
        val ctaButtonText: String?,
        val ctaLink: String?
)
