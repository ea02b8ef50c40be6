/*
 * Holds login credentials. Email and token are stored through StringCipher.encrypt on construction
 * and in setters, and the getters run StringCipher.decrypt while isSecure is true.
 */
package us.cylevik.client.data

import us.cylevik.client.util.StringCipher

class Session(authEmail: String?, authToken: String?, userType: String?) : ClientObject() {
    private var authMobilePhoneNumber: String? = null
    private var authType: String? = null
    private var authEmail: String?
    private var authToken: String?
    private var userType: String?
    var isSecure = true
        private set
    var userSlug: String? = null
        private set
    /**
     * Returns unchanged when isSecure is already true; otherwise encrypts the stored email and
     * token, sets the flag and returns this for chaining.
     */
    fun makeSecure(): Session {
        if (isSecure) return this
        authEmail = StringCipher.encrypt(authEmail)
        authToken = StringCipher.encrypt(authToken)
        isSecure = true
        return this
    }

    fun getAuthEmail(): String? {
        return if (isSecure) StringCipher.decrypt(authEmail) else authEmail
    }

    /**
     * Each setter stores the encrypted value and sets isSecure, so the matching getter decrypts
     * it.
     */
    fun setAuthEmail(authEmail: String?) {
        this.authEmail = StringCipher.encrypt(authEmail)
        isSecure = true
    }

    fun getAuthToken(): String? {
        return if (isSecure) StringCipher.decrypt(authToken) else authToken
    }

    fun setAuthToken(authToken: String?) {
        this.authToken = StringCipher.encrypt(authToken)
        isSecure = true
    }

    fun getAuthMobilePhoneNumber(): String? {
        return if (isSecure) StringCipher.decrypt(authMobilePhoneNumber) else authMobilePhoneNumber
    }

    /**
     * Falls back to authType when userType is null.
     */
    fun getUserType(): String? {
        return userType ?: authType
    }

    fun setUserType(userType: String?) {
        this.userType = userType
    }

    /**
     * Runs at construction: email and token are stored encrypted, which matches the default
     * isSecure of true.
     */
    init {
        this.authEmail = StringCipher.encrypt(authEmail)
        this.authToken = StringCipher.encrypt(authToken)
        this.userType = userType
    }
}
