/*
 * Edits the MockInterceptor settings, which are a switch, a delay, a variance percent and an error
 * percent. In onCreate, populateFields copies the current values into the fields, showing the
 * delay in whole seconds. The apply button runs saveConfig, which writes the fields back through
 * applyFields. On success it clears and re-obtains both RestService singletons, shows a toast and
 * closes the screen. On invalid input a dialog appears, and the screen stays open with the
 * services untouched.
 */
package com.teltanix.hsd_android_v2.test

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.teltanix.hsd_android_v2.R
import app.binding.ActivityTestNetworkConfigBinding
import app.dialog.MessageDialogBuilder
import app.api.MockInterceptor
import app.api.RestServiceV1
import app.api.RestServiceV2
import us.cylevik.common.activity.BaseHsdActivity
import app.map.showShortToastRes

@SuppressLint("Registered")
class TestNetworkConfigActivity : BaseHsdActivity() {
    private val binding: ActivityTestNetworkConfigBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTestNetworkConfigBinding.inflate(layoutInflater)
    }

    private fun saveConfig() {
        if (!applyFields()) return
        RestServiceV1.clearInstance()
        RestServiceV2.clearInstance()
        RestServiceV1.getInstance()
        RestServiceV2.getInstance()
        showShortToastRes(R.string.done)
        finish()
    }

    private fun onSaveClick(view: View) {
        saveConfig()
    }

    private fun populateFields() {
        binding.networkDelaySecondsField.run {
            // Integer division drops the remainder, so 2500 ms is shown as "2".
            setText((MockInterceptor.delayMs / 1000).toString())
        }
        binding.networkDelayVarianceField.run {
            setText(MockInterceptor.variancePercent.toString())
        }
        binding.networkFailurePercentageField.run {
            setText(MockInterceptor.errorPercent.toString())
        }
        binding.networkConfigSwitch.run {
            isChecked = MockInterceptor.enabled
        }
    }

    private fun applyFields(): Boolean {
        // The switch is written before any parsing, so its state is saved even when the numbers
        // are rejected.
        MockInterceptor.enabled = binding.networkConfigSwitch.isChecked
        // The delay is parsed as a double and then truncated, so "1.7" becomes 1 and is stored as
        // 1000 ms.
        val delay = binding.networkDelaySecondsField.text.toString().toDoubleOrNull()
            ?.toInt()
        val variance = binding.networkDelayVarianceField.text.toString().toIntOrNull()
        val errorPercent = binding.networkFailurePercentageField.text.toString().toIntOrNull()
        // If any one field fails to parse, none of the three numeric values is changed.
        if (delay == null || variance == null || errorPercent == null) {
            MessageDialogBuilder(this)
                .setOkButton()
                .setTitleAndBody("Invalid Data", "\u0CA0_\u0CA0")
                .show()
            return false
        }
        MockInterceptor.delayMs = delay * 1000

        MockInterceptor.variancePercent = variance
        MockInterceptor.errorPercent = errorPercent
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        populateFields()
        binding.applyButton.setOnClickListener {
            onSaveClick(it)
        }
    }

}
