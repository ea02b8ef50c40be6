/*
 * Two buttons rewrite the terms-of-use record kept through AnimationPrefs, then restart the app at
 * MainActivity in a fresh task. The accept path edits the loaded record, clearing acceptedAt and
 * changing publishedAt and the version. The decline path stores null.
 */
package com.teltanix.hsd_android_v2.test

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import app.binding.ActivityTestTouBinding
import org.joda.time.DateTime
import app.resources.AnimationPrefs
import us.cylevik.common.activity.BaseHsdActivity

@SuppressLint("Registered")
class TestTermsOfUseActivity : BaseHsdActivity() {
    private val binding: ActivityTestTouBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityTestTouBinding.inflate(layoutInflater)
    }

    // Marks the stored terms as unaccepted with a newer published version
    private fun acceptTerms() {
        // If nothing is loaded, the ?. assignments are skipped and null is saved, the same outcome
        // as declineTerms.
        val response = AnimationPrefs.loadTermsOfUse(this)
        response?.acceptedAt = null
        // DateTime() is the current moment, so publishedAt becomes exactly one day earlier.
        response?.publishedAt = DateTime().minusDays(1)
        response?.version = "4.444"
        AnimationPrefs.saveTermsOfUse(response, this)
        openMain()
    }

    private fun declineTerms() {
        AnimationPrefs.saveTermsOfUse(null, this)
        openMain()
    }

    private fun onAcceptClick(view: View) {
        acceptTerms()
    }

    private fun onDeclineClick(view: View) {
        declineTerms()
    }

    private fun openMain() {
        val intent = Intent(this, MainActivity::class.java)
        // Combined with NEW_TASK, CLEAR_TASK removes the existing task's activities, so
        // MainActivity starts as the only screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.enableTou.setOnClickListener {
            onAcceptClick(it)
        }
        binding.resetTou.setOnClickListener {
            onDeclineClick(it)
        }
    }
}
