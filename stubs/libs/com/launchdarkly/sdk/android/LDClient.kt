// Stand-in for the LaunchDarkly Android client SDK (com.launchdarkly:launchdarkly-android-client-sdk,
// not served). No flag service is reached: flag values come from a local settings file, the
// SharedPreferences file "launchdarkly_flags" (key = flag key, a Boolean or Int value). A flag that
// is absent there, or of another type, gives the caller's default. A test may set flags by writing
// that file; listeners registered for a key hear of its changes.
package com.launchdarkly.sdk.android

import android.app.Application
import android.content.SharedPreferences
import com.launchdarkly.sdk.LDUser
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

class LDClient private constructor(private val flags: SharedPreferences?) {

    private var user: LDUser? = null
    private val listeners = mutableMapOf<String, CopyOnWriteArrayList<FeatureFlagListener>>()

    // Held here: SharedPreferences keeps its change listeners only weakly.
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key != null) synchronized(listeners) { listeners[key]?.toList() }?.forEach { it.onFeatureFlagChange(key) }
    }

    init {
        flags?.registerOnSharedPreferenceChangeListener(changeListener)
    }

    /**
     * The future completes at once and no flags are fetched; the LaunchDarkly SDK's future
     * completes once the new user's flags are loaded.
     */
    fun identify(user: LDUser): Future<Void> {
        this.user = user
        return CompletableFuture.completedFuture(null)
    }

    fun boolVariation(flagKey: String, defaultValue: Boolean): Boolean =
        flags?.all?.get(flagKey) as? Boolean ?: defaultValue

    fun intVariation(flagKey: String, defaultValue: Int): Int =
        flags?.all?.get(flagKey) as? Int ?: defaultValue

    fun registerFeatureFlagListener(flagKey: String, listener: FeatureFlagListener) {
        synchronized(listeners) { listeners.getOrPut(flagKey) { CopyOnWriteArrayList() }.add(listener) }
    }

    fun unregisterFeatureFlagListener(flagKey: String, listener: FeatureFlagListener) {
        synchronized(listeners) { listeners[flagKey]?.remove(listener) }
    }

    companion object {
        const val FLAGS_FILE = "launchdarkly_flags"

        /**
         * The LaunchDarkly SDK's get() throws LaunchDarklyException before init(); here get()
         * makes and keeps a client without flags, and init() then replaces it.
         */
        @Volatile
        private var instance: LDClient? = null

        /** The flags are read at once; startWaitSeconds has nothing to wait for. */
        @JvmStatic
        fun init(application: Application, config: LDConfig, user: LDUser, startWaitSeconds: Int): LDClient {
            val client = instance?.takeIf { it.flags != null }
                ?: LDClient(application.getSharedPreferences(FLAGS_FILE, 0)).also { instance = it }
            client.user = user
            return client
        }

        /** Before init() the client answers every flag with its default. */
        @JvmStatic
        fun get(): LDClient = instance ?: synchronized(this) { instance ?: LDClient(null).also { instance = it } }
    }
}
