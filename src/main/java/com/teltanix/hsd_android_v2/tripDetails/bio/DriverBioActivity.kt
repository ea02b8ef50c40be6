/*
 * Shows one driver's profile. createIntent stores the Driver as JSON under "assigned_driver",
 * DriverBioViewModel parses and maps it to a DriverBioInfo, and this activity observes that
 * LiveData to fill the image and text views. The exit button only finishes the activity.
 */
package com.teltanix.hsd_android_v2.tripDetails.bio

import us.cylevik.common.mvvm.BaseMvvmActivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import bioinfo.DriverBioInfo
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DriverBioBinding
import app.core.EditTypeGsonConfig
import kotlin.LazyThreadSafetyMode.NONE
import us.cylevik.client.data.Driver

@AndroidEntryPoint
class DriverBioActivity : Hilt_DriverBioActivity<DriverBioViewModel>() {

    /**
     * NONE skips synchronization, so this must only be read on the main thread; the first read in
     * onCreate inflates the layout.
     */
    private val binding by lazy(NONE) { DriverBioBinding.inflate(layoutInflater) }

    companion object IntentFactory {
        fun createIntent(context: Context, driver: Driver): Intent {
            return Intent(context, DriverBioActivity::class.java).apply {
                // The key must match the one DriverBioViewModel reads, or its requireNotNull
                // throws.
                putExtra("assigned_driver", EditTypeGsonConfig.gson.toJson(driver))
            }
        }
    }

    override fun createViewModel(): DriverBioViewModel {
        // ViewModelProvider(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        return ViewModelProvider(this).get(DriverBioViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.exitButton.setOnClickListener { finish() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val target = viewModel.getDriver()
        // Observing with this activity as lifecycle owner delivers values only while it is active,
        // and stops when it is destroyed.
        target.observe(this) { bindDriver(it) }
    }

    private fun bindDriver(bio: DriverBioInfo) {
        binding.run {
            // With a null URL no load starts, and the image view keeps whatever it showed before.
            bio.imageUrl?.let {
                Glide.with(this@DriverBioActivity).load(it).into(driverBioImageView)
            }
            driverBioNameTextView.text = bio.name
            driverBioVehicleTextView.text = bio.vehicle
            driverBioBodyTextView.text = bio.body
        }
    }

}
