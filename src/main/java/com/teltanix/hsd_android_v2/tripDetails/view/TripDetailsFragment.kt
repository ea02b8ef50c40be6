/*
 * Shows one trip's details and routes the user's actions on it. The host pushes a trip in through
 * setTrip, which stores it in the trip field and binds it to the layout once the view exists;
 * onViewCreated binds any trip that arrived earlier. Binding fills the review panel, asks the
 * presenter whether schedule-again applies and shows a status toast. The menu, the schedule-again
 * dialog and the rating screen all read the stored trip. Results come back through onTimeSelected
 * and onActivityResult, while finishWithResult hands a cancellation outcome to the host activity
 * as an Intent result.
 */
package com.teltanix.hsd_android_v2.tripDetails.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.view.RatingActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tripDetails.menu.TripMenuAction
import com.teltanix.hsd_android_v2.widget.dialog.ScheduleAgainDialogFragment
import tripmenu.TripMenuBuilder
import presenter.TripDetailsPresenter
import contract.TripDetailsView
import common.ResultCallback
import organizer.getOrganizer
import org.joda.time.DateTime
import databinding.ActivityTripDetailsBinding
import app.map.setVisible
import util.ToastUtils
import formatting.CurrencyFormat
import app.dialog.MessageDialogBuilder
import models.CancellationInfo
import serialization.Serializers
import viewbinding.viewBinding
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.common.mvp.BaseFragmentView

