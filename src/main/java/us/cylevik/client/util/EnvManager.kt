/*
 * Chooses the server environment and builds its API and socket URLs. setConfig stores the chosen
 * config's name through EnvPreferences and also keeps it in memory. getConfig returns only the
 * in-memory value, which starts at EnvDefaults.DEFAULT_CONFIG. Each URL method passes its raw
 * string through applyEnvironment, which fills in the environment number only for configs that
 * allow multiple environments.
 */
package us.cylevik.client.util

import android.content.Context
import androidx.annotation.Keep
import app.extensions.replaceNumbered
import features.PlaceholderPattern

object EnvManager {
    /**
     * This object never reads the value back from preferences, so it holds the default until
     * setConfig runs in this process.
     */
    private var currentConfig: EnvConfig = EnvDefaults.DEFAULT_CONFIG

    @Keep
    @Suppress("unused")
    enum class EnvConfig(private val baseUrlApi: String, private val socketEventPubUrl: String, private val socketEventSubUrl: String, val multipleEnvironments: Boolean = false) {
        QA("https://api.service-qa.example/", "wss://events.service-qa.example/ws/pub", "wss://events.service-qa.example/ws/sub?"),
        // {0} is filled with the environment number stored for this config (defaults to 1)
        QA_DYNAMIC("https://api.qa{0}.service-qa.example/", "wss://events.qa{0}.service-qa.example/ws/pub", "wss://events.qa{0}.service-qa.example/ws/sub?", true),
        STAGING("https://api.service-dev.example/", "wss://events.service-dev.example/ws/pub", "wss://events.service-dev.example/ws/sub?"),
        PROD("https://api.service.example/", "wss://events.service.example/ws/pub", "wss://events.service.example/ws/sub?"),
        LOCAL("http://api.local-service.example:5000/", "wss://events.local-service-dev.example:5000/ws/pub", "wss://events.local-service-dev.example:5000/ws/sub?"),
        MOCK_FOR_TESTS("http://localhost:8080/", "ws://localhost:8080/ws/pub", "ws://localhost:8080/ws/sub?"),
        ;

        /**
         * The version and a trailing slash are appended before substitution; for example, version
         * v2 adds v2/ to the base.
         */
        fun baseUrlApi(apiVersion: String, context: Context) = applyEnvironment(this, baseUrlApi + apiVersion + "/", context)

        fun socketPubUrl(context: Context) = applyEnvironment(this, socketEventPubUrl, context)

        fun socketSubUrl(context: Context) = applyEnvironment(this, socketEventSubUrl, context)
    }

    private fun applyEnvironment(config: EnvConfig, property: String, context: Context): String {
        if (!config.multipleEnvironments) {
            return property
        }

        // The number is stored per config under its enum name; when none is stored, 1 is used, so
        // QA_DYNAMIC fills {0} to give the host segment qa1.
        val envNumber = EnvPreferences(context).getConfigNumber(config) ?: "1"

        return property.replaceNumbered(PlaceholderPattern.pattern, listOf(envNumber))
    }

    fun setConfig(config: EnvConfig, context: Context) {
        val preferences = EnvPreferences(context)

        preferences.setEnvConfig(config)
        currentConfig = config
    }

    fun getConfig(): EnvConfig {
        return currentConfig
    }
}
