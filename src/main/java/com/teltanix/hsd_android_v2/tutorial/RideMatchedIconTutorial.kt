/*
 * A full-screen tutorial activity shows a single trip and draws the eye to its trip icon with a
 * delayed pulse animation. Launcher.start writes the trip into the intent as JSON. onCreate reads
 * it back, renders it through showTrip and records that the driver-assigned indicator was shown. A
 * tap anywhere on the container finishes the activity, with a fade on entry and exit.
 */
package com.teltanix.hsd_android_v2.tutorial

import app.binding.RideMatchedIconTutorialBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.adapter.MyRidesAdapterView
import app.core.AppPreferenceStore
import app.map.hide
import app.map.show
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.activity.BaseHsdActivity

class RideMatchedIconTutorial: BaseHsdActivity() {

    /**
     * Created on first access in onCreate; NONE skips locking, since it is only touched from
     * lifecycle and click callbacks on the main thread.
     */
    private val binding: RideMatchedIconTutorialBinding by lazy(LazyThreadSafetyMode.NONE) {
        RideMatchedIconTutorialBinding.inflate(layoutInflater)
    }

    private fun showTrip(trip: Trip?) {
        val white = ContextCompat.getColor(this, android.R.color.white)
        binding.tripView.setTrip(trip, MyRidesAdapterView.PastRidesStyle.NONE)
        binding.tripView.setDividerColor(white)
        binding.tripView.setShowDetails(false)

        val tripViewIcon = binding.tripView.getTripImageView()
        // The icon stays hidden for 500 ms and is shown only when the pulse starts, so it appears
        // together with the animation; a null icon skips both steps.
        tripViewIcon?.hide()
        binding.tripView.postDelayed({ startPulseAnimation(tripViewIcon) }, 500)
        binding.containerView.setOnClickListener { onContinueClick(it) }
    }

    private fun startPulseAnimation(tripViewIcon: ImageView?) {
        val pulse = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in_and_pulse)
        tripViewIcon?.show()
        tripViewIcon?.startAnimation(pulse)
    }

    private fun onContinueClick(it: View) {
        finishTutorial()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        overridePendingTransition(android.R.anim.fade_in, 0)

        val trip = GsonExtras.getExtraFromIntent(intent, EXTRA_TRIP, Trip::class.java)
        showTrip(trip)

        // Recorded as soon as the screen is created, before the user taps to continue.
        AppPreferenceStore.setDidShowDriverAssignedIndicator(true, applicationContext)
    }

    override fun onPause() {
        overridePendingTransition(0, android.R.anim.fade_out)
        super.onPause()
    }

    private fun finishTutorial() {
        finish()
    }

    companion object Launcher {
        private const val EXTRA_TRIP = "extraTrip"

        fun start(trip: Trip?, context: Context?) {
            // A null context or trip returns without launching anything.
            if (context == null || trip == null)
                return

            val intent = Intent(context, RideMatchedIconTutorial::class.java)
            GsonExtras.putJsonExtra(intent, EXTRA_TRIP, trip)
            context.startActivity(intent)
        }
    }
}
