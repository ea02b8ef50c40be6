/*
 * Lets the user choose one of three LocationMode options, each shown as a RideTypeView, and keeps
 * that choice in rideType. A tap goes through toggleRideType to setRideType, which stores the
 * value and uses selectOnly so that at most one view is marked selected. isComplete and
 * getSelectedRideType read the stored choice, and showError explains in a dialog that nothing is
 * chosen. Each presenter refresh also sends an analytics event.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleAnchorType.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ViewScheduleRideTypeBinding
import app.dialog.MessageDialogBuilder
import mode.LocationMode
import anchorview.ScheduleAnchorTypeView
import app.trip.actions.TripActionPresenter
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment
import com.teltanix.hsd_android_v2.widget.RideTypeView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import ride.analytics.RideAnalytics

class ScheduleAnchorTypeFragment :
    BaseScheduleFragment<ScheduleAnchorTypeView, TripActionPresenter>(), ScheduleAnchorTypeView {

    /**
     * The binding is resolved from the fragment's view, so it can be used only after onCreateView
     * has returned the inflated layout, as in initViews.
     */
    private val binding by viewBinding(ViewScheduleRideTypeBinding::bind)

    /**
     * The choice itself, where null means none. The views' selected flags are kept in step with it
     * only through setRideType.
     */
    private var rideType: LocationMode? = null

    override fun createPresenter() = TripActionPresenter()

    override fun refreshPresenter(refreshMode: Int) {
        super.refreshPresenter(refreshMode)

        // Runs after the base refresh, so every refresh mode sends the event.
        RideAnalytics.trackBookingRouteOptions(context)
    }

    override fun isComplete() = rideType != null

    override fun showError() {
        // If no activity is attached, no dialog can be built and the error goes unshown.
        val context = activity ?: return
        MessageDialogBuilder(context)
            .setOkButton()
            .setTitleAndBodyRes(R.string.invalid_data, R.string.select_ride_type)
            .show()
    }

    fun getSelectedRideType() = rideType

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.view_schedule_ride_type, container, false)

    public override fun initViews() {
        // Each handler casts the clicked view back to RideTypeView, so all three layout views must
        // be RideTypeView instances.
        binding.pickupType.setOnClickListener { toggleRideType(it as RideTypeView) }
        binding.dropoffType.setOnClickListener { toggleRideType(it as RideTypeView) }
        binding.bothType.setOnClickListener { toggleRideType(it as RideTypeView) }
    }

    /**
     * Both the view contract and toggleRideType use this, so a change from either side updates the
     * field and the visuals together.
     */
    override fun setRideType(type: LocationMode?) {
        rideType = type
        when (type) {
            // Passing null as the view to select clears all three; for example, setRideType(null)
            // leaves pickup, dropoff and both unselected.
            null -> selectOnly(null, binding.pickupType, binding.dropoffType, binding.bothType)
            LocationMode.SAME_PICKUP -> selectOnly(binding.pickupType, binding.dropoffType, binding.bothType)
            LocationMode.SAME_DROPOFF -> selectOnly(binding.dropoffType, binding.pickupType, binding.bothType)
            LocationMode.SAME_PICKUP_DROPOFF -> selectOnly(binding.bothType, binding.pickupType, binding.dropoffType)
        }
    }

    // Clicking the selected option clears the choice; any other option becomes the choice.
    private fun toggleRideType(rideTypeView: RideTypeView) {
        // The view's selected flag is read here instead of rideType, which works because
        // setRideType keeps the two in step.
        val type = if (rideTypeView.isSelected) null else rideTypeView.getRideType()
        setRideType(type)
    }

    /**
     * This selects one view first and then clears the rest. If the vararg list also held
     * viewToSelect, that view would end up unselected.
     */
    private fun selectOnly(viewToSelect: RideTypeView?, vararg viewsToDeselect: RideTypeView) {
        viewToSelect?.isSelected = true
        viewsToDeselect.forEach { it.isSelected = false }
    }
}
