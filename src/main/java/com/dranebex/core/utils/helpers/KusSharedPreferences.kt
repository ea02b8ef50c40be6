/*
 * Wraps one private SharedPreferences file that holds the tracking token, its verified flag and
 * the push device token. Every write uses apply, so it is written to disk asynchronously, while
 * reads on the same preferences see it at once.
 */
package com.dranebex.core.utils.helpers

import android.content.Context

/** The SDK's persisted state: the tracking token, whether it is verified, the push device token. */
internal class KusSharedPreferences(context: Context) {
    private val preferences = context.getSharedPreferences("kus_sdk_preferences", Context.MODE_PRIVATE)

    val trackingToken: String?
        get() = preferences.getString(TRACKING_TOKEN, null)

    /**
     * Null means the flag was never written or was removed by reset, which is distinct from a
     * stored false.
     */
    val tokenVerified: Boolean?
        get() = if (preferences.contains(TOKEN_VERIFIED)) preferences.getBoolean(TOKEN_VERIFIED, false) else null

    var currentDeviceToken: String?
        get() = preferences.getString(DEVICE_TOKEN, null)
        set(value) = preferences.edit().putString(DEVICE_TOKEN, value).apply()

    /**
     * Passing null removes the key, because putString with a null value acts as remove.
     */
    fun setTrackingToken(token: String?) = preferences.edit().putString(TRACKING_TOKEN, token).apply()

    fun setTokenVerified(verified: Boolean) = preferences.edit().putBoolean(TOKEN_VERIFIED, verified).apply()

    /** Forgets the customer: token and verification (the device token stays registered). */
    fun reset() = preferences.edit().remove(TRACKING_TOKEN).remove(TOKEN_VERIFIED).apply()

    private companion object {
        const val TRACKING_TOKEN = "tracking_token"
        const val TOKEN_VERIFIED = "token_verified"
        const val DEVICE_TOKEN = "device_token"
    }
}
