/*
 * Hosts the steps of booking or editing a ride in a ViewPager. onCreate turns the intent's trip,
 * date, editing flag and trip type into a draft, hands it to SchedulePresenter and fills the pager
 * from the presenter's items. Every page selection goes through showPage, which has the presenter
 * set buttons, title and back arrow and refreshes the visible step. Both action buttons lead to
 * onActionClicked: it checks the visible step, then either writes that step's choice and advances,
 * or, on the last page, saves an edit, books a series, applies a pending promo code or books. The
 * presenter drives the screen back through scheduleView, which reads the pager and the summary
 * fragment and ends the activity with the trip as its result.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.main.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.doOnLayout
import androidx.viewpager.widget.ViewPager
import app.base.presenter.SchedulePresenter
import app.binding.ScheduleFlowActivityBinding
import app.booking.rules.BookingDateRules
import app.dialog.MessageDialogBuilder
import app.elements.ElementType
import app.quote.Quote
import app.session.PromoPresenter
import app.trip.booking.TripStateHelper
import app.trip.draft.TripDraft
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleAnchorType.view.ScheduleAnchorTypeFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view.ScheduleDateFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.ScheduleLocationFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiderOrder.view.ScheduleRiderOrderFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.ScheduleRidersFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view.ScheduleSummaryFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view.ScheduleTimeFragment
import dialog.PostBookDialog
import listeners2.SelectionListener
import org.joda.time.DateTime
import pager.ItemList
import schedule.ScheduleView
import scheduling.ScheduleTagHolder
import session.BookingSession
import us.cylevik.client.data.ClientObject
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.activity.BaseHsdActivity

/**
 * The schedule (book a ride) flow's host: holds the ride being booked, new or from an existing
 * trip, pages its steps through [SchedulePresenter] and books the ride from the last one.
 */
class ScheduleFlowActivity : BaseHsdActivity(), PromoPresenter {

