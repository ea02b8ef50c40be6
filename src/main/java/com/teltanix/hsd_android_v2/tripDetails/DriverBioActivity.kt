/*
 * Shows a driver's photo, name, vehicle and bio, taken from a Driver that the launching intent
 * carries as JSON. onCreate inflates the lazy binding, applies one loaded typeface to the three
 * text views, and then populateDriver decodes the extra with the shared Gson and fills in the
 * views. If decoding yields null, no view is filled. A missing photo URL or vehicle leaves only
 * that view unset.
 */
package com.teltanix.hsd_android_v2.tripDetails

import android.graphics.Typeface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import eh.FeatureFlags
import hi.FontApplier
import hi.TypefaceHelper
import app.binding.DriverBioBinding
import us.cylevik.client.data.Driver
import us.cylevik.common.activity.BaseHsdActivity
import zg.GsonProvider

class DriverBioActivity : BaseHsdActivity() {
    private val binding: DriverBioBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        BindingFactory(this).createBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val typeface: Typeface = TypefaceHelper.loadTypeface(this)
        FontApplier.apply(
            typeface,
            binding.DriverBioNameTextView,
            binding.DriverBioVehicleTextView,
            binding.DriverBioBodyTextView
        )
        populateDriver()
    }

    private fun populateDriver() {
        val gson: Gson = GsonProvider.getGson()
        // Gson returns null for a null JSON string, so a missing extra gives a null driver.
        val driver: Driver? = gson.fromJson<Driver>(
            getIntent().getStringExtra(EXTRA_DRIVER),
            Driver::class.java
        )
        // The flag is read before the null check below, so it may receive a null driver.
        val isDynamicDriverNameFormattingEnabled: Boolean =
            FeatureFlags.getInstance().isDynamicDriverNameFormattingEnabled(driver, this)
        if (driver == null) {
            return
        }
        // The image loads only when profilePhotoUrls and largestAvailable are both non-null.
        // Picasso fetches it asynchronously into the view.
        driver.profilePhotoUrls?.let {
            it.largestAvailable?.apply {
                Picasso.get()
                    .load(this)
                    .into(binding.driverBioImageView)
            }
        }
        // Shows displayName when the flag is on and firstName otherwise.
        binding.DriverBioNameTextView.setText(
            if (isDynamicDriverNameFormattingEnabled) {
                driver.displayName
            } else driver.firstName
        )
        driver.primaryVehicle?.apply {
            // Make "Acme", model "Cab" and colour "Blue" give "Acme Cab - Blue".
            binding.DriverBioVehicleTextView.setText(
                String.format(
                    "%s %s - %s",
                    this.vehicleMake,
                    this.vehicleModel,
                    this.vehicleColor
                )
            )
        }
        // A null bio is shown as empty text rather than left unset.
        binding.DriverBioBodyTextView.setText(driver.bio ?: "")
    }

    private class BindingFactory(private val activity: AppCompatActivity) {
        fun createBinding(): DriverBioBinding {
            return DriverBioBinding.inflate(activity.getLayoutInflater())
        }
    }

    companion object {
        /**
         * The caller must store the driver's JSON under this key.
         */
        private const val EXTRA_DRIVER: String =
            "com.teltanix.hsd_android_v2.tripDetails.DriverBioActivity.extras.driver"
    }
}