class TripDetailsFragment :
    BaseFragmentView<TripDetailsView, TripDetailsPresenter>(),
    ScheduleAgainDialogFragment.TimeSelectionListener,
    TripDetailsView {
    /**
     * Bound from the layout inflated in onCreateView; setTrip reaches it only through bindTrip,
     * and only while viewCreated is true.
     */
    private val binding by viewBinding(ActivityTripDetailsBinding::bind)

    /**
     * Volatile so a trip written by setTrip or onActivityResult is visible to any thread that
     * reads it through getTrip. It stays null until one of them stores a trip.
     */
    @field:Volatile private var trip: Trip? = null

    /**
     * Derived from the trip in bindTrip and read by isCarpool and by the status toast; it stays
     * false while no trip is bound.
     */
    private var carpool = false

    override fun createPresenter(): TripDetailsPresenter = TripDetailsPresenter()

    /**
     * True only between onViewCreated and onDestroyView (onCreateView also resets it), so setTrip
     * knows whether views can be bound yet.
     */
    private var viewCreated = false

    override fun getTrip(): Trip? = this.trip

    /**
     * An emergency contact gets only an informational dialog; any other user, or a null trip, gets
     * the presenter's menu. The argument only picks the branch, because the menu itself reads the
     * stored field.
     */
    fun showTripActions(trip: Trip?) {
        when {
            trip?.userIsEmergencyContact() == true -> showMonitoringRideDialog()
            else -> showTripMenu()
        }
    }

    /**
     * Order matters: carpool is set before updateCancellationUi, whose status toast reads it. This
     * runs from onViewCreated, setTrip and onActivityResult, so each of those calls shows a toast
     * again.
     */
    private fun bindTrip(trip: Trip?) {
        trip?.isUserEditable
        carpool =
            trip != null && trip.isCarpool
        binding.reviewRide.setTrip(trip)
        binding.reviewRide.setWeakActivity(requireActivity())
        updateScheduleAgainButton()
        updateCancellationUi(trip)
    }

    private fun onScheduleAgainClicked() = showScheduleAgainDialog()

    /**
     * Visibility comes wholly from the presenter, given the organizer for the current context and
     * the stored trip. The field must therefore be updated before this runs.
     */
    private fun updateScheduleAgainButton() {
        val organizer = getOrganizer(context)
        val showButton = presenter.canScheduleAgain(organizer, this.trip)
        binding.scheduleAgainButton.setVisible(showButton)
    }

    private fun showMonitoringRideDialog() {
        lifecycleActivity?.let {
            MessageDialogBuilder(it)
                .setTitleAndMessage(R.string.monitoring_ride_title, R.string.monitoring_ride_message)
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    /**
     * Hands the stored trip to the dialog as a serialized argument under extraTrip and registers
     * this fragment as its listener, so a chosen time comes back through onTimeSelected. Does
     * nothing without a trip or an attached activity.
     */
    private fun showScheduleAgainDialog() {
        if (trip == null) return

        lifecycleActivity?.let {
            val scheduleAgainDialogFragment = ScheduleAgainDialogFragment()
            val bundle = Bundle()
            Serializers.putBundleExtra(bundle, "extraTrip", this.trip)
            scheduleAgainDialogFragment.arguments = bundle

            scheduleAgainDialogFragment.setListener(this)

            scheduleAgainDialogFragment.show(
                it.supportFragmentManager,
                ScheduleAgainDialogFragment::class.java.simpleName,
            )
        }
    }

    /**
     * A complete trip gets the completion toast. Any other state gets a status toast that depends
     * on carpool and on whether a driver is set. A null trip falls into the else branch, but its
     * let block is skipped, so no toast appears.
     */
    private fun updateCancellationUi(trip: Trip?) {
        when (trip?.state) {
            TripState.COMPLETE -> {
                ToastUtils.showTripCompleteMessage(context)
            }

            else -> {
                trip?.let {
                    val driverAssigned = it.driver != null
                    ToastUtils.showTripStatusMessage(context, carpool, driverAssigned)
                }
            }
        }
    }

    /**
     * Nothing is shown when the fragment has no activity or the presenter returns null actions.
     * The selection lambda reads the trip field at the moment an item is picked, not when the menu
     * opened.
     */
    private fun showTripMenu() {
        lifecycleActivity?.let {
            presenter.getMenuActions(this.trip, context)?.let { actions ->
                TripMenuBuilder(it, actions)
                    .setOnItemSelected { action -> handleTripMenuAction(action, trip) }
                    .show()
            }
        }
    }

    /**
     * Edit opens the schedule flow for the trip. The two cancel actions only act when the host is
     * a TripDetailsAndTripTrackingActivity, clearing or refreshing its details; every other action
     * is ignored here.
     */
    private fun handleTripMenuAction(tripMenuAction: TripMenuAction,
            trip: Trip?): Unit {
        when (tripMenuAction) {
            TripMenuAction.EDIT_TRIP -> ScheduleFlowActivity.startEditTrip(trip, lifecycleActivity)
            TripMenuAction.CANCEL_TRIP -> {
                (lifecycleActivity as? TripDetailsAndTripTrackingActivity)?.clearTripDetails()
            }
            TripMenuAction.CANCEL_THIS_AND_FUTURE -> {
                (lifecycleActivity as? TripDetailsAndTripTrackingActivity)?.refreshTripDetails()
            }
            else -> {
            }
        }
    }

    /**
     * Delegates to the presenter with the current activity, which is null if the fragment is
     * detached.
     */
    fun cancelTrip() {
        presenter.onCancelTrip(lifecycleActivity)
    }

    fun cancelRepeatingTrip() {
        presenter.onCancelRepeatingTrip(lifecycleActivity)
    }

    /**
     * May be called before the view exists; the trip is then only stored, and onViewCreated binds
     * it later.
     */
    fun setTrip(trip: Trip?) {
        this.trip = trip
        if (this.viewCreated) {
            bindTrip(trip)
        }
    }

    /**
     * Sends the trip as JSON under the rating extra and starts the rating screen from the activity
     * with request code 114. onActivityResult in this fragment acts only on 113.
     */
    fun openRating() {
        val ratingIntent = Intent(lifecycleActivity, RatingActivity::class.java)
        ratingIntent.putExtra(
            "RatingActivity.extra_trip",
            Serializers.gson().toJson(this.trip),
        )
        lifecycleActivity?.startActivityForResult(
            ratingIntent,
            114,
        )
    }

    /**
     * Callback from ScheduleAgainDialogFragment: reschedules the stored trip at the picked date.
     */
    override fun onTimeSelected(date: DateTime) {
        ScheduleFlowActivity.startReschedule(trip, date, lifecycleActivity)
    }

    /**
     * Uses requireActivity, so it throws if the fragment is not attached. The possibly null
     * callback is passed to the builder unchanged.
     */
    override fun showConfirmDialog(
        title: String,
        content: String,
        callback: ResultCallback<Boolean>?,
    ) {
        MessageDialogBuilder(requireActivity())
            .setTitleAndMessage(title, content)
            .setButtons(R.string.no, R.string.yes, true)
            .setCallback(callback)
            .show()
    }

    override fun isCarpool() = this.carpool

    /**
     * Example: tripKept=false gives trip_canceled=true and repeating_set_canceled=false, whatever
     * the server flag says. tripKept=true with the server flag true gives false and true. The trip
     * is added only when it is non-null, and then the host finishes with RESULT_OK.
     */
    override fun finishWithResult(
        trip: Trip?,
        tripKept: Boolean,
        repeatingSetCancelledOnServer: Boolean,
    ) {
        lifecycleActivity?.let {
            val result = Intent()
            result.putExtra(
                "com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.trip_canceled",
                !tripKept,
            )
            result.putExtra(
                "com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.repeating_set_canceled",
                tripKept && repeatingSetCancelledOnServer,
            )

            if (trip != null) {
                Serializers.putIntentExtra(result, "extraTrip", trip)
            }
            it.setResult(Activity.RESULT_OK, result)
            it.finish()
        }
    }

    /**
     * When a fee applies, its cost is formatted by CurrencyFormat and embedded in the
     * cancelation_fee string. A null cancellation, or one without a fee, falls back to the plain
     * cancel text.
     */
    override fun getCancelButtonText(cancellation: CancellationInfo?): String {
        return if (cancellation?.hasFee() == true) {
            getString(R.string.cancelation_fee, CurrencyFormat.format(cancellation.cost))
        } else {
            getString(R.string.cancel)
        }
    }

    /**
     * Only RESULT_OK for request 113 is handled. A returned trip replaces the stored one, is
     * rebound, and the same Intent is passed on as the activity's result. Separately, a true
     * should_finish extra closes the activity even when no trip came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val updatedTrip = Serializers.getIntentExtra(it, "extraTrip", Trip::class.java)
                if (updatedTrip != null) {
                    // Stored before bindTrip, so updateScheduleAgainButton inside bindTrip
                    // checks the updated trip.
                    trip = updatedTrip
                    bindTrip(updatedTrip)
                    lifecycleActivity?.setResult(Activity.RESULT_OK, it)
                }

                if (it.getBooleanExtra(
                        "com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.should_finish",
                        false,
                    )
                ) {
                    lifecycleActivity?.finish()
                }
            }
        }
    }

    /**
     * Cleared so that a later setTrip only stores the trip and does not touch views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.viewCreated = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        this.viewCreated = false
        return inflater.inflate(R.layout.activity_trip_details, container, false)
    }

    /**
     * Binds any trip that arrived through setTrip before the view existed, then wires the
     * schedule-again button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewCreated = true
        bindTrip(trip)
        binding.scheduleAgainButton.setOnClickListener {
            onScheduleAgainClicked()
        }
    }
}
