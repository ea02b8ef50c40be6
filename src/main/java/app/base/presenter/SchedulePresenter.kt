/*
 * Drives a paged booking flow in which each page is a fragment chosen from the element types of a
 * ScheduleFlow, and turns the edited TripDraft into server requests that estimate, create, update
 * and finally book a trip. Two drafts are kept. currentState is what the pages edit, and
 * savedState is a copy taken after each accepted page change, so comparing them gives the change
 * type that decides which fields are cleared and whether the page list is rebuilt. Network work
 * runs in coroutines on the base presenter's scope, with exception handlers that hide loading
 * indicators and report errors to the view. Coupon codes are applied to the trip before it is
 * booked or updated, and a code the trip did not redeem may be stored as a referral code. The page
 * flow, date rules, reader and writer are created lazily and dropped in detachView.
 */
package app.base.presenter

import android.content.Context

import ride.analytics.RideAnalytics

import app.api.RestServiceV1

import app.base.presenter.BaseScreenPresenter

import app.booking.rules.BookingDateRules
import session.BookingSession

import coupon.ResultCallback

import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleAnchorType.view.ScheduleAnchorTypeFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleDate.view.ScheduleDateFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleLocation.view.ScheduleLocationFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiderOrder.view.ScheduleRiderOrderFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleRiders.view.ScheduleRidersFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view.ScheduleSummaryFragment
import com.teltanix.hsd_android_v2.scheduleFlow.scheduleTime.view.ScheduleTimeFragment

import app.core.AppPreferenceStore
import app.core.DataSyncManager
import app.core.RideLogger

import app.resources.AnimationPrefs
import app.resources.LocationManager2

import dialog.PostBookDialog

import app.trip.draft.TripDraft
import app.trip.draft.TripDraftReader
import app.trip.draft.TripDraftWriter

import app.exceptions.ConflictException

import app.extensions.intOrZero
import flow.RepeatingScheduleFlow
import flow.ScheduleFlow
import flow.TripScheduleFlow

import helper.TripAttributeBuilder
import app.trip.booking.TripStateHelper

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import mode.LocationMode

import app.elements.ElementType
import app.quote.Quote

import org.joda.time.DateTime

import pager.ItemList
import pager.findItemIndex

import promo.referral.PromoCodeController

import schedule.ScheduleView

import ui.EventTracker

import app.map.errorCode
import app.map.errorDescription
import app.map.isBlankOrNull
import app.map.singletonListOf
import app.map.toJson2
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.DropoffProcedure
import us.cylevik.client.data.PickupProcedure
import us.cylevik.client.data.SerializedTripType
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.SimpleTripCreationRequest
import us.cylevik.client.data.SimpleWaypointAttribute
import us.cylevik.client.data.TimeAnchor
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplateAttributes
import us.cylevik.client.data.WaypointLocation
import us.cylevik.client.db.HsdDb
import us.cylevik.client.request.TripUpdateRequest
import us.cylevik.client.request.UserUpdateRequest
import us.cylevik.client.response.TripResponse

import app.location2.BookingDates
import app.location2.StringUtils

import app.booking.validation.BookingDateValidator

/**
 * Presenter for the schedule booking flow.
 *
 * Uses [TripDraft] as unified state container and:
 * - [TripDraftReader] for read-only helper methods (lazy-loaded)
 * - [TripDraftWriter] for mutations (lazy-loaded)
 */
class SchedulePresenter : BaseScreenPresenter<ScheduleView>() {

    /** The flow's pages refresh themselves as they are shown. */
    override fun refresh() = Unit

    private fun setRefreshing(refreshing: Boolean) = view.setRefreshing(refreshing)

    /**
     * Cache behind pageFlow. Once set, it is reused until detachView, so the kind of flow is fixed
     * by the trip type and recurring flag that exist at the first access.
     */
    private var scheduleFlow: ScheduleFlow? = null
    /**
     * Filled lazily by featureConfig with a BookingDateValidator and cleared again on detach.
     */
    private var bookingDateRules: BookingDateRules? = null
    /**
     * Reused by session and writer, which rebind them to currentState with withState on every
     * access, so they follow a draft that has been replaced.
     */
    private var tripDraftReader: TripDraftReader? = null
    private var tripDraftWriter: TripDraftWriter? = null

    // Trip state
    private var currentState: TripDraft? = null
    /**
     * Baseline for change detection. getChangeType, getChangeFlag and isChangeAllowed compare
     * currentState against it, and updateTripState applies the same clears to it so the two stay
     * comparable.
     */
    private var savedState: TripDraft? = null

    /**
     * Both drafts start as separate empty instances with the same weekend setting; featureConfig
     * creates its rules object here on first use.
     */
    init {
        val weekendEnabled = featureConfig.areWeekendRidesEnabled()
        currentState = TripDraft(weekendEnabled)
        savedState = TripDraft(weekendEnabled)
    }

