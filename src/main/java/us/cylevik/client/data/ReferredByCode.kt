/*
 * Pairs a referral code with a message about it.
 */
package us.cylevik.client.data

class ReferredByCode : ClientObject() {
    var code: String? = null
    var message: String? = null
}
