/*
 * Translates between the login screen's choices and EnvManager's global config, and builds API
 * URLs from that config. setEnvironment or setRole must run first: they store the application
 * context that getApiBaseUrl needs and that authType reads preferences with. The role choice lives
 * in EnvPreferences as text written by AppConfig.toString and read back by AppConfig.parse.
 */
package us.cylevik.client.util

import android.content.Context

/**
 * The server environment and role the app works with. The environment itself is
 * [EnvManager]'s config; this names the choices the login screen offers and keeps the context
 * the URLs are resolved with.
 */
object EnvironmentProvider {
    /**
     * Null until setEnvironment or setRole runs; until then getApiBaseUrl throws and authType
     * returns null.
     */
    private var appContext: Context? = null

    enum class Type { LOCAL, STAGING, QA, PROD, TEST }

    enum class Environment(val config: EnvManager.EnvConfig) {
        // The login screen's "local" choice: the replacement server on this machine (localhost:8080).
        LOCAL(EnvManager.EnvConfig.MOCK_FOR_TESTS),
        STAGE(EnvManager.EnvConfig.STAGING),
        QA(EnvManager.EnvConfig.QA),
        PROD(EnvManager.EnvConfig.PROD),
    }

    /**
     * The role the app signs in as; sent as X-Auth-Type when [sendRole] is set.
     */
    class AppConfig(val role: String?, val sendRole: Boolean) {
        override fun toString() = "$role,$sendRole"

        companion object {
            fun parse(text: String?): AppConfig {
                val parts = text?.split(",")
                // Inverse of toString: "driver,true" gives role driver with sendRole true, and
                // "null,false" gives a null role; missing text, or any text other than "true",
                // reads as false.
                return AppConfig(parts?.getOrNull(0)?.takeIf { it != "null" }, parts?.getOrNull(1).toBoolean())
            }
        }
    }

    /**
     * The environment in force, resolved with the app's context.
     */
    class Current(val config: EnvManager.EnvConfig) {
        val name: String get() = config.name

        /**
         * Scheme and host (with port) of the API, as "http://host:port/".
         */
        fun baseUrl(): String? {
            val url = getApiBaseUrl("v1")
            return url.substringBefore("://") + "://" + url.substringAfter("://").substringBefore("/") + "/"
        }
    }

    @JvmStatic
    fun setEnvironment(context: Context, environment: Environment) {
        appContext = context.applicationContext
        EnvManager.setConfig(environment.config, context)
    }

    @JvmStatic
    fun environment(): Current = Current(EnvManager.getConfig())

    @JvmStatic
    fun getEnvironment(): Current = environment()

    @JvmStatic
    fun currentEnvironment(): Current = environment()

    @JvmStatic
    fun type(): Type = when (EnvManager.getConfig()) {
        // Exhaustive over EnvConfig, so a new config must be added here; choosing
        // Environment.LOCAL sets MOCK_FOR_TESTS and so reports Type.TEST.
        EnvManager.EnvConfig.QA, EnvManager.EnvConfig.QA_DYNAMIC -> Type.QA
        EnvManager.EnvConfig.STAGING -> Type.STAGING
        EnvManager.EnvConfig.PROD -> Type.PROD
        EnvManager.EnvConfig.LOCAL -> Type.LOCAL
        EnvManager.EnvConfig.MOCK_FOR_TESTS -> Type.TEST
    }

    /**
     * For example "https://api.service.example/v1/" for apiVersion "v1".
     */
    @JvmStatic
    fun getApiBaseUrl(apiVersion: String): String = EnvManager.getConfig().baseUrlApi(apiVersion, appContext!!)

    @JvmStatic
    fun setRole(context: Context, role: String?, sendRole: Boolean) {
        appContext = context.applicationContext
        EnvPreferences(context).setAppConfig(AppConfig(role, sendRole))
    }

    @JvmStatic
    fun authType(): String? = appContext?.let { EnvPreferences(it).getAppConfig() }?.takeIf { it.sendRole }?.role
}
