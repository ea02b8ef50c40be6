// Stand-in for the Datadog Android SDK v1 (com.datadog.android:dd-sdk-android 1.x, not served):
// the Datadog entry point, a no-op sink. It remembers that it was initialized and the user info it
// was given, and sends nothing.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    @Volatile
    private var initialized = false
    private val userInfo = mutableMapOf<String, Any?>()

    @JvmStatic
    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {
        // Every argument is ignored and nothing starts, whereas the SDK sets up its features and
        // warns on a second call.
        initialized = true
    }

    @JvmStatic
    fun isInitialized(): Boolean = initialized

    @JvmStatic
    @JvmOverloads
    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        synchronized(userInfo) {
            userInfo.clear()
            userInfo.putAll(mapOf("id" to id, "name" to name, "email" to email) + extraInfo)
        }
    }

    @JvmStatic
    fun addUserExtraInfo(extraInfo: Map<String, Any?>) {
        synchronized(userInfo) { userInfo.putAll(extraInfo) }
    }
}
