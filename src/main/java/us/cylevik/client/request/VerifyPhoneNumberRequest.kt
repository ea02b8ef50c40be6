/*
 * Holds one required phone number, fixed at construction.
 */
package us.cylevik.client.request

internal class VerifyPhoneNumberRequest(val phoneNumber: String)
