/*
 * Lets the user pick riders for a scheduled trip. initViews creates a RiderListAdapter, which
 * holds the rows and the selection. The presenter drives the adapter through the view calls
 * (showItems, showStops, setStopChecked, setItemChecked) and gets row taps through onSelected.
 * Continuing needs at least one selected rider. When a birthday is required, a dialog either opens
 * the birthday activity, whose result is forwarded to the presenter by onActivityResult, or moves
 * on to the next step. refresh shows the age policy with the support number made tappable.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ScheduleRidersBinding
import app.contact.RiderItem
import app.core.RidePreferences
import app.extensions.intOrZero
import app.location2.PhoneIntents
import app.location2.ViewUtils
import app.resources.SettingsManager
import app.ride2.RideSelectionView
import app.schedule.riders.RiderListAdapter
import app.trip.booking.TripStateHelper
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addBirthday.view.AddBirthdaysActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment
import com.teltanix.hsd_android_v2.widget.dialog.AddBirthdayDialog
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.dialog.MessageDialogBuilder
import listeners2.SelectionListener
import presenter.ScheduleRidersPresenter
import ride.analytics.RideAnalytics
import riders.RiderContainer
import us.cylevik.client.data.Passenger
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.view.RecyclerDivider

class ScheduleRidersFragment : BaseScheduleFragment<RideSelectionView, ScheduleRidersPresenter>(), RideSelectionView, SelectionListener<RiderItem> {
    private val binding by viewBinding(ScheduleRidersBinding::bind)
    /**
     * Stays null until initViews runs. Before then, every adapter call does nothing, and reads
     * return empty, false or -1.
     */
    private var adapter: RiderListAdapter? = null

    private val standardMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.standard_margin_XL) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_schedule_riders, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Makes a new item from the stop, marked both selected and flagged, and passes it to addItem
     * instead of looking up an existing row.
     */
    override fun setStopChecked(stop: RiderContainer, isChecked: Boolean) {
        val rider = RiderItem(stop)
        rider.selected = isChecked
        rider.flagged = isChecked
        addRider(rider)
    }

    override fun getStops(): List<RiderContainer> = adapter?.getSelectedRiders().orEmpty()

    override fun selectPassenger(passenger: Passenger?) {
        passenger ?: return
        addRider(RiderItem(passenger, true))
    }

    override fun getPassengers(): List<Passenger> {
        val context = requireContext()
        val passengers = RidePreferences(context).getGuardianPassengers()
        return passengers
    }

    override fun createPresenter(): ScheduleRidersPresenter = ScheduleRidersPresenter()

    /**
     * With no adapter yet, the first check is not true, so this returns false.
     */
    fun canContinue(): Boolean = (adapter?.hasSelectedItems() == true) && !presenter.isBirthdayRequired()
    fun addRider(rider: RiderItem?) {
        rider ?: return
        adapter?.addItem(rider)
    }

    override fun showItems(items: List<RiderItem>) {
        adapter?.setItems(items.toMutableList())
    }

    override fun showStops(stops: List<RiderContainer>) {
        if (stops.isEmpty()) return
        adapter?.selectRiders(stops)
    }

    override fun setItemChecked(position: Int, isChecked: Boolean) {
        adapter?.setItemSelected(position, isChecked)
    }

    override val selectedCount: Int get() = adapter?.getSelectedCount().intOrZero()

    /**
     * -1 means not found, and is also returned when the adapter does not exist yet.
     */
    override fun indexOfItem(clickedItem: RiderItem?): Int = adapter?.indexOfItem(clickedItem) ?: -1
    override fun onSelected(rider: RiderItem?) {
        presenter.onRiderClicked(rider, this)
    }

    /**
     * When the adapter reports no selection, this shows a dialog and stops. A missing adapter
     * gives null rather than false, so it skips that dialog. The birthday dialog opens only when a
     * schedule config exists and the presenter requires birthdays; otherwise nothing more happens
     * here.
     */
    fun onContinueClicked() {
        val activity = activity ?: return
        if (adapter?.hasSelectedItems() == false) {
            MessageDialogBuilder(activity)
                .setOkButton()
                .setTitleAndBodyRes(R.string.no_riders_selected, R.string.select_your_riders)
                .show()
            return
        }

        if (getScheduleConfig() != null && presenter.isBirthdayRequired()) {
            // Only the selected stops whose passengers lack a birthday are passed. A null result
            // from the helper is passed on as null.
            showAddBirthdayDialog(TripStateHelper.getPassengersWithoutBirthday(getStops())?.toMutableList())
        }
    }

    override fun showError(ex: String?) {
        val activity = activity ?: return
        val title = getString(R.string.max_riders_error_title)
        MessageDialogBuilder(activity)
            .setOkButton()
            .setTitleAndBody(title, ex.orEmpty())
            .show()
    }

    override fun hideLoading() {
        with(binding) {
            headerView.setImageResource(R.drawable.riders_blue)
            headerView.setImagePadding(0)
            headerView.text = presenter.getHeaderTitle()
        }
    }

    /**
     * Runs the base refresh first, then reloads the presenter's data and logs the
     * passenger-selection analytics event.
     */
    override fun refreshPresenter(requestCode: Int) {
        super.refreshPresenter(requestCode)
        presenter.reload()
        RideAnalytics.trackBookingPassengerSelect(context)
    }

    override fun initViews() {
        with(binding) {
            scheduleRidersRv.layoutManager = LinearLayoutManager(context)
            scheduleRidersRv.addItemDecoration(RecyclerDivider(context, R.drawable.recycler_divider, standardMargin))
            // The adapter must exist before the listener is set. This fragment is that listener,
            // so row taps reach onSelected.
            adapter = RiderListAdapter()
            scheduleRidersRv.adapter = adapter
            adapter?.setSelectionListener(this@ScheduleRidersFragment)
            ViewUtils.disableChangeAnimations(scheduleRidersRv)
        }
    }

    override fun refresh() {
        // Shows no dialog when there is no policy description.
        val policyString = SettingsManager.getInstance().ageRestriction.policyDescription ?: return
        val phone = "800-555-0199"

        val divider = policyString.indexOf(phone, ignoreCase = true)

        // Start index of the phone number in the policy text, made tappable below
        val spans: MutableMap<Int, String> = LinkedHashMap()
        // When the number is not found, indexOf gives -1, no span is added and the text stays
        // plain. A case-insensitive match keeps the policy's own casing.
        if (divider >= 0) {
            spans[divider] = phone
        }
        val ss: Spannable = SpannableString(policyString)

        for ((startPhoneIndex, phoneNumber) in spans) {
            // If the number starts at index 40, the span covers 40 up to 52, because the number
            // string is 12 characters long.
            val endPhoneIndex = startPhoneIndex + phoneNumber.length
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textView = widget as? AppCompatTextView
                    val index = textView?.selectionStart
                    val tappedPhone = if (index != null) spans[index] else null
                    // Any tap on the span dials support through PhoneIntents, whichever part of
                    // the text was tapped.
                    PhoneIntents.dialSupport(context)
                }
            }, startPhoneIndex, endPhoneIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        MessageDialogBuilder(requireActivity())
            .setTitleAndBody(getString(R.string.rider_age), ss)
            .setOkButton().enableLinks()
            .show()
    }

    private fun showAddBirthdayDialog(passengers: MutableList<Passenger?>?) {
        // Reuses a dialog already registered under the tag, and returns if it is already added, so
        // a repeated tap does not show it twice.
        var fragment = parentFragmentManager.findFragmentByTag("AddBirthdayDialog") as? AddBirthdayDialog
        if (fragment == null) {
            fragment = AddBirthdayDialog.newInstance()
        }

        if (fragment.isAdded) return

        val plural = passengers?.size.intOrZero() > 1
        fragment
            .setPlural(plural)
            .setListener { result -> onBirthdayDialogResult(passengers, result == true) }
            .show(parentFragmentManager, "AddBirthdayDialog")
    }

    private fun onBirthdayDialogResult(passengers: MutableList<Passenger?>?, isContinue: Boolean) {
        if (isContinue) {
            val intent = Intent(context, AddBirthdaysActivity::class.java)
            // Sends the passengers as JSON under this extra key. The activity's result comes back
            // through onActivityResult to the presenter, under request code 130.
            intent.putExtra(
                "com.teltanix.hsd_android_v2.mvp.birthday.view.AddBirthdaysActivity.passengers",
                GsonExtras.getGson().toJson(passengers)
            )
            startActivityForResult(intent, 130)
        } else {
            // Declining skips birthday entry and moves to the next step. Nothing happens if no
            // interaction listener is set.
            interactionListener?.proceedToNextStep()
        }
    }
}
