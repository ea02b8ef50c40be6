// Stand-in for the Datadog Android SDK v1 (not served): Configuration and its Builder, holding what
// the app sets.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.security.Encryption

class Configuration private constructor(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val site: DatadogSite?,
    val encryption: Encryption?
) {
    /**
     * Only the four feature flags, the site and the encryption can be set, whereas the SDK's
     * Builder has many more options.
     */
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        private var site: DatadogSite? = null
        private var encryption: Encryption? = null

        fun useSite(site: DatadogSite): Builder = apply { this.site = site }

        fun setEncryption(dataEncryption: Encryption): Builder = apply { encryption = dataEncryption }

        fun build(): Configuration =
            Configuration(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled, site, encryption)
    }
}
