/*
 * Builds the list of environment choices once, at construction, and publishes it through configs.
 * Every EnvConfig except MOCK_FOR_TESTS gives one option, and QA_DYNAMIC is expanded into numbered
 * options. Each option's checked flag compares it with EnvManager's current config. For configs
 * with multiple environments, the number stored in EnvPreferences must match as well.
 */
package us.cylevik.common.testScreen.env

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.android.lifecycle.HiltViewModel
import valrevik.EnvOption
import javax.inject.Inject
import app.map.capitalize
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvPreferences
import app.map.toLowerCaseUs
import viewmodel.BaseViewModel

@HiltViewModel
class ChangeEnvViewModel @Inject constructor(
    application: Application,
    private val insecurePrefs: EnvPreferences
) : BaseViewModel(application) {

    private val mutableConfigs = MutableLiveData<List<EnvOption>>()
    /**
     * A read-only view of mutableConfigs for the activity to observe.
     */
    val configs = mutableConfigs as LiveData<List<EnvOption>>

    // Configure how many dynamic QA variations to show
    private val dynamicVariationCount = 8

    init {
        // Loaded once in init, so later environment changes show only in a new view model.
        mutableConfigs.value = loadConfigs()
    }

    private fun loadConfigs(): List<EnvOption> {
        val baseConfigs = EnvManager.EnvConfig.values().toMutableList().apply {
            // The test-only config never appears as a choice.
            remove(EnvManager.EnvConfig.MOCK_FOR_TESTS)
        }

        val result = mutableListOf<EnvOption>()

        for (cfg in baseConfigs) {
            if (cfg == EnvManager.EnvConfig.QA_DYNAMIC) {
                // A count of zero or less produces no QA_DYNAMIC rows at all.
                if (dynamicVariationCount > 0) {
                    // Create QA 1, QA 2, ..., QA N
                    for (i in 1..dynamicVariationCount) {
                        val number = i.toString()
                        // For example, i = 3 gives the label "QA 3" and dynamicEnvValue "3".
                        result += createOption(cfg, number)
                    }
                }
            } else {
                // Other configs use the default empty dynamic string.
                result += createOption(cfg)
            }
        }

        return result
    }

    private fun labelFor(
        config: EnvManager.EnvConfig,
        dynamicNumber: String
    ): String =
        when (config) {
            // Only QA_DYNAMIC uses dynamicNumber; QA keeps its enum name unchanged, while every
            // other name is lowercased and then capitalized.
            EnvManager.EnvConfig.QA -> config.name // "QA"
            EnvManager.EnvConfig.QA_DYNAMIC -> "QA $dynamicNumber"
            else -> config.name.toLowerCaseUs().capitalize()
        }

    private fun createOption(
        env: EnvManager.EnvConfig,
        dynamic: String = ""
    ): EnvOption {
        return EnvOption(
            name = labelFor(env, dynamic),
            checked = isCurrent(env, dynamic),
            env = env,
            dynamicEnvValue = dynamic
        )
    }

    private fun isCurrent(env: EnvManager.EnvConfig, dynamicNumber: String): Boolean {
        return if (env.multipleEnvironments) {
            // Both the config and the stored number must match. If the current config is
            // QA_DYNAMIC with stored "3", only the row built with "3" is checked.
            val storedNumber = insecurePrefs.getConfigNumber(env)
            env == EnvManager.getConfig() && dynamicNumber == storedNumber
        } else {
            // Only the enum is compared here, so the empty dynamic string plays no part.
            env == EnvManager.getConfig()
        }
    }
}
