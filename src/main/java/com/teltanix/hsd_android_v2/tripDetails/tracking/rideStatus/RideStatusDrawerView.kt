/*
 * Shows one RideStatus in a drawer and turns its single button into an action for that status.
 * setData fills the inflated layout and stores the status type. The click handler is wired once at
 * construction and reads that stored type to pick which listener callback to fire. Until setData
 * runs, taps on the button do nothing.
 */
package com.teltanix.hsd_android_v2.tripDetails.tracking.rideStatus

import app.binding.RideStatusDrawerBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.teltanix.hsd_android_v2.R
import ridestatus.RideStatusListener
import app.map.setVisible

class RideStatusDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var listener: RideStatusListener? = null

    private val binding = RideStatusDrawerBinding.inflate(LayoutInflater.from(context), this, true)
    private var statusType: RideStatus.RideStatusType? = null

    init {
        binding.actionButton.setOnClickListener { performPrimaryAction() }
    }

    fun setData(data: RideStatus) = with(binding) {
        statusType = data.type
        // A blank but non-null URL still reaches Glide, but the next line hides the image then, so
        // the image is visible only for a non-blank URL.
        if (data.driverProfileUrl != null) {
            Glide.with(context).load(data.driverProfileUrl).circleCrop().into(driverImage)
        }
        driverImage.setVisible(!data.driverProfileUrl.isNullOrBlank())
        statusMessage.text = data.rideStatusMessage
        timestamp.text = data.timestamp ?: ""
        timestamp.setVisible(!data.timestamp.isNullOrBlank())

        actionButton.text = when (data.type) {
            RideStatus.RideStatusType.RIDE_IN_PROGRESS -> context.getString(R.string.contact_driver)
            RideStatus.RideStatusType.RIDE_COMPLETED -> context.getString(R.string.leave_feedback)
            // This type gets a label but no callback, because performPrimaryAction ignores it, so
            // tapping the button does nothing.
            RideStatus.RideStatusType.RIDE_COMPLETED_NO_RATING -> context.getString(R.string.ride_in_progress_complete_banner)
        }
    }

    private fun performPrimaryAction() {
        when (statusType) {
            RideStatus.RideStatusType.RIDE_IN_PROGRESS -> listener?.onContactDriverClicked()
            RideStatus.RideStatusType.RIDE_COMPLETED -> listener?.onLeaveFeedbackClicked()
            else -> Unit
        }
    }
}
