/*
 * Wraps a UserInfo as the single "user" field of the body; the public constructor fills only a
 * username, and referredByCodeRequest only a referral code.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject

/** Body of PUT user and POST users/reset_password: {"user": {...}}. */
class UserUpdateRequest private constructor(private val user: UserInfo) : ClientObject() {

    /** Names the account (its email) whose password is to be reset. */
    constructor(username: String?) : this(UserInfo(username))

    companion object {
        @JvmStatic
        fun referredByCodeRequest(code: String?) = UserUpdateRequest(UserInfo().setReferredByCode(code))
    }
}
