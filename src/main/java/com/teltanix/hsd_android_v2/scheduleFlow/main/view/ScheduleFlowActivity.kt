package com.teltanix.hsd_android_v2.scheduleFlow.main.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ScheduleFlowActivityBinding
import app.booking.rules.BookingDateRules
import app.booking.validation.BookingDateValidator
import app.elements.ElementType
import app.session.PromoPresenter
import app.trip.booking.TripStateHelper
import app.trip.draft.TripDraft
import org.joda.time.DateTime
import session.BookingSession
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.activity.BaseHsdActivity

/**
 * The schedule (book a ride) flow's host: holds the ride being booked, new or from an existing
 * trip, and the booking-date rules that its steps read through [PromoPresenter].
 */
class ScheduleFlowActivity : BaseHsdActivity(), PromoPresenter {

    private lateinit var binding: ScheduleFlowActivityBinding
    private val rules = BookingDateValidator()
    private var draft: TripDraft? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScheduleFlowActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val trip = GsonExtras.getExtraFromIntent(intent, EXTRA_TRIP, Trip::class.java)
        val dateTime = intent.getSerializableExtra(EXTRA_DATE_TIME) as? DateTime
        val weekendRides = rules.areWeekendRidesEnabled()
        // A trip that cannot be drafted (none, or not a plain trip) starts a new booking.
        val state = TripStateHelper.createStateIfTrip(trip, intent.getBooleanExtra(EXTRA_EDITING, false), weekendRides, dateTime)
            ?: TripDraft(weekendRides)
        intent.getStringExtra(EXTRA_TRIP_TYPE)?.let { state.tripType = SettingsTripType.valueOf(it) }
        draft = state
        binding.cancelButton.setOnClickListener { finish() }
    }

    override fun dateRules(): BookingDateRules = rules

    override fun bookingSession(): BookingSession? = draft?.asReader

    override fun proceedToNextStep() {
        binding.formPager.currentItem += 1
    }

    override fun currentElement(): ElementType? = null

    override fun onCardAdded() = Unit

    // Until the flow pages its steps, a location step hosted here is the first one, for the first rider.
    override val riderNumber get() = 1

    override val passengerIndex get() = 0

    companion object {
        private const val PREFIX = "com.teltanix.hsd_android_v2.mvp.schedule_flow.view.ScheduleFlowActivity."
        const val EXTRA_TRIP_TYPE = PREFIX + "tripType"
        const val EXTRA_TRIP = PREFIX + "trip"
        const val EXTRA_EDITING = PREFIX + "editing"
        const val EXTRA_DATE_TIME = PREFIX + "dateTime"
        const val REQUEST_SCHEDULE = 113

        /** Books the trip again on [dateTime] (a new ride prefilled from [trip]). */
        fun createIntent(context: Context, trip: Trip?, dateTime: DateTime?): Intent =
            Intent(context, ScheduleFlowActivity::class.java).also {
                GsonExtras.putJsonExtra(it, EXTRA_TRIP, trip)
                it.putExtra(EXTRA_DATE_TIME, dateTime)
            }

        /** Edits [trip]; the caller gets the updated trip back (request 113). */
        fun start(trip: Trip?, activity: Activity?) {
            activity ?: return
            val intent = createIntent(activity, trip, null).putExtra(EXTRA_EDITING, true)
            activity.startActivityForResult(intent, REQUEST_SCHEDULE)
        }
    }
}
