/*
 * Renders the review of a single trip: ride status, the driver or completed-ride summary, the
 * rider schedule list, repeating-schedule info, fare, payment card and billing details. setTrip is
 * the main entry point. It stores the trip, works out whether the current user is the organizer,
 * rebuilds the schedule adapter and then calls each section setter in turn. The stored trip, the
 * carpool flag and the organizer flag are shared state that later setters read, so setTrip sets
 * them before the sections that depend on them. The view also acts as the RideLabelProvider given
 * to RiderListBuilder, supplying labels, plurals, styled formatting and place names.
 * Repeating-schedule details load in a coroutine, and that section is hidden if loading fails.
 */
package com.teltanix.hsd_android_v2.tripDetails.view

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import b9.RideLabelProvider
import ca.RiderListBuilder
import app.map.hide
import app.map.setVisible
import app.map.show
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity
import dh.Logger
import e7.BillingDetailsModel
import eh.FeatureFlags
import eh.LocationRepository
import eh.TripTemplateRepository
import hi.StringUtility
import hi.TimeFormatter
import hi.TripFormatter
import hi.TripTemplateHelper
import java.lang.ref.WeakReference
import java.util.ArrayList
import kh.AppScopes
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ma.SessionHelper
import org.joda.time.DateTime
import app.binding.ViewReviewRideBinding
import u6.ScheduleSummaryAdapter
import us.cylevik.client.data.Card
import us.cylevik.client.data.Location
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.TripTemplate
import us.cylevik.client.data.TimeAnchor
import x9.BillingDetailsMapper

class ReviewRideView : FrameLayout, RideLabelProvider {

    private val binding: ViewReviewRideBinding = ViewReviewRideBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var adapter: ScheduleSummaryAdapter? = null
    private var trip: Trip? = null
    private var carpool = false
    /**
     * True when the current user is not the trip's organizer. It stays false if no current
     * resource is found, and setCarpool and setRideStatus read it.
     */
    private var notOrganizer = false

    /**
     * Property initializers and the init block run before this body, so binding exists when
     * initScheduleSummary runs. The list starts in non-carpool mode until setTrip passes the
     * trip's own flag.
     */
    constructor(context: Context) : super(context) {
        initScheduleSummary(false)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initScheduleSummary(false)
    }

    init {
        binding.paymentView.isEnabled = false
        // The click reloads details only when the hosting context is
        // TripDetailsAndTripTrackingActivity; for any other context the safe cast yields null and
        // nothing happens.
        binding.leaveFeedbackTextView.setOnClickListener { refreshTripDetails() }
    }

    private fun setRepeatingAttributes(
        autoSkipTripTemplate: TripTemplate?,
        isUpcomingTrip: Boolean,
        timeZoneName: String?
    ) {
        val attributes = TripTemplateHelper.toAttributes(autoSkipTripTemplate, timeZoneName)
        // A missing template hides the section only for upcoming trips. Otherwise setAttributes
        // gets the possibly null attributes with the current time, which is the path
        // initScheduleSummary takes by passing (null, false).
        if (attributes == null && isUpcomingTrip) {
            binding.repeatingView.hide()
        } else {
            binding.repeatingView.setAttributes(attributes, isUpcomingTrip, DateTime())
        }
    }

    /**
     * Fare details are always hidden, and the payment view is hidden as well only when true is
     * passed. setFareText passes false for unfinished trips and true for finished ones.
     */
    private fun setFareVisibility(isCarPool: Boolean) = with(binding) {
        fareDetailsView.hide()
        if (isCarPool) paymentView.hide()
    }

    private fun refreshTripDetails() {
        (context as? TripDetailsAndTripTrackingActivity)?.reloadTripDetails()
    }

    /**
     * The price is hidden when the carpool feature flag is off, when the user is the trip's
     * emergency contact, or when the billing details request it. With no stored trip, only the
     * flag decides.
     */
    private fun shouldHidePrice(): Boolean {
        return !isCarpoolEnabled()
            || trip?.userIsEmergencyContact() == true
            || trip?.billingDetails?.shouldHidePrice() == true
    }

    private fun isCarpoolEnabled() = FeatureFlags.isCarpoolEnabled(context)

    private fun setCompletedFare(fare: String) = with(binding) {
        fareDetailsView.setCompletedFare(fare)
        paymentView.hide()
        fareDetailsView.show()
    }