    /**
     * Called after the user moves off a page, and returns the index the pager should jump to, or
     * -1 to stay where it is. With change type -1, the pages are rebuilt only when the first
     * location page is a non-anchor one and a same pickup/dropoff mode is selected; otherwise the
     * draft is just recorded as the new baseline. Example: for change type 1 (mode change), the
     * items are built from the uncleared draft, the mode-change clears run afterwards, and the
     * result is where the old page's key sits in the new list.
     */
    fun onPageChanged(currentIndex: Int): Int {
        val changeType = stateChangeType
        val samePickupDropoff: Boolean
        if (changeType == -1) {
            samePickupDropoff = isSamePickupDropoffSelected()
            if (!samePickupDropoff) {
                saveCurrentState()
                return -1
            }
        } else {
            samePickupDropoff = false
        }
        // The reset case covers a same-dropoff location change (type 2) on a recurring draft, or a
        // selected same pickup/dropoff. The clear runs first so that buildItems sees the cleared
        // draft.
        val resetPageAfterChange = isSameDropoffChange(currentState, changeType) || samePickupDropoff
        if (resetPageAfterChange) {
            currentState = updateTripState(changeType, currentState)
        }

        // Build items for the view
        val items = buildItems()

        // Determine reset index
        val resetPosition = if (changeType == 1 || resetPageAfterChange) {
            val currentItems = view.currentItems()
            findItemIndex(items, currentItems, currentItems?.get(currentIndex)?.key)
        } else {
            -1
        }

        view.updateItems(items)
        // Runs for every change type. In the reset case the clear is applied a second time, and
        // with type -1 it changes nothing.
        currentState = updateTripState(changeType, currentState)
        // Copying afterwards makes the next getChangeType compare against this point, so the same
        // change is not reported again.
        saveCurrentState()
        return resetPosition
    }

    /**
     * Updates the primary action button (next/save/book).
     *
     * @param position current page
     */
    fun updatePrimaryButton(position: Int) {
        val label = getPrimaryButtonText(position)
        view.setActionButtonText(label)
    }

    /**
     * Updates all button labels for the current position.
     */
    fun updateButtonLabels(position: Int) {
        val primaryLabel = getPrimaryLabelRes(position)
        val secondaryLabel = getSecondaryLabelRes(position)
        view.setPrimaryLabel(primaryLabel)
        view.setSecondaryLabel(secondaryLabel)
    }

    /**
     * Updates the last page state (makes primary button disabled when appropriate).
     *
     * @param position current page
     */
    fun updateLastPageState(position: Int) {
        // Disables the primary button only on the last page while a saved card exists that has not
        // yet been added. For example, with 5 pages, position 4 and an unadded saved card, this
        // calls setPrimaryEnabled(false).
        val pageFlow = pageFlow ?: return
        val isLastPage = position == pageFlow.getPageCount() - 1
        val allowNavigation = isLastPage && canAddCreditCard()
        view.setPrimaryEnabled(!allowNavigation)
    }

    /**
     * Updates visibility of navigation buttons based on current position and state.
     *
     * @param position current page
     */
    fun updateNavigationButtons(position: Int) {
        val pageFlow = pageFlow ?: return
        // The secondary button replaces the primary one in two cases: on the last page while
        // editing an existing ride, and on the rider-ordering page at any position.
        val showSecondary = position == pageFlow.getPageCount() - 1 && currentState != null && currentState!!.userEdited
        val isRidersPage = pageFlow.getElementType(position) == ElementType.ORDER_RIDERS

        if (showSecondary || isRidersPage) {
            view.setSecondaryButtonVisible(true)
            view.setPrimaryButtonVisible(false)
        } else {
            view.setSecondaryButtonVisible(false)
            view.setPrimaryButtonVisible(true)
        }
    }

    /**
     * Gets the primary action button label for the given page position.
     *
     * @param pageIndex current page
     * @return string resource ID for the button text
     */
    fun getPrimaryButtonText(pageIndex: Int): Int {
        val pageFlow = pageFlow
        val pageCount = pageFlow?.getPageCount().intOrZero()

        // On the last page the label is chosen in priority order: an edit of an existing ride
        // saves, then comes the add-card prompt, then booking. Every other page shows next.
        return if (pageIndex == pageCount - 1) {
            when {
                currentState?.userEdited == true -> R.string.save
                canAddCreditCard() -> R.string.add_cc_above
                else -> R.string.book_ride
            }
        } else {
            R.string.next
        }
    }

    /**
     * Determines whether the page is not the first page.
     */
    fun isNotFirstPage(index: Int): Boolean {
        return index > 0
    }

    /**
     * Determines whether the page is not the final summary page.
     */
    fun isNotSummary(index: Int): Boolean {
        // With no flow the element is null, so every page, including index 0, counts as not the
        // summary.
        val elementType = getElementAt(index)
        return elementType != ElementType.SUMMARY
    }

    /**
     * Shows the summary button on every page except the summary itself.
     */
    fun updateSummaryButton(position: Int) {
        view.setSummaryButtonVisible(isNotSummary(position))
    }

    /**
     * Whether a promo code was entered while the state holds no coupon.
     */
    fun hasUnappliedPromoCode(): Boolean {
        // True only when the draft holds no coupon but the view's promo field has text, which
        // tells callers the code still has to be applied.
        return currentState?.getCoupon() == null && !view.promoText.isBlankOrNull()
    }

    /**
     * Checks whether an existing ride is being edited.
     */
    fun isEditingRide(): Boolean {
        return currentState?.userEdited == true
    }

    /**
     * Checks whether a user can add a payment method.
     */
    fun canAddCreditCard(): Boolean {
        // A saved card that is not yet added means the user must add it before booking. This feeds
        // both the last-page label and the disabled primary button.
        return view.hasSavedCard() && !view.isCardAdded()
    }

    /**
     * Gets the primary button label for the given page position.
     *
     * @param pageIndex current page
     * @return string resource ID for the button text
     */
    fun getPrimaryLabelRes(pageIndex: Int): Int {
        val pageFlow = pageFlow
        val pageCount = pageFlow?.getPageCount().intOrZero()
        // Unlike getPrimaryButtonText, this ignores the edit and card state, so the last page
        // always reads save.
        return if (pageIndex == pageCount - 1) {
            R.string.save
        } else {
            R.string.next
        }
    }

    /**
     * Gets the secondary button label for the given page position.
     *
     * @param pageIndex current page
     * @return string resource ID for the button text
     */
    fun getSecondaryLabelRes(pageIndex: Int): Int {
        val pageFlow = pageFlow
        val pageCount = pageFlow?.getPageCount().intOrZero()
        // The last page offers cancel and the earlier pages offer undo.
        return if (pageIndex == pageCount - 1) {
            R.string.cancel
        } else {
            R.string.undo
        }
    }

