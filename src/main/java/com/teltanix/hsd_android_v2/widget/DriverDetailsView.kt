/*
 * A card showing a driver and their primary vehicle. setDriver loads the photos with Picasso,
 * fills the text fields and makes both the name and the photo open the driver bio screen. The
 * driver and the carpool flag are captured in the click listeners, so each setDriver call replaces
 * them.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.DriverBioActivity
import com.squareup.picasso.Picasso
import util.ToastUtils
import databinding.ViewDriverDetailsBinding
import us.cylevik.client.data.Driver
import us.cylevik.client.data.Vehicle
import serialization.Serializers

class DriverDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Inflated into this layout during construction, so the child views exist before any setter
     * runs.
     */
    private val binding = ViewDriverDetailsBinding
            .inflate(LayoutInflater.from(context), this, true)

    /**
     * Example: year 2018 and color Blue, with make Ford and model Focus, give the two lines "2018
     * Blue" and "Ford Focus".
     */
    private fun setVehicle(vehicle: Vehicle) = with(binding) {
        Picasso.get()
                .load(vehicle.displayPhotoUrl)
                .into(vehiclePhotoImageView)
        licPlateTextView.text = context.getString(
                R.string.driver_lic_plate,
                vehicle.licensePlateNumber
        )

        val year = "${vehicle.vehicleYear} ${vehicle.vehicleColor}"
        val model = "${vehicle.vehicleMake} ${vehicle.vehicleModel}"
        modelTextView.text = "$year\n$model"
    }

    fun setDriver(driver: Driver, carpool: Boolean) = with(binding) {
        // Without a primary vehicle or a photo URL, those views keep whatever they showed before,
        // because nothing clears them.
        driver.primaryVehicle?.let(this@DriverDetailsView::setVehicle)
        driver.profilePhotoUrls?.largestAvailable?.let {
            Picasso.get()
                .load(it)
                .into(binding.driverPhotoImageView)
        }
        nameTextView.text = driver.displayName
        nameTextView.setOnClickListener {
            openDriverBio(driver, carpool)
        }
        driverPhotoImageView.setOnClickListener {
            openDriverBio(driver, carpool)
        }
    }

    /**
     * Serializes the driver under the bio extra key, starts the bio screen from this view's
     * context, then shows a toast that depends on carpool.
     */
    private fun openDriverBio(driver: Driver, carpool: Boolean) {
        val intent = Intent(context, DriverBioActivity::class.java)
        Serializers.putIntentExtra(
            intent,
            "com.teltanix.hsd_android_v2.tripDetails.DriverBioActivity.extras.driver",
            driver,
        )
        context.startActivity(intent)
        ToastUtils.showDriverBioMessage(context, carpool)
    }
}