    private fun setDriverLayout(trip: Trip) = with(binding) {

        // Three cases. A completed trip with a driver shows the summary with distance and
        // duration. Any other trip with a driver shows the driver details. A trip with no driver
        // hides both layouts.
        if (trip.driver != null && trip.state == TripState.COMPLETE) {
            //If the driver is null, do not show the leave feedback. b/c we can't leave feedback.
            //If there's already feedback, don't show the leave feedback dialog either.
            val showLeaveFeedback = trip.ratedByOrganizerAt == null
                && TripTemplateHelper.isOrganizerOf(SessionHelper.getCurrentResource(context)?.id, trip)

            leaveFeedbackTextView.setVisible(showLeaveFeedback)
            completedDriverLayout.show()
            driverNameTextView.text = trip.driver?.displayName ?: ""
            setTripDistanceAndDurationValues(trip)
        } else if (trip.driver != null) {
            driverDetailsView.setDriver(trip.driver!!, carpool)
            driverDetailsView.show()
            completedDriverLayout.hide()
        } else {
            driverDetailsView.hide()
            completedDriverLayout.hide()
        }
    }

    private fun setRiderList(trip: Trip) {
        // Pickup passengers are listed unless the trip is anchored on drop-off. The list itself is
        // never editable here, because isEditable is passed as false.
        val isEditable = trip.timeAnchor != TimeAnchor.DROP_OFF
        val riders = RiderListBuilder.buildRiderList(
            trip = trip,
            organizer = trip,
            isRequester = false,
            isShowPickupPassengers = isEditable,
            isEditable = false,
            isCarpool = carpool,
            riderSettings = SessionHelper.getRiderSettings(context),
            fragment = this
        )
        // Fills the adapter created by the latest initScheduleSummary call; a null rider list
        // becomes an empty one.
        adapter?.setRiders(riders?.toMutableList() ?: ArrayList())

    }

    private fun setTripDistanceAndDurationValues(trip: Trip?) = with(binding) {
        if (trip == null) return@with

        val distance = TripFormatter.formatDistance(trip)
        val billingStartsAt = trip.billingStartsAt
        val billingEndsAt = trip.billingEndsAt
        // Billing start and end are used only when both exist. Otherwise the range runs from the
        // actual arrival or start to the actual or estimated end.
        val duration = if (billingStartsAt != null && billingEndsAt != null) {
            TimeFormatter.formatRange(
                trip.billingStartsAt?.toDate(),
                trip.billingEndsAt?.toDate()
            )
        } else {
            TimeFormatter.formatRange(
                trip.actualArrivesAtOrStart?.toDate(),
                trip.actualOrEstimatedEnd?.toDate()
            )
        }

        tripLengthValue.text = duration
        tripDistanceValue.text = distance
    }

    override fun getRiderCountText(riderCount: Int): String =
        resources.getQuantityString(R.plurals.riders, riderCount, riderCount)

    fun setBillingDetails(model: BillingDetailsModel?) = with(binding) {
        if (model == null) return@with
        billingDetails.setData(model)
        billingDetails.show()
    }

    override fun formatStyled(format: String, values: Array<String>, styles: IntArray): SpannableString {
        return StringUtility.simpleFormat(context, format, values, styles)
    }

    /**
     * Each call creates a fresh adapter and drops any riders set before, so setTrip calls this
     * before setRiderList.
     */
    fun initScheduleSummary(isCarpool: Boolean) = with(binding) {
        adapter = ScheduleSummaryAdapter()

        scheduleSummaryRv.adapter = adapter
        scheduleSummaryRv.layoutManager = LinearLayoutManager(context)
        scheduleSummaryRv.setBackgroundResource(R.color.background_secondary)
        setCarpool(isCarpool)
        setRepeatingAttributes(null, false, trip?.timeZoneName)
        promoCodeView.hide()
        // Preloads the payment view with the first card from the feature-flag card list, if there
        // is one.
        FeatureFlags.getCardList(context)?.firstOrNull()?.let { setCard(it) }
    }

    override fun getDropoffText(): String = context.getString(R.string.drop_off)

    override fun getEstString(): String = resources.getString(R.string.est_period)

    override fun getGroupDropoffText(): String =
        context.getString(R.string.group_do) + ":"

    override fun getGroupPickupText(): String =
        context.getString(R.string.group_pu) + ":"

    override fun getPickupText(): String = context.getString(R.string.pick_up)

    fun setCarpool(carpool: Boolean) {

        this.carpool = carpool
        binding.apply {
            // Status text is visible for non-carpool trips, or when the user is not the organizer.
            // Because this reads notOrganizer, setTrip computes that flag first.
            rideStatusTextView.setVisible(!carpool || notOrganizer)
        }
    }