    /**
     * Loads a trip for editing.
     *
     * @param trip the trip to edit
     */
    fun loadTripState(trip: Trip?, isRecurring: Boolean, time: DateTime?) {
        // A null trip changes nothing, and the trip type is not set either.
        if (trip == null) return

        // Parse trip and create state
        val config = featureConfig
        val weekendEnabled = config.areWeekendRidesEnabled()
        // If the helper returns null, currentState becomes null while savedState keeps its
        // previous draft. setTripType then returns without effect.
        currentState = TripStateHelper.createStateIfTrip(trip, isRecurring, weekendEnabled, time)
        if (currentState != null) {
            // Passengers come from the view. The copy taken afterwards makes the loaded trip the
            // unchanged baseline, so the first page change reports no edit.
            currentState = currentState?.withPassengers(view.passengers)
            savedState = currentState?.copy()
        }

        // Set trip type
        setTripType(SerializedTripType.toSettingsEnum(trip.type))
    }

    /**
     * Sets the trip states to work with.
     *
     * @param tripState the trip draft containing booking state
     * @param originalState the saved state used for change detection
     */
    fun setTripStates(
        tripState: TripDraft?,
        originalState: TripDraft?
    ) {
        // Replaces both drafts as given, without copying. The cached page flow is kept, and
        // session and writer pick up the new draft on their next access.
        this.currentState = tripState
        this.savedState = originalState
    }

    /**
     * Creates an inactive trip from the current booking state.
     */
    fun createInactiveTripFromState(context: Context?) {
        val session = session
        // The session's attributes are merged with the cloned trip's waypoints. The result, the
        // draft's time anchor and its date go to createInactiveTrip, which turns the refreshing
        // indicator off when it finishes or gives up.
        var attributes = TripStateHelper.buildAttributesFromState(session)
        var safeAttributes = attributes?.toMutableList()
        val parsedTrip = currentState?.cloneTrip()
        val draftReader = currentState?.asReader
        attributes = TripAttributeBuilder.buildForInactive(safeAttributes, parsedTrip?.waypoints, draftReader)
        val timeAnchor = currentState?.getTimeAnchor()
        val dateTime = currentState?.getDateTime()
        setRefreshing(true)
        // isTripCouponFree is passed as the optimizeRoute argument of the request.
        createInactiveTrip(timeAnchor, dateTime, attributes, isTripCouponFree(), context)
    }

    /**
     * Starts the booking flow for the current state.
     *
     * @param context application context
     */
    fun startBookingFlow(context: Context) {
        val quote = view.quote
        finishBookRideSetup(quote, context)
    }

    /**
     * Creates a trip from currently selected listings.
     *
     * @param context application context
     * @param isScheduled whether this is a scheduled booking
     */
    fun createTripFromListing(context: Context?, isScheduled: Boolean) {
        val listing = currentState?.cloneTrip()
        // Only a draft whose cloned trip has an id can be updated; otherwise nothing is sent and
        // the view is not told.
        val tripId = listing?.id ?: return

        // Build trip creation request and update scheduled trip
        val session = session
        var attributes = TripStateHelper.buildAttributesFromState(session)
        var safeAttributes = attributes?.toMutableList()
        val timeAnchor = currentState?.getTimeAnchor()
        val dateTime = currentState?.getDateTime()
        val waypoints = listing.waypoints
        val draftReader = currentState?.asReader
        attributes = TripAttributeBuilder.build(safeAttributes, waypoints, draftReader)
        safeAttributes = attributes?.toMutableList()
        val couponFree = isTripCouponFree()
        val request = SimpleTripCreationRequest()
            .setTrip(timeAnchor, dateTime, safeAttributes, couponFree, isScheduled)
        updateExistingRide(request, tripId, context)
    }

    /**
     * Applies a coupon code to the current trip/state.
     * Validates the promo code via checkPromoCode; if valid, sets coupon on state and notifies
     * the view via onCouponChecked so it can update its UI.
     *
     * @param promoCode the promo code to apply
     * @param context application context
     */
    fun applyCouponCode(promoCode: String?, context: Context?) {
        // Blank or null codes are ignored without notifying the view.
        if (promoCode.isBlankOrNull()) return

        PromoCodeController.checkPromoCode(promoCode, context, object : ResultCallback {
            override fun onResult(coupon: Coupon?, errorCode: String?) {
                // A rejected code leaves any existing coupon on the draft. The view receives the
                // code, the coupon (which may be null) and the error code in either case.
                if (coupon != null) {
                    currentState?.setCoupon(coupon)
                }
                view.onCouponChecked(promoCode, coupon, errorCode)
            }
        })
    }

    /**
     * Applies the reset that belongs to the given change type to the current and the saved state.
     */
    fun updateTripState(changeType: Int, state: TripDraft?): TripDraft? {
        // Type -1 or a null draft returns the input untouched, and any value other than 1, 2, 3, 6
        // or 7 clears nothing. Each clear is also applied to savedState, so the two drafts do not
        // differ merely because one of them was cleared.
        if (changeType != -1 && state != null) {
            when (changeType) {
                1 -> {
                    state.clearAfterModeChange()
                    savedState?.clearAfterModeChange()
                }

                2 -> {
                    state.clearAfterLocationChange()
                    savedState?.clearAfterLocationChange()
                }

                3 -> {
                    state.clearAfterTimeChange()
                    savedState?.clearAfterTimeChange()
                }

                6 -> {
                    state.clearAfterRidersChange()
                    savedState?.clearAfterRidersChange()
                }

                7 -> {
                    state.clearAfterDateChange()
                    savedState?.clearAfterDateChange()
                }
            }
        }
        // Returns the same draft object it changed, not a copy.
        return state
    }