    /**
     * Set in onCreate before anything reads it; a use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ScheduleFlowActivityBinding
    /**
     * Attached to scheduleView in onCreate and detached in onDestroy, so it only calls into the
     * screen between those two points.
     */
    private val presenter = SchedulePresenter()
    /**
     * The pager's adapter; the presenter replaces its items through scheduleView.updateItems when
     * steps are added or removed.
     */
    private lateinit var pages: ItemList
    /**
     * Becomes true in onCardAdded and is never set back here; the presenter reads it through
     * isCardAdded.
     */
    private var cardAdded = false
    /**
     * The one progress dialog on screen, or null; setLoading dismisses it before showing another.
     */
    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ScheduleFlowActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Null when no trip was passed, as createIntent does for a new booking with a null trip.
        val trip = GsonExtras.getExtraFromIntent(intent, EXTRA_TRIP, Trip::class.java)
        // The safe cast gives null when the extra is missing or is not a DateTime.
        val dateTime = intent.getSerializableExtra(EXTRA_DATE_TIME) as? DateTime
        // The same flag goes to both the trip-based state and the fresh TripDraft, so weekend
        // booking follows the feature config either way.
        val weekendRides = presenter.featureConfig.areWeekendRidesEnabled()
        // A trip that cannot be drafted (none, or not a plain trip) starts a new booking.
        val state = TripStateHelper.createStateIfTrip(trip, intent.getBooleanExtra(EXTRA_EDITING, false), weekendRides, dateTime)
            ?: TripDraft(weekendRides)
        // Applied after the draft is built, so this type wins over the trip's own; a string that
        // is not a constant name makes valueOf throw IllegalArgumentException.
        intent.getStringExtra(EXTRA_TRIP_TYPE)?.let { state.tripType = SettingsTripType.valueOf(it) }
        // Attached before the trip states are set, so any view call the presenter makes while
        // taking them has a view to reach.
        presenter.attachView(scheduleView)
        // The presenter gets the draft and a second instance from state.copy(), made before any
        // page has written to the draft.
        presenter.setTripStates(state, state.copy())
        pages = ItemList(supportFragmentManager)
        binding.formPager.adapter = pages
        // A null item list from the presenter leaves the pager with no pages.
        pages.items = presenter.buildItems().orEmpty()
        binding.formPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position)
        })
        // The action button and the save button share one handler, so whichever the presenter
        // shows behaves the same.
        binding.actionButton.setOnClickListener { onActionClicked() }
        binding.saveButton.setOnClickListener { onActionClicked() }
        // Finishing without setResult leaves the caller with RESULT_CANCELED.
        binding.cancelButton.setOnClickListener { finish() }
        // The pager makes its first pages when it is first laid out.
        binding.formPager.doOnLayout { showPage(binding.formPager.currentItem) }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling into views being torn
        // down.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Runs on every page selection and once after the first layout; it passes the position to each
     * presenter update and then refreshes the step's own presenter.
     */
    private fun showPage(position: Int) {
        presenter.updatePrimaryButton(position)
        presenter.updateButtonLabels(position)
        presenter.updateNavigationButtons(position)
        presenter.updateLastPageState(position)
        presenter.setTitleAndBack(position)
        (currentStep() as? BaseScheduleFragment<*, *>)?.refreshPresenter(position)
        // Each time the summary page is selected, including a return to it, the presenter creates
        // an inactive trip from the draft.
        if (currentElement() == ElementType.SUMMARY) presenter.createInactiveTripFromState(this)
    }

    /**
     * The adapter's fragments live in the fragment manager, so the step is found by matching the
     * current item's key against each ScheduleTagHolder's scheduleTag, taking the first match.
     */
    private fun currentStep() = pages.items.getOrNull(binding.formPager.currentItem)?.key.let { key ->
        supportFragmentManager.fragments.firstOrNull { (it as? ScheduleTagHolder)?.scheduleTag == key }
    }

    /** The step on screen checks its input; a good one moves on, the last one books. */
    private fun onActionClicked() {
        // A step that fails its check calls its own error or continue handler and returns here;
        // steps not listed, such as the summary, have no check.
        when (val step = currentStep()) {
            is ScheduleRidersFragment -> if (!step.canContinue()) return step.onContinueClicked()
            is ScheduleAnchorTypeFragment -> if (!step.isComplete()) return step.showError()
            is ScheduleDateFragment -> if (!step.isComplete()) return step.showError()
            is ScheduleTimeFragment -> if (!step.isValidTime) return step.validateAndProceed()
            is ScheduleLocationFragment -> if (!step.hasSelection()) return step.showInvalidDataError()
            is ScheduleRiderOrderFragment -> if (!step.hasSelection()) return step.showInvalidDataError()
        }
        // Any page before the last just advances: on page index 2 of 5, 2 < 4, so
        // proceedToNextStep runs. Only the last page reaches the booking branches below.
        if (binding.formPager.currentItem < pages.count - 1) return proceedToNextStep()
        when {
            // The branches are tried in order: an edit is saved before the quote or promo code is
            // looked at.
            presenter.isEditingRide() -> presenter.createTripFromListing(this, false)
            // A series is created on the server first, then booked like a single ride.
            scheduleView.quote == Quote.REPEATING_TRIP ->
                presenter.createInactiveRepeatingTripFromStateThenBookRide((currentStep() as? ScheduleSummaryFragment)?.getAttributes(), this)
            // A promo code typed but not yet applied is applied to the trip first, and the booking
            // follows.
            presenter.hasUnappliedPromoCode() -> presenter.updateTripWithCouponThenBook(scheduleView.promoText, this)
            else -> presenter.startBookingFlow(this)
        }
    }

    /** Writes the step's choice into the draft, lets the presenter rebuild the pages, and shows the next one. */
    override fun proceedToNextStep() {
        // The writer puts each step's choice into the draft; a step not listed here writes nothing
        // before the page moves on.
        val writer = presenter.writer
        when (val step = currentStep()) {
            is ScheduleRidersFragment -> writer.setStops(step.getStops())
            is ScheduleAnchorTypeFragment -> writer.setLocationMode(step.getSelectedRideType())
            is ScheduleDateFragment -> writer.setDate(step.month, step.dayOfMonth, step.year)
            is ScheduleTimeFragment -> writer.setTime(step.compatHour, step.displayedMinute)
            is ScheduleLocationFragment -> when (currentElement()) {
                // Which location is written depends on the element the page stands for, not on the
                // fragment type, since one fragment class serves several location pages.
                ElementType.ANCHOR_LOCATION -> writer.setAnchorLocation(step.getWaypoint())
                // One waypoint for every stop; any other location element stores the waypoint for
                // the page's passenger only.
                ElementType.NON_ANCHOR_LOCATION_FOR_ALL -> writer.setLocationForAllStops(step.getWaypoint())
                else -> writer.putPassengerLocation(step.getPassenger(), step.getWaypoint())
            }
            is ScheduleRiderOrderFragment -> writer.setNotes(step.getSelectedOrders())
        }
        val index = binding.formPager.currentItem
        // The presenter may rebuild the pages after the write and gives back the index to continue
        // from, or a negative value to keep the current one.
        val reset = presenter.onPageChanged(index)
        // With index 2: a reset of -1 moves to page 3, a reset of 0 moves to page 1.
        binding.formPager.currentItem = (if (reset >= 0) reset else index) + 1
    }

    override fun dateRules(): BookingDateRules = presenter.featureConfig

    override fun bookingSession(): BookingSession? = presenter.session

    /**
     * Null when the presenter has no element for the pager's index.
     */
    override fun currentElement(): ElementType? = presenter.getElementAt(binding.formPager.currentItem)

    /** Which location page this is (1 for the first of a run of location pages). */
    override val riderNumber get() = presenter.countAnchorLocationsFrom(binding.formPager.currentItem)

    /** Which rider a per-rider location page is for. */
    override val passengerIndex get() = presenter.countNonAnchorLocationsBefore(binding.formPager.currentItem)

    override fun submitPromoCode(promoCode: String) = presenter.applyCouponCode(promoCode, this)

    /**
     * A new card can change whether the last page may book, so the last-page state and the primary
     * button are worked out again for the current page.
     */
    override fun onCardAdded() {
        cardAdded = true
        presenter.updateLastPageState(binding.formPager.currentItem)
        presenter.updatePrimaryButton(binding.formPager.currentItem)
    }

    /**
     * The presenter's window onto the screen: getters read the pager and the summary fragment,
     * setters change the toolbar, buttons and dialogs.
     */
    private val scheduleView = object : ScheduleView {
        override val currentIndex get() = binding.formPager.currentItem
        // Always null; this screen hands the presenter no passenger list.
        override val passengers: List<Passenger>? get() = null
        // Null whenever the page on screen is not the summary, as for the other summary lookups
        // below.
        override val quote get() = (currentStep() as? ScheduleSummaryFragment)?.getQuote()
        override val promoText get() = (currentStep() as? ScheduleSummaryFragment)?.getPromoCode()
        override fun currentItems() = pages.items
        override fun updateItems(items: List<ItemList.Item>?) { pages.items = items.orEmpty() }
        override fun setTitle(title: String) { this@ScheduleFlowActivity.title = title }
        override fun setBackVisible(visible: Boolean) { supportActionBar?.setDisplayHomeAsUpEnabled(visible) }
        override fun setActionButtonText(textRes: Int) = binding.actionButton.setText(textRes)
        override fun setPrimaryLabel(textRes: Int) = binding.saveButton.setText(textRes)
        override fun setSecondaryLabel(textRes: Int) = binding.cancelButton.setText(textRes)
        override fun setPrimaryEnabled(enabled: Boolean) { binding.actionButton.isEnabled = enabled }
        override fun setPrimaryButtonVisible(visible: Boolean) { binding.actionButton.visibility = if (visible) View.VISIBLE else View.GONE }
        // The save and cancel buttons are shown and hidden together.
        override fun setSecondaryButtonVisible(visible: Boolean) {
            binding.saveButton.visibility = if (visible) View.VISIBLE else View.GONE
            binding.cancelButton.visibility = binding.saveButton.visibility
        }
        override fun setSummaryButtonVisible(visible: Boolean) = Unit
        // False unless the summary page is on screen and reports a saved card.
        override fun hasSavedCard() = (currentStep() as? ScheduleSummaryFragment)?.hasSavedCard() == true
        override fun isCardAdded() = cardAdded
        override fun clearPromo() = Unit
        override fun onCouponChecked(promoCode: String?, coupon: Coupon?, errorCode: String?) {
            (currentStep() as? ScheduleSummaryFragment)?.applyCoupon(promoCode, coupon, errorCode)
            // A good code goes onto the quoted ride, whose new fare the summary then shows.
            if (coupon != null) presenter.updateTripWithCoupon(promoCode, this@ScheduleFlowActivity)
        }
        override fun refreshSummary() { (currentStep() as? ScheduleSummaryFragment)?.refreshPresenter(currentIndex) }
        override fun setRefreshing(refreshing: Boolean) {
            binding.actionButtonProgressBar.visibility = if (refreshing) View.VISIBLE else View.GONE
        }
        @Suppress("DEPRECATION")
        override fun setLoading(loading: Boolean, messageRes: Int) {
            progress?.dismiss()
            progress = if (loading) ProgressDialog.show(this@ScheduleFlowActivity, null, getString(messageRes), true) else null
        }
        // The body joins the error's user messages with newlines and is empty when there is no
        // error or no messages.
        override fun showError(error: ClientObject?) {
            MessageDialogBuilder(this@ScheduleFlowActivity).setOkButton()
                .setTitleAndBody(getString(R.string.something_went_wrong), error?.userMessages?.joinToString("\n").orEmpty()).show()
        }
        override fun showToast(textRes: Int) = Toast.makeText(this@ScheduleFlowActivity, textRes, Toast.LENGTH_SHORT).show()
        override fun getText(textRes: Int): String? = getString(textRes)
        // Pressing OK ends the flow through showUpdatedTrip, as a non-repeating trip.
        override fun showTripDialog(dialog: PostBookDialog, trip: Trip) {
            MessageDialogBuilder(this@ScheduleFlowActivity).setOkButton()
                .setTitleAndBody(dialog.title, dialog.warningMessage.orEmpty())
                .setListener { showUpdatedTrip(trip, false) }.show()
        }
        // The trip goes back as JSON under the literal key "extraTrip", which callers read from
        // the result, and the activity finishes with RESULT_OK.
        override fun showUpdatedTrip(trip: Trip?, repeating: Boolean) {
            val data = Intent()
            GsonExtras.putJsonExtra(data, "extraTrip", trip)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        // A Cancel/Book choice about a booking conflict; the listener gets the user's selection.
        override fun setBookingPromptListener(listener: SelectionListener<Boolean>) {
            MessageDialogBuilder(this@ScheduleFlowActivity).setButtons(R.string.cancel, R.string.book_ride, true)
                .setTitleAndBodyRes(R.string.book_ride, R.string.booking_conflict_prompt).setListener(listener).show()
        }
        override fun getStringResource(textRes: Int): String? = getString(textRes)
        override fun getScheduleConfig(): BookingSession? = presenter.session
        override val scheduleData: BookingDateRules get() = presenter.featureConfig
        override val interactionListener: PromoPresenter get() = this@ScheduleFlowActivity
    }

    companion object {
        /**
         * Every extra key starts with this prefix so it cannot clash with other extras in the same
         * intent.
         */
        private const val PREFIX = "com.teltanix.hsd_android_v2.mvp.schedule_flow.view.ScheduleFlowActivity."
        const val EXTRA_TRIP_TYPE = PREFIX + "tripType"
        const val EXTRA_TRIP = PREFIX + "trip"
        const val EXTRA_EDITING = PREFIX + "editing"
        const val EXTRA_DATE_TIME = PREFIX + "dateTime"
        /**
         * The request code start uses, which callers match in their activity results.
         */
        const val REQUEST_SCHEDULE = 113

        /**
         * The trip is written as JSON and the date as a Serializable extra, matching how onCreate
         * reads them; no editing flag is set, so the flow does not treat it as an edit.
         */
        fun createIntent(context: Context, trip: Trip?, dateTime: DateTime?): Intent =
            Intent(context, ScheduleFlowActivity::class.java).also {
                GsonExtras.putJsonExtra(it, EXTRA_TRIP, trip)
                it.putExtra(EXTRA_DATE_TIME, dateTime)
            }

        /**
         * Opens the flow to edit the given trip with no preset date; a null activity does nothing.
         */
        fun start(trip: Trip?, activity: Activity?) {
            activity ?: return
            val intent = createIntent(activity, trip, null).putExtra(EXTRA_EDITING, true)
            activity.startActivityForResult(intent, REQUEST_SCHEDULE)
        }
    }
}