    fun setCard(card: Card?) = with(binding) {
        if (card == null) return@with
        paymentView.setCard(card)
    }

    fun setFareText(trip: Trip?) {
        trip ?: return
        // For unfinished trips, a hidden price removes only the fare details and keeps the payment
        // view; otherwise nothing changes. For complete or canceled trips, a hidden price hides
        // both fare and payment. If the price is shown, the total (or the first value to display)
        // replaces the payment view.
        if (trip.state != TripState.COMPLETE && trip.state != TripState.CANCELED) {
            if (shouldHidePrice()) {
                setFareVisibility(false)
            }
            return
        }

        if (shouldHidePrice()) {
            setFareVisibility(true)
        } else {
            setCompletedFare(trip.billingDetails?.totalValueOrFirstToDisplay ?: "")
        }
    }

    fun setRepeatingView(trip: Trip) {

        val templateId = trip.tripTemplateId
        if (templateId == null) {
            binding.repeatingView.hide()
        } else {
            // The template fetch runs in a coroutine; any exception it throws goes to
            // RepeatingViewErrorHandler, which hides the section.
            AppScopes.main().launch(RepeatingViewErrorHandler(binding)) {
                val response = TripTemplateRepository.instance().getTripTemplate(templateId, context)
                setRepeatingAttributes(response?.tripTemplate, true, trip.timeZoneName)
            }
        }
    }

    fun setRideStatus(tripState: TripState?) {
        Logger.debug("setRideStatus: $tripState")
        when (tripState) {
            // UNCLAIMED sets the unmatched text without calling show, so the text appears only if
            // setCarpool left it visible. INACTIVE hides it only for non-carpool trips, and every
            // other state except COMPLETE hides it.
            TripState.UNCLAIMED -> if (!carpool || notOrganizer) {
                binding.rideStatusTextView.setText(R.string.cd_unmatched_message)
            }
            TripState.INACTIVE -> if (!carpool) {
                binding.rideStatusTextView.hide()
            }
            TripState.COMPLETE -> {
                binding.rideStatusTextView.setText(R.string.your_ride_is_complete)
                binding.rideStatusTextView.show()
            }
            else -> {
                binding.rideStatusTextView.hide()
            }
        }
    }

    fun setTrip(trip: Trip?) {
        if (trip == null) return
        this.trip = trip
        val current = SessionHelper.getCurrentResource(context)
        // When no current resource exists, the organizer flag keeps its previous value.
        if (current != null) {
            notOrganizer = !TripTemplateHelper.isOrganizerOf(current.id, trip)
        }

        // Order matters here: this call resets the carpool flag and the adapter before the riders
        // fill it, and its setCarpool call needs the notOrganizer value computed above.
        initScheduleSummary(trip.isCarpool)
        setRiderList(trip)
        setRepeatingView(trip)
        setFareText(trip)
        setRideStatus(trip.state)
        setDriverLayout(trip)
        binding.paymentView.setReadOnly(!trip.isUserEditable)
        // Emergency contacts lose the whole container around the payment view, not just the view
        // itself.
        if (trip.userIsEmergencyContact()){
            (binding.paymentView.parent as? ViewGroup)?.hide()
        }
        // Completed trips drop the billing spacer. For other trips, billing details appear only
        // when the price is not hidden.
        if (trip.state == TripState.COMPLETE) {
            findViewById<View>(R.id.billingSpacer).hide()
        }else if (!shouldHidePrice()) {
            setBillingDetails(BillingDetailsMapper.toModel(trip.billingDetails, carpool))
        }
    }

    fun setWeakActivity(activity: Activity) {
        val weakActivity = WeakReference(activity)
    }

    override fun getPlaceName(location: Location?): String? {
        if (location == null) return null
        val locations = LocationRepository.instance().getLocations(context)
        if (locations.isNullOrEmpty()) return null
        // Matches by equality within the repository's locations and returns the stored entry's
        // name, falling back to "Place". It returns null when the location, the list or the match
        // is missing.
        val placeIndex = locations.indexOf(location)
        if (placeIndex < 0) return null
        return locations[placeIndex].name ?: "Place"
    }

    companion object {
        private class RepeatingViewErrorHandler(private val binding: ViewReviewRideBinding) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            /**
             * Hides the repeating section on any failure of the template fetch, whatever the
             * exception.
             */
            override fun handleException(context: CoroutineContext, exception: Throwable) {

                binding.repeatingView.hide()
            }

        }
    }
}