    private fun isSamePickupDropoffSelected(): Boolean {
        // Returns false when there is no flow or the view has no items.
        val flow = pageFlow ?: return false
        view.currentItems() ?: return false
        // findFirstAnchorIndex returns the first page of any location kind, so this checks whether
        // the flow's first location page is a non-anchor one.
        val anchorIndex = findFirstAnchorIndex()
        val anchorType = flow.getElementType(anchorIndex)
        if (anchorType == ElementType.NON_ANCHOR_LOCATION ||
            anchorType == ElementType.NON_ANCHOR_LOCATION_FOR_ALL
        ) {
            val locationMode = currentState?.locationMode
            // Both the same pickup/dropoff mode and the same pickup mode count. The enum constants
            // are compared by identity.
            return locationMode === LocationMode.SAME_PICKUP_DROPOFF ||
                locationMode === LocationMode.SAME_PICKUP
        }
        return false
    }

    /**
     * Gets the current trip state in serialized form.
     */
    val tripState: String?
        get() = currentState?.toJson2()

    /**
     * Gets the original trip state (before changes) in serialized form.
     */
    val originalTripState: String?
        get() = savedState?.toJson2()

    /**
     * Gets the element type at the given position.
     *
     * @param index the position
     * @return the element type
     */
    fun getElementAt(index: Int): ElementType? {
        // Returns null when no flow exists.
        return pageFlow?.getElementType(index)
    }

    /**
     * Gets the session reader for accessing state.
     *
     * @return the booking session reader
     */
    val session: BookingSession
        get() {
            // Created once and afterwards only rebound with withState, so each access reflects
            // whatever currentState holds now, including null.
            if (tripDraftReader == null) {
                tripDraftReader = TripDraftReader()
            }
            return tripDraftReader!!.withState(currentState)
        }

    /**
     * Gets the booking session writer for updating state.
     *
     * @return the booking session writer
     */
    val writer: TripDraftWriter
        get() {
            if (tripDraftWriter == null) {
                tripDraftWriter = TripDraftWriter()
            }
            return tripDraftWriter!!.withState(currentState)
        }

    /**
     * Stores current state as the "original" for change detection.
     */
    fun saveCurrentState() {
        // The copy keeps savedState independent of later edits. With a null draft, the old
        // baseline stays in place.
        if (currentState != null) {
            savedState = currentState?.copy()
        }
    }

    /**
     * Rebuilds the page list and returns the new index of the page with the given key,
     * or -1 when the change is not allowed.
     *
     * @param distinctKey the key of the page
     * @return the page index
     */
    fun getItemIndex(distinctKey: String): Int {
        // When the location mode itself changed, the flag and permission checks are skipped and
        // the pages are rebuilt directly.
        var isPickupChange = isPickupDropoffChanged
        val isSameDropoffChange: Boolean
        if (!isPickupChange) {
            // The flag is read three ways: true marks a same-dropoff change, false requires
            // isChangeAllowed to pass before rebuilding, and null rebuilds without any check.
            val flagResult = pageFlow?.getChangeFlag(currentState, savedState)
            isSameDropoffChange = flagResult == true
            if (flagResult == false) {
                val pageFlow = pageFlow
                if (pageFlow != null && !pageFlow.isChangeAllowed(currentState, savedState)) {
                    // -1 tells the caller the change is refused, and the items shown by the view
                    // stay as they were.
                    return -1
                }
            }
        } else {
            isSameDropoffChange = false
        }
        // For a draft with recurringType 1, a same-dropoff change switches the mode to same pickup
        // and dropoff before the pages are rebuilt from the draft.
        if (isSameDropoffChange && currentState?.recurringType() == 1) {
            currentState?.locationMode = LocationMode.SAME_PICKUP_DROPOFF
        }

        val previousList = view.currentItems()
        val items = buildItems()
        view.updateItems(items)
        // The old list was captured before updateItems so that the key can be located in the new
        // list.
        return findItemIndex(items, previousList, distinctKey)
    }

    /**
     * Syncs the manually edited locations to the server.
     *
     * @param context application context
     */
    private fun updateWaypointLocations(context: Context?) {
        // Only the draft's manual locations are sent; a null or empty list sends nothing.
        val manualLocations = currentState?.manualLocations
        if (manualLocations.isNullOrEmpty()) return
        syncLocationsToServer(manualLocations, context)
    }

