/*
 * A debug menu screen that inflates its layout, labels the network entry with the current
 * environment name, and wires each button to a handler. The two update buttons write app update
 * details into the SettingsManager singleton and then close the menu. The force path first passes
 * through a confirmation dialog, while the dismiss path writes null. The other buttons start test
 * screens. Most are started by class-name string through startActivityByName, but deep links use
 * an explicit class Intent.
 */
package com.teltanix.hsd_android_v2.test

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.teltanix.hsd_android_v2.test.deeplinks.TestDeepLinksActivity
import app.binding.TestMenuBinding
import app.dialog.MessageDialogBuilder
import app.resources.SettingsManager
import us.cylevik.client.data.AppUpdateDetails
import us.cylevik.client.util.EnvironmentProvider
import us.cylevik.common.activity.BaseHsdActivity
import app.map.startActivityByName

@SuppressLint("Registered")
class TestActivity : BaseHsdActivity() {
    /**
     * NONE skips locking, which holds only while every access stays on the main thread, as in
     * onCreate and the click listeners.
     */
    private val binding: TestMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        TestMenuBinding.inflate(layoutInflater)
    }

    private fun postForceUpdate() {
        // requiresUpdate is set to true, and the store URL is built from packageName so it names
        // this app.
        val updateDetails = AppUpdateDetails().apply {
            appUrl = "https://play.google.com/store/apps/details?id=$packageName"
            requiresUpdate = true
        }
        // The details are stored before finish, so closing the menu never skips the write.
        SettingsManager.getInstance().setAppUpdateDetails(updateDetails)
        finish()
    }

    private fun dismissUpdate() {
        // Writing null clears whatever details a previous force update stored.
        SettingsManager.getInstance().setAppUpdateDetails(null)
        finish()
    }

    private fun showForceUpdateDialog() {
        MessageDialogBuilder(this)
            .setOkButton()
            .setTitleAndBody("Hi \uD83E\uDD20", "You will need to kill the app to undo force update. \u270C\uFE0F")
            .setListener {
                // The listener receives the dialog result, which is forwarded unchanged.
                confirmForceUpdate(it)
            }
            .show()
    }

    // The dialog result is ignored; any response applies the forced update
    private fun confirmForceUpdate(ok: Boolean?) {
        postForceUpdate()
    }

    private fun openNetworkConfig() {
        // The target is a plain string, so renaming the class or package is not caught at compile
        // time.
        startActivityByName("com.teltanix.hsd_android_v2.test.TestNetworkConfigActivity")
    }

    private fun openBranchLinks() {
        startActivityByName("com.teltanix.hsd_android_v2.test.branchLinks.TestBranchLinksActivity")
    }

    private fun openTermsOfUse() {
        startActivityByName("com.teltanix.hsd_android_v2.test.TestTermsOfUseActivity")
    }

    private fun onForceUpdateClick(view: View) {
        showForceUpdateDialog()
    }

    private fun onDismissUpdateClick(view: View) {
        dismissUpdate()
    }

    private fun onDeepLinksClick(view: View) {
        openDeepLinks()
    }

    private fun onBranchLinksClick(view: View) {
        openBranchLinks()
    }

    private fun onNetworkConfigClick(view: View) {
        openNetworkConfig()
    }

    private fun onTermsClick(view: View) {
        openTermsOfUse()
    }

    fun setupButtons() {
        // The environment name is read only when the buttons are set up. Since that happens in
        // onCreate, returning from the network screen leaves the label unchanged.
        binding.networkConfig.text = "Network config: ${EnvironmentProvider.currentEnvironment().name}"
        binding.enableForceUpdateButton.setOnClickListener {
            onForceUpdateClick(it)
        }
        binding.disableForceUpdateButton.setOnClickListener {
            onDismissUpdateClick(it)
        }
        binding.testDeeplinks.setOnClickListener {
            onDeepLinksClick(it)
        }
        binding.testBranchDeeplinks.setOnClickListener {
            onBranchLinksClick(it)
        }
        binding.testNetworkConfig.setOnClickListener {
            onNetworkConfigClick(it)
        }
        binding.testTou.setOnClickListener {
            onTermsClick(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before setupButtons, so the listeners attach to views that are
        // on screen.
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupButtons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home runs onBackPressed, then still falls through to the superclass and returns its
        // result.
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun openDeepLinks() {
        // Unlike the other entries, this target is referenced by class, so it is checked at
        // compile time.
        val intent = Intent(applicationContext, TestDeepLinksActivity::class.java)
        startActivity(intent)
    }
}
