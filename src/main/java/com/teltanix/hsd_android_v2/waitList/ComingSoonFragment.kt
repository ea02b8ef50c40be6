/*
 * A placeholder screen shows a non-interactive map overview and offers only sign-out. Each attach
 * logs an analytics event. The layout is inflated in onCreateView and bound through the
 * view-binding delegate once the view exists. The button clears session data and restarts at the
 * intro screen in a fresh task.
 */
package com.teltanix.hsd_android_v2.waitList

import app.binding.FragmentComingSoonBinding
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.intro.IntroActivity
import com.google.android.gms.maps.model.LatLng
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.core.SessionUtility
import ride.analytics.RideAnalytics

class ComingSoonFragment: Fragment() {
    private val binding by viewBinding(FragmentComingSoonBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RideAnalytics.trackComingSoon(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_coming_soon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            mapView.setUpMap(isInteractable = false)
            // Fixed coordinates and zoom, so the map shows the same area every time.
            mapView.setMapOverview(LatLng(47.103454, -100.7133285), 3.5f)
            signOutButton.setOnClickListener { onButtonClick(it) }
        }
    }

    private fun onButtonClick(it: View) {
        navigateToIntro()
    }

    private fun navigateToIntro() {
        // Cleared before the activity check, so the session is wiped even when the fragment is
        // detached and no navigation follows.
        SessionUtility.clearSessionData(context, lifecycleScope)
        val activity = activity ?: return
        val intent = Intent(activity, IntroActivity::class.java)
        // CLEAR_TASK with NEW_TASK drops the whole back stack, so Back from the intro screen
        // cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        activity.finish()
    }
}
