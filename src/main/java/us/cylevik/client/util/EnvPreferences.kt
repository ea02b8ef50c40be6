/*
 * Reads and writes environment choices in a private SharedPreferences file named after the app
 * package. The env config and app config are stored as strings under fixed keys. Each config's
 * environment number is stored under that config's enum name.
 */
package us.cylevik.client.util

import android.content.Context
import android.content.SharedPreferences

class EnvPreferences(private val context: Context) {
    companion object {
        const val KEY_APP_CONFIG = "app_config"
        const val KEY_ENV_CONFIG = "env_config"
    }

    private val prefsName = "${context.packageName}_insecure_prefs"
    private val prefs: SharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    fun setEnvConfig(config: EnvManager.EnvConfig) {
        prefs.edit().apply {
            this.putString(KEY_ENV_CONFIG, config.name)
            // Inside the scope function, this is the Editor, so this line calls Editor.apply,
            // which writes asynchronously.
            this.apply()
        }
    }

    fun setAppConfig(appConfig: EnvironmentProvider.AppConfig) {
        prefs.edit().apply {
            this.putString(KEY_APP_CONFIG, appConfig.toString())
            this.apply()
        }
    }

    fun getAppConfig(): EnvironmentProvider.AppConfig {
        // A missing value reaches AppConfig.parse as null.
        return EnvironmentProvider.AppConfig.parse(prefs.getString(KEY_APP_CONFIG, null))
    }

    fun setConfigNumber(config: EnvManager.EnvConfig, number: String) {
        prefs.edit().apply {
            this.putString(config.name, number)
            this.apply()
        }
    }

    fun getConfigNumber(config: EnvManager.EnvConfig) = prefs.getString(config.name, null)
}
