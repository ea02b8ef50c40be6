/*
 * Holds a single nullable token string returned in a response.
 */
package us.cylevik.client.response.dranebex

class DranebexTokenResponse(val token: String?)
