/*
 * Carries whether a tax identifier is needed, plus button and message text.
 */
package us.cylevik.client.response.home

class TaxIdentifierStatus(val needed: Boolean, val ctaButtonText: String, val message: String)