    fun syncLocationsToServer(waypoints: List<WaypointLocation>?, context: Context?) {
        if (waypoints.isNullOrEmpty()) return
        // Waypoints without a location, or whose location has no id, are skipped.
        for (waypoint in waypoints) {
            if (waypoint.location != null) {
                var pickupProcedure = waypoint.location?.pickupProcedure
                var dropoffProcedure = waypoint.location?.dropoffProcedure
                // The waypoint's instructions replace only the procedure for its own side. The
                // other side keeps the procedure the location already had.
                if (waypoint.pickupWaypoint) {
                    pickupProcedure = PickupProcedure("", 1, waypoint.instructions)
                } else {
                    dropoffProcedure = DropoffProcedure("", 1, waypoint.instructions)
                }

                val locationId = waypoint.location?.id
                if (locationId != null) {
                    val id = locationId
                    // One coroutine is launched per location. Failures are caught and ignored, so
                    // a failed update neither reaches an error handler nor stops the others.
                    scope.launch {
                        try {
                            val name = waypoint.location?.name
                            val placeId = waypoint.location?.placeId
                            LocationManager2.obtainInstance().updateLocationWithPlaceId(
                                id,
                                name.orEmpty(),
                                placeId.orEmpty(),
                                1,
                                true,
                                pickupProcedure,
                                dropoffProcedure,
                                context
                            )
                        } catch (e: Throwable) {
                            // ignore
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a repeating inactive trip and then books it. createInactiveRepeatingTrip stores the
     * returned trip through setInactiveTrip, and finishBookRideSetup later reads that trip's id
     * from parsedInactiveTrip.
     */
    fun createInactiveRepeatingTripFromStateThenBookRide(attributes: TripTemplateAttributes?, context: Context) {
        // Create repeating trip, then proceed to book
        var waypoints = TripStateHelper.buildAttributesFromState(session)
        val anchor = currentState?.getTimeAnchor()
        val scheduledTime = currentState?.getDateTime()
        setRefreshing(true)
        scope.launch {
            val response = createInactiveRepeatingTrip(
                anchor,
                scheduledTime,
                waypoints,
                isTripCouponFree(),
                attributes,
                context
            )
            // A null response covers missing input, a failed request and a response without a
            // trip. In each case the promo is cleared and nothing is booked.
            if (response?.trip == null) {
                view.clearPromo()
                return@launch
            }
            // Trip created, now apply coupon if present and book
            if (view.promoText.isBlankOrNull()) {
                startBookingFlow(context)
            } else {
                // With promo text, the code is applied to the inactive trip first, and booking
                // starts only after that step returns.
                updateTripWithCouponThenBook(view.promoText, context)
            }
        }
    }

    fun isTripCouponFree(): Boolean {
        // True when the draft has no notesCopy. Callers pass this as the optimizeRoute argument of
        // the creation requests.
        return currentState?.notesCopy == null
    }

    fun createInactiveTrip(
        timeAnchor: TimeAnchor?,
        anchorTime: DateTime?,
        waypointsAttributes: List<SimpleWaypointAttribute>?,
        optimizeRoute: Boolean?,
        context: Context?
    ) {
        // Any missing input ends the call after turning the refreshing indicator off, so the
        // indicator started by createInactiveTripFromState does not stay on.
        if (timeAnchor == null || anchorTime == null || waypointsAttributes == null || context == null) {
            setRefreshing(false)
            return
        }
        // Create inactive ride request
        val request = SimpleTripCreationRequest()
            .setTrip(timeAnchor, anchorTime, waypointsAttributes, optimizeRoute, null)

        // Send request to server
        val scheduleExceptionHandler = CoroutineExceptionHandler { _, error ->
            setRefreshing(false)
            view.showError(error.errorDescription())
        }
        // Failures go to the handler, which stops refreshing and shows the error. A successful
        // reply goes to applyTripResponse.
        scope.launch(scheduleExceptionHandler) {
            val service = RestServiceV1.getInstance()
            // The reply to estimateTripEta becomes the inactive trip that the summary shows and
            // that booking later finishes.
            val response = service?.api?.estimateTripEta(request)
            applyTripResponse(response)
        }
    }

    private fun applyTripResponse(response: TripResponse?) {
        // Refreshing is stopped on every reply, including one without a trip.
        setRefreshing(false)
        // The trip is stored only when it is present and a draft exists, and the summary is
        // refreshed only in that case.
        if (response?.trip != null) {
            if (currentState != null) {
                currentState?.setInactiveTrip(response.trip)
                view.refreshSummary()
            }
        }
    }

    /**
     * Books a ride with the created trip.
     *
     * @param quote the trip type to finish
     * @param context application context
     */
    fun finishBookRideSetup(quote: Quote?, context: Context) {
        // Validate state
        val inactiveTrip = currentState?.parsedInactiveTrip
        // Without a quote or an inactive trip id, nothing happens and no loading is shown.
        if (quote == null) {
            return
        }
        val tripId = inactiveTrip?.id ?: return

        view.setLoading(true, R.string.booking_ride)

        // Book the ride
        val bookingExceptionHandler = CoroutineExceptionHandler { _, error ->
            view.setLoading(false, -1)
            val code = error.errorCode().intOrZero()
            // Recurring drafts report a schedule-again error. Otherwise, a server error is tracked
            // only while an inactive trip exists, tagged with its slug. The error is shown in
            // every case.
            if (currentState != null && currentState!!.recurring) {
                RideAnalytics.trackScheduleAgainError(context, code, error.errorDescription())
            } else if (currentState?.parsedInactiveTrip != null) {
                RideAnalytics.trackServerError(
                    context,
                    code,
                    error.errorDescription(),
                    currentState?.parsedInactiveTrip?.slug.orEmpty()
                )
            }
            view.showError(error.errorDescription())
        }
        scope.launch(bookingExceptionHandler) {
            // A quote other than TRIP or REPEATING_TRIP gives a null response. No dialog or booked
            // analytics follow, but the ride-booked event and the log entry still run.
            var response = responseServiceForTripType(quote, tripId)

            // Sync edited locations to the server
            updateWaypointLocations(context)

            // Process response
            val trip = response?.trip
            DataSyncManager.syncAccount(context)
            setRefreshing(false)
            // The dialog appears only when the reply carried a trip.
            showPostBookDialog(trip)

            // Recurring drafts are counted as scheduled again rather than booked, and fares are
            // reported only for a one-off booking whose reply had a trip.
            if (currentState != null && currentState!!.recurring) {
                RideAnalytics.trackScheduledAgain(context)
            } else if (trip != null) {
                RideAnalytics.trackRideBooked(
                    context,
                    trip.estimatedFareWithFee,
                    trip.estimatedFareWithDiscount,
                    false
                )
            }
            EventTracker("Ride Booked").track(context)
            RideLogger.logRideScheduling("Ride booked with slug = " + trip?.slug)
        }
    }

    /**
     * Picks the finishing endpoint from the quote. A missing service instance also gives null.
     */
    private suspend fun responseServiceForTripType(type: Quote?, tripId: Int): TripResponse? {
        val api = RestServiceV1.getInstance()?.api

        return when (type) {
            Quote.TRIP -> api?.finishTripSetup(tripId)
            Quote.REPEATING_TRIP -> api?.finishRepeatingTripSetup(tripId)
            else -> null
        }
    }

    private fun showPostBookDialog(trip: Trip?) {
        if (trip == null) return
        // 2 adds the same-day notice, 0 the unmatched-driver notice
        val warningType = if (trip.isSameDate(DateTime())) {
            // For example, a trip dated today gets type 2, and one dated tomorrow gets type 0.
            2
        } else {
            0
        }
        val dialog = buildPostBookDialog(warningType)
        view.showTripDialog(dialog, trip)
    }

    fun buildPostBookDialog(dialogType: Int): PostBookDialog {
        val title = view.getText(R.string.post_book_dialog_title)
        var warningMessage: String? = null
        // Any other type gives a dialog with no warning message, and a missing title becomes
        // empty.
        when (dialogType) {
            0 -> warningMessage =
                view.getText(R.string.cd_unmatched_message)

            2 -> warningMessage =
                view.getText(R.string.post_book_same_day)
        }
        return PostBookDialog(title.orEmpty(), warningMessage)
    }

    suspend fun createInactiveRepeatingTrip(
        timeAnchor: TimeAnchor?,
        anchorTime: DateTime?,
        waypointsAttributes: List<SimpleWaypointAttribute>?,
        optimizeRoute: Boolean?,
        tripTemplateAttributes: TripTemplateAttributes?,
        context: Context?
    ): TripResponse? {
        // Returns the server response, or null when an input is missing or the request throws. On
        // a throw, refreshing is stopped here; on success, applyTripResponse stores the trip and
        // stops it.
        if (timeAnchor == null || anchorTime == null || waypointsAttributes == null || context == null) {
            return null
        }
        // Create repeating trip request
        val request = SimpleTripCreationRequest()
            .setRepeatingTrip(timeAnchor, anchorTime, waypointsAttributes, optimizeRoute, tripTemplateAttributes)

        // Send request to server and process response
        return try {
            val service = RestServiceV1.getInstance()
            val response = service?.api?.createRepeatingTrip(request)
            applyTripResponse(response)
            response
        } catch (e: Exception) {
            setRefreshing(false)
            null
        }
    }

    fun updateExistingRide(
        request: SimpleTripCreationRequest?,
        tripId: Int?,
        context: Context?
    ) {
        // A null id or context ends the call before loading is shown.
        if (tripId == null || context == null) return
        view.setLoading(true, R.string.updating_ride)

        val updateExceptionHandler = CoroutineExceptionHandler { _, error ->
            view.setLoading(false, -1)
            // A conflict shows no error. Instead it waits for the view's booking prompt and, on
            // confirmation, resends the update as a scheduled booking.
            if (error is ConflictException) {
                observeBookingConfirmation(context)
            } else {
                view.showError(error.errorDescription())
                RideAnalytics.trackEditingRideError(
                    context,
                    error.errorCode().intOrZero(),
                    error.errorDescription()
                )
            }
        }
        scope.launch(updateExceptionHandler) {
            val service = RestServiceV1.getOrCreateInstance(context)
            val serverResponse = service?.api?.updateTrip(tripId, request!!)
            val updatedTrip = serverResponse?.trip
            updateWaypointLocations(context)
            DataSyncManager.syncAccount(context)
            // The updated trip is written to the local database on the IO dispatcher before the
            // success toast and the trip are shown.
            if (updatedTrip != null) {
                val trips = updatedTrip.singletonListOf()
                if (trips != null) {
                    withContext(Dispatchers.IO) {
                        HsdDb.getOrCreateDatabase(context).locationDao.insertTrips(trips)
                    }
                }
            }
            setRefreshing(false)
            view.showToast(R.string.ride_updated_successfully)
            // Runs even when the reply had no trip, in which case null is passed to the view.
            view.showUpdatedTrip(updatedTrip, false)
            RideAnalytics.trackRideEdited(context, false)
            RideLogger.logRideScheduling("Trip with slug " + updatedTrip?.slug + " updated")
        }
    }

    private fun observeBookingConfirmation(context: Context) {
        view.setBookingPromptListener { didConfirmPrompt ->
            if (didConfirmPrompt == true) {
                createTripFromListing(context, true)
            }
        }
    }

    fun refreshPlacesIfStale(context: Context?) {
        if (context == null) return

        // Determine last sync time of the data
        val lastSyncTime = AnimationPrefs.getLastOrgSettingsSyncDate(context, -1L)
        val currentTime = System.currentTimeMillis()

        // Sync again when no sync is recorded or the last one is at least five minutes old
        if (lastSyncTime == -1L || currentTime - lastSyncTime >= 300000L) {
            // For example, a sync recorded 200000 ms ago is kept, while one recorded 300000 ms or
            // more ago triggers a new sync.
            DataSyncManager.syncOrgSettings(context)
        }
    }

    /**
     * Applies the code to the edited trip, then resends the whole ride update with isScheduled
     * false. The Boolean result of the coupon step is not checked, so the update runs even when
     * that step failed.
     */
    fun updateTripWithCouponThenUpdateRide(promoCode: String?, context: Context?) {
        if (promoCode.isBlankOrNull() || context == null) return
        val trip = currentState?.cloneTrip()
        val tripId = trip?.id ?: return
        scope.launch {
            updateTripWithCouponThenPerformAction(promoCode, true, context)
            createTripFromListing(context, false)
        }
    }

    /**
     * Applies the code to the inactive trip and then starts booking, in that order within one
     * coroutine. Booking proceeds whatever the coupon step returned.
     */
    fun updateTripWithCouponThenBook(promoCode: String?, context: Context?) {
        if (StringUtils.isBlank(promoCode) || context == null) return
        val inactiveTrip = currentState?.parsedInactiveTrip
        inactiveTrip?.id ?: return
        scope.launch {
            updateTripWithCouponThenPerformAction(promoCode, false, context)
            startBookingFlow(context)
        }
    }

    suspend fun updateTripWithCouponThenPerformAction(
        promoCode: String?,
        editing: Boolean,
        context: Context?
    ): Boolean? {
        // Returns null for missing input or a trip without an id, false when the update request
        // throws, and true otherwise, whether or not a coupon was redeemed.
        if (promoCode.isBlankOrNull() || context == null) return null
        // The cloned trip is preferred, and the inactive trip is used only when there is no clone.
        var trip = currentState?.cloneTrip() ?: currentState?.parsedInactiveTrip
        val tripId = trip?.id ?: return null

        // Perform update trip request
        view.setLoading(true, R.string.checking_code)
        // Only the promo code field of the update request is set.
        val tripUpdateRequest = TripUpdateRequest(null, null, null, promoCode, null, null)
        var response: TripResponse?

        try {
            val restServiceV1 = RestServiceV1.getOrCreateInstance(context)
            response = restServiceV1?.api?.updateTripDetails(tripId, tripUpdateRequest)

            // Decide action performed (either update ride or book now)
            if (editing && currentState != null) {
                currentState!!.setTrip(response?.trip)
            } else if (currentState != null) {
                currentState!!.setInactiveTrip(response?.trip)
            }

            // Valid coupon applied
            val hasValidCoupon = response?.trip?.couponRedemption != null
            val alreadyHasCode = TripStateHelper.hasReferralCode(
                AppPreferenceStore.getOrganizer(context)
            )
            // A code the trip did not redeem is offered as a referral code, but only while the
            // stored organizer has no referral code yet.
            if (!hasValidCoupon && !alreadyHasCode) {
                setReferralCode(promoCode, context)
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private suspend fun setReferralCode(code: String?, context: Context?): String? {
        if (context == null || code == null) return null
        // Returns the code only when the server's organizer now carries a non-blank referral code,
        // after storing that organizer. Any other outcome, including an exception, gives null, so
        // failures never reach the caller.
        val userUpdateRequest = UserUpdateRequest.referredByCodeRequest(code)
        return try {
            val restServiceV1 = RestServiceV1.getInstance()
            val response = restServiceV1?.api?.updateUser(userUpdateRequest)
            val organizer = response?.organizer
            val referredByCode = organizer?.referredByCode
            if (!referredByCode?.code.isBlankOrNull()) {
                AppPreferenceStore.setOrganizer(organizer, context)
                return code
            }
            null
        } catch (e: Exception) {
            null
        }
    }

    fun updateTripWithCoupon(promoCode: String?, context: Context?) {
        if (promoCode.isBlankOrNull() || context == null) return
        // An edited ride receives the code on its cloned trip, and a new booking receives it on
        // its inactive trip. The reply is stored back into the same slot.
        val trip = if (currentState?.userEdited == true) currentState?.cloneTrip() else currentState?.parsedInactiveTrip
        val tripId = trip?.id ?: return

        // Perform update trip request
        val tripUpdateRequest = TripUpdateRequest(null, null, null, promoCode, null, null)
        // Failures only hide loading; no error is shown.
        val tripCouponExceptionHandler = CoroutineExceptionHandler { _, _ ->
            view.setLoading(false, -1)
        }
        scope.launch(tripCouponExceptionHandler) {
            val tripService = RestServiceV1.getInstance()
            val responseInfo = tripService?.api?.updateTripDetails(tripId, tripUpdateRequest)
            if (currentState != null && responseInfo != null) {
                if (currentState!!.userEdited) {
                    currentState!!.setTrip(responseInfo.trip)
                } else {
                    currentState!!.setInactiveTrip(responseInfo.trip)
                }
            }
            // The summary refresh and the end of loading run even when no reply came back.
            view.refreshSummary()
            view.setLoading(false, -1)
        }
    }

    /**
     * Checks whether the location mode differs from the saved state.
     */
    val isPickupDropoffChanged: Boolean
        get() = currentState?.locationMode != savedState?.locationMode

    /**
     * Gets the current change type.
     *
     * @return the change type, or -1 without a page flow
     */
    val stateChangeType: Int
        get() {
            // A missing flow gives -1, which onPageChanged treats as no structural change.
            val pageFlow = pageFlow
            return pageFlow?.getChangeType(currentState, savedState) ?: -1
        }

    private fun isSameDropoffChange(state: TripDraft?, stateChangeType: Int): Boolean {
        // Qualifies only for a location change (type 2) on a draft with recurringType 1 whose mode
        // is SAME_DROPOFF.
        return stateChangeType == 2 && state != null && state.recurringType() == 1 &&
            state.locationMode === LocationMode.SAME_DROPOFF
    }

    /**
     * Returns null when there is no flow or the flow gives no elements for the draft. Each element
     * becomes an item holding its fragment class name and a key from nameWithRandomSuffix.
     */
    fun buildItems(): List<ItemList.Item>? {
        val items = ArrayList<ItemList.Item>()
        val flow = pageFlow ?: return null
        val elements = flow.getElements(currentState)
        if (elements == null) {
            return null
        }

        for (i in elements.indices) {
            val type = elements[i]
            // getFragmentClassName maps every ElementType, so only a null element is skipped.
            val fragmentName = getFragmentClassName(type) ?: continue
            val baseName = TripStateHelper.nameWithRandomSuffix(type)
            items.add(ItemList.Item(fragmentName, baseName))
        }
        return items
    }

    fun getFragmentClassName(element: ElementType?): String? {
        if (element == null) return null

        // The when is exhaustive over ElementType, so any added type needs a branch here.
        return when (element) {
            ElementType.TRIP_DATE -> ScheduleDateFragment::class.java.name
            ElementType.TRIP_TIME_PICKUP, ElementType.TRIP_TIME_DROP_OFF -> ScheduleTimeFragment::class.java.name
            ElementType.RIDERS -> ScheduleRidersFragment::class.java.name
            ElementType.ANCHOR_TYPE_SELECTOR -> ScheduleAnchorTypeFragment::class.java.name
            ElementType.ANCHOR_LOCATION, ElementType.NON_ANCHOR_LOCATION, ElementType.NON_ANCHOR_LOCATION_FOR_ALL -> ScheduleLocationFragment::class.java.name
            ElementType.SUMMARY -> ScheduleSummaryFragment::class.java.name
            ElementType.ORDER_RIDERS -> ScheduleRiderOrderFragment::class.java.name
        }
    }

    /**
     * Gets the page flow for the current trip type.
     */
    val pageFlow: ScheduleFlow?
        get() {
            if (scheduleFlow != null) {
                return scheduleFlow
            }

            val state = currentState
            // With no trip type nothing is built, even for a recurring draft.
            val tripType = currentState?.tripType ?: return null

            // Recurring drafts always use the repeating flow, while a non-recurring draft gets a
            // flow only for SettingsTripType.TRIP. A null result is not cached, so later calls try
            // again.
            scheduleFlow = if (state != null && state.recurring) {
                RepeatingScheduleFlow()
            } else if (tripType === SettingsTripType.TRIP) {
                TripScheduleFlow()
            } else {
                null
            }
            return scheduleFlow
        }

    fun setTripType(tripType: SettingsTripType) {
        // Ignored without a draft. A flow that is already cached is not rebuilt when the type
        // changes.
        if (currentState == null) return
        currentState?.tripType = tripType
    }

    fun findFirstAnchorIndex(): Int {
        val pageFlow = pageFlow
        // Scans until the flow has no element at a position. It returns the first page of any
        // location kind, or -1 when there is none or no flow exists.
        for (position in 0..Int.MAX_VALUE) {
            val element = pageFlow?.getElementType(position)
            if (element == null) {
                return -1
            } else if (isLocationElement(element)) {
                return position
            }
        }

        return -1
    }

    private fun getSummaryTitle(): String {
        // The title follows the view's current index, not the position passed to setTitleAndBack.
        val currentIndex = view.currentIndex
        val elementType = getElementAt(currentIndex)
        return formatSummaryTitle(elementType)
    }

    fun setTitleAndBack(position: Int) {
        val summaryTitle = getSummaryTitle()
        view.setTitle(summaryTitle)
        // Back is hidden only on the first page.
        view.setBackVisible(isNotFirstPage(position))
    }

    fun isLocationElement(element: ElementType?): Boolean {
        if (element == null) return false
        return element == ElementType.ANCHOR_LOCATION ||
            element == ElementType.NON_ANCHOR_LOCATION ||
            element == ElementType.NON_ANCHOR_LOCATION_FOR_ALL
    }

    fun isNonAnchorLocation(element: ElementType?): Boolean {
        if (element == null) return false
        return element == ElementType.NON_ANCHOR_LOCATION ||
            element == ElementType.NON_ANCHOR_LOCATION_FOR_ALL
    }

    /**
     * Counts the consecutive location pages that end at currentIndex, including it, by walking
     * backwards. For example, for [TRIP_DATE, ANCHOR_LOCATION, NON_ANCHOR_LOCATION, SUMMARY],
     * index 2 gives 2 and index 3 gives 0.
     */
    fun countAnchorLocationsFrom(currentIndex: Int): Int {
        var count = 0
        var i = currentIndex
        val pageFlow = pageFlow
        while (i >= 0 && isLocationElement(pageFlow?.getElementType(i))) {
            count++
            i--
        }
        return count
    }

    /**
     * Counts the consecutive non-anchor location pages directly before currentIndex, excluding
     * that page, and an anchor location stops the count. For example, [ANCHOR_LOCATION,
     * NON_ANCHOR_LOCATION, NON_ANCHOR_LOCATION_FOR_ALL, SUMMARY] at index 3 gives 2.
     */
    fun countNonAnchorLocationsBefore(currentIndex: Int): Int {
        var count = 0
        var i = currentIndex - 1
        val pageFlow = pageFlow
        while (i >= 0 && isNonAnchorLocation(pageFlow?.getElementType(i))) {
            count++
            i--
        }
        return count
    }

    val featureConfig: BookingDateRules
        get() {
            // Created on first use, including from init, and created again after detachView has
            // cleared it.
            if (bookingDateRules == null) {
                bookingDateRules = BookingDateValidator()
            }
            return bookingDateRules!!
        }

    override fun detachView() {
        // Dropping the caches means the next access rebuilds the flow from whatever draft is
        // current at that point. The drafts themselves are kept.
        super.detachView()
        scheduleFlow = null
        bookingDateRules = null
        tripDraftReader = null
        tripDraftWriter = null
    }

    fun formatSummaryTitle(currentElement: ElementType?): String {
        // Only the summary page gets a title: the draft's date formatted in its time zone. Every
        // other page gets an empty string.
        if (currentElement == ElementType.SUMMARY) {
            return BookingDates.formatMonthAndDayWithShortName(
                currentState?.getDateTime(),
                currentState?.getTimeZoneId()
            ).orEmpty()
        }
        return ""
    }
}
