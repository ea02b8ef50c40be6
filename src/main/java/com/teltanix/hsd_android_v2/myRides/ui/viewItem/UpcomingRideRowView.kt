/*
 * Shows one upcoming ride as a row that can serve as an info window. The view inflates its layout
 * into itself and scales a rider icon once. setData then copies a ride model's date parts, rider
 * names, pick-up time, status and monitoring label into the bound views. It also adds or removes
 * that icon beside the names.
 */
package com.teltanix.hsd_android_v2.myRides.ui.viewItem

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import lh.InfoWindow
import m8.UpcomingRideUiModel
import app.binding.UpcomingRideRowViewBinding as UpcomingRideRowBinding
import ph.BitmapUtils
import ph.drawable
import app.map.lazyDimen
import ph.setTextOrHide

class UpcomingRideRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoWindow<UpcomingRideUiModel> {

    /**
     * The layout is inflated with attachToParent set to true, so its root becomes this
     * FrameLayout's child.
     */
    private val binding = UpcomingRideRowBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * These pixel sizes are resolved from resources on first access, and init reads iconSize first
     * when it scales the icon.
     */
    private val iconSize by lazyDimen(R.dimen.standard_margin_XL)
    private val iconPadding by lazyDimen(R.dimen.standard_margin)
    private var riderIcon: Drawable?

    init {
        this.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The rider icon is scaled to the icon size before use
        riderIcon = BitmapDrawable(
            resources,
            BitmapUtils.resize(
                (context.drawable(R.drawable.ic_people_holo_dark) as BitmapDrawable)
                    .bitmap,
                iconSize
            )
        )
    }

    /**
     * A null model is ignored, so the row keeps whatever the previous call displayed.
     */
    override fun setData(data: UpcomingRideUiModel?) {
        data?.let { uiModel ->
            binding.run {
                calendarDayOfWeek.text = uiModel.dayOfTheWeek
                calendarDate.text = uiModel.date
                calendarMonth.text = uiModel.month
                riderNames.text = uiModel.getRiderNamesLabel()
                pickUpTime.text = uiModel.pickUpTime
                rideStatus.setData(uiModel.titleLabel)
                showRiderIcon(uiModel.showRidersIcon)
                monitoringRideLabel.setTextOrHide(uiModel.whoIsMonitoringLabel)
            }
        }
    }

    /**
     * The icon goes on the left side. Intrinsic bounds make the resized bitmap's own size the
     * drawn size. Hiding clears all four compound drawables but leaves the padding as it was set.
     */
    private fun showRiderIcon(show: Boolean) {
        if (show){
            riderIcon?.let {
                binding.riderNames.setCompoundDrawablesWithIntrinsicBounds(it, null, null, null)
                binding.riderNames.compoundDrawablePadding = iconPadding
            }
        } else {
            binding.riderNames.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }
}
