package us.cylevik.common.testScreen.env

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import databinding.ChangeEnvBinding
import valrevik.EnvOption
import valrevik.EnvOptionAdapter
import app.resources.StringResources
import app.api.RestServiceV1
import app.api.RestServiceV2
import app.map.setupToolbar
import app.map.showShortToastRes
import us.cylevik.client.util.EnvManager
import us.cylevik.client.util.EnvPreferences

/**
 * Lets a tester pick a backend environment; applying it rebuilds the REST clients and closes the
 * screen.
 */
@AndroidEntryPoint
class ChangeEnvActivity : Hilt_ChangeEnvActivity<ChangeEnvViewModel>() {

    private val envState = EnvOptionAdapter()


    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ChangeEnvBinding.inflate(layoutInflater) }
    override fun createViewModel(): ChangeEnvViewModel = ViewModelProvider(this)[ChangeEnvViewModel::class.java]

    override fun observeViewModel() {
        super.observeViewModel()
        with (vm) {
            configs.observe(this@ChangeEnvActivity) {
                envState.setItems(it.toMutableList())
            }
        }

        envState.itemClicks.observe(this) {
            // Selection follows the emitted position, keeping the single highlighted option in the
            // adapter.
            envState.select(it.position)
        }
    }

    private fun applyEnvironment() {
        // Assumes the list already holds a selection; the initial one comes from isSelected in the
        // view model.
        val selected: EnvOption = envState.getSelectedItem()
        val newConfig = selected.env

        EnvManager.setConfig(newConfig, applicationContext)

        // Only configs with several environments store a number; for QA_DYNAMIC this is "1" to
        // "8".
        if (newConfig.multipleEnvironments) {
            // We actually switch config numbers in prefs
            EnvPreferences(applicationContext).setConfigNumber(
                newConfig,
                selected.dynamicEnvValue
            )
        }

        // Instances are cleared before recreation so the new ones read the config just set;
        // recreating without clearing would return the old clients.
        RestServiceV1.clearInstance()
        RestServiceV2.clearInstance()
        RestServiceV1.getOrCreateInstance(applicationContext)
        RestServiceV2.getOrCreateInstance(applicationContext)

        showShortToastRes(StringResources.done)
        finish()
    }

    private fun setupViews() {
        // Setup toolbar
        val binding = getBinding()
        setupToolbar(binding.envToolbar)
        binding.applyButton.setOnClickListener { applyEnvironment() }

        binding.envOptionList.adapter = envState
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getBinding().root)
        setupViews()
    }

    private fun getBinding() = bindingLazy.value
}
