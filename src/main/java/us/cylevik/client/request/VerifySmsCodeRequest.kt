/*
 * Pairs a required code with an optional phone number that defaults to null.
 */
package us.cylevik.client.request

class VerifySmsCodeRequest(val code: String,
                                    val phoneNumber: String? = null)
