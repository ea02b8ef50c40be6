/*
 * Lets the user set the order of rider stops by tapping rows, passing each tap to
 * StopOrderPresenter, which keeps the chosen place ids. The step counts as done only when the
 * presenter reports all riders ordered. After a rider is newly selected, a check runs 250 ms
 * later, and if the presenter reports isAlmostComplete, the adapter's next item is toggled without
 * a tap. The adapter is created in initViews, so before that the adapter calls do nothing.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiderOrder.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import ride.analytics.RideAnalytics

import app.binding.OrderRidersBinding

import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment

import app.dialog.MessageDialogBuilder
import app.extensions.intOrZero
import orderadapter.ScheduleRiderOrderAdapter

import orderitem.RiderOrderItem

import stops.StopOrderPresenter

import orderview.ScheduleRiderOrderView

import listeners2.SelectionListener

import app.location2.ViewUtils

import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

class ScheduleRiderOrderFragment : BaseScheduleFragment<ScheduleRiderOrderView,
        StopOrderPresenter>(), ScheduleRiderOrderView,
        SelectionListener<RiderOrderItem?> {

    override fun hasSelection(): Boolean = presenter.isAllOrdered()

    override fun getItemCount() = adapter?.itemCount.intOrZero()

    override fun getOrderRidersText(pickupDropoff: String): String =
        getString(R.string.order_riders, pickupDropoff)

    private val binding by viewBinding(OrderRidersBinding::bind)
    private var adapter: ScheduleRiderOrderAdapter? = null

    override fun createPresenter() = StopOrderPresenter()

    override fun refreshPresenter(currentItem: Int) {
        super.refreshPresenter(currentItem)
        RideAnalytics.trackBookingRouteOrder(context)
    }

    override fun initViews() {
        with(binding) {
            orderRidersRv.layoutManager = LinearLayoutManager(context)
            adapter = ScheduleRiderOrderAdapter().also {
                orderRidersRv.adapter = it
            }
            adapter?.setListener(this@ScheduleRiderOrderFragment)
            ViewUtils.disableChangeAnimations(orderRidersRv)
        }
    }

    override fun setOrders(list: List<RiderOrderItem>?) {
        adapter?.setItems(list)
    }

    override fun addOrderItem(item: RiderOrderItem) {
        adapter?.addItem(item)
    }

    override fun updateOrder(placeId: String, orderText: String) {
        adapter?.updateOrderText(placeId, orderText)
    }

    /**
     * Clears the adapter rows and the presenter's place ids together so the two stay in step.
     */
    override fun resetOrders() {
        adapter?.clearItems()
        presenter.clearPlaceIds()
    }

    override fun setHeaderText(text: String) {
        binding.headerView.text = text
    }

    override fun showInvalidDataError() {

        activity?.let { safeActivity ->
            MessageDialogBuilder(safeActivity)
                .setOkButton()
                .setTitleAndBodyRes(
                    R.string.invalid_data,
                    R.string.select_rider_order
                ).show()
        }
    }

    /**
     * isSelected is read before toggleStop, because the toggle can change it. Deselecting returns
     * early, so only a new selection schedules the auto-advance check.
     */
    override fun onSelected(item: RiderOrderItem?) {
        val wasAlreadySelected = item?.isSelected == true
        presenter.toggleStop(item)
        if (wasAlreadySelected) {
            return
        }

        // Posted on the RecyclerView with a 250 ms delay rather than run at once.
        binding.orderRidersRv.postDelayed({ refreshRiderOrder() }, 250)
    }

    /**
     * The order comes from the presenter's place ids, not from the adapter rows.
     */
    fun getSelectedOrders() = presenter.placeIds

    private fun refreshRiderOrder() {
        val isComplete = presenter.isAlmostComplete()
        if (isComplete) {
            // The adapter's next item may be null, and it is passed to toggleStop as is.
            presenter.toggleStop(adapter?.getNextItem())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.view_schedule_order, container, false)
}
