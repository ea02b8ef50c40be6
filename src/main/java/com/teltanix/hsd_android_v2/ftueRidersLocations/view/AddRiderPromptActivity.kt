/*
 * Shows the rider prompt at the 75% point of first-time setup and logs that milestone to analytics
 * when it is created. The user can open the add-rider screen or skip. Adding starts the child
 * screen for a result with request code 108. onActivityResult passes the child's result code and
 * data on as this activity's own result and, on success, saves the returned passenger before
 * finishing. Skipping logs an event and finishes without setting a result, so the caller gets
 * RESULT_CANCELED.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import app.binding.ActivityAddRiderPromptBinding

import app.core.AppPreferenceStore

import app.location2.SpanUtils

import us.cylevik.client.data.Passenger
import us.cylevik.client.gson.GsonExtras

import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.container.AddEditRiderContainerActivity

import ride.analytics.RideAnalytics

class AddRiderPromptActivity : AppCompatActivity() {
    /**
     * This lazy value is unsynchronized, since it is only read from onCreate and from init, which
     * onCreate calls on the main thread.
     */
    private val binding: ActivityAddRiderPromptBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddRiderPromptBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        RideAnalytics.trackFtue70Complete(applicationContext)
        init()
    }

    private fun init() {
        binding.run {
            progressText.text = SpanUtils.formatWithTextAppearance(
                applicationContext,
                "%1\n%2",
                arrayOf("75%", getString(R.string.complete)),
                intArrayOf(R.style.HeadLine_LG_White, R.style.Caption_White)
            )

            addRiderButton.setOnClickListener(::onAddRiderClick)
            skip.setOnClickListener(::onSkipClick)
        }
    }

    private fun onAddRiderClick(v: View) {
        openAddRiderScreen()
    }

    private fun onSkipClick(v: View) {
        skipRiderPrompt()
    }

    private fun openAddRiderScreen() {
        val launchIntent =
            AddEditRiderContainerActivity.createIntent(applicationContext)
        startActivityForResult(
            launchIntent,
            108
        )
    }

    private fun skipRiderPrompt() {
        RideAnalytics.trackSkippedRidersCapture(applicationContext)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is passed on before the request code is checked, so any result this activity
        // receives, including a cancellation, becomes its own result.
        setResult(resultCode, data)
        if (requestCode == 108) {
            if (resultCode == RESULT_OK) {
                // The new passenger comes back as JSON in the result_extra_passenger extra and is
                // parsed with the shared Gson instance before it is stored.
                val mPassenger = GsonExtras.getGson().fromJson(
                    data?.getStringExtra("result_extra_passenger"),
                    Passenger::class.java
                )
                AppPreferenceStore.addPassenger(mPassenger, applicationContext)

                finish()
            } else {
                finish()
            }

        }

    }

    companion object {
    }
}
