/*
 * Fills the ride-details summary screen from the booking session the view supplies, re-reading it
 * on every call. refresh and refreshTrip rebuild waypoint items, billing summary and
 * repeating-trip attributes; refresh also restores a redeemable coupon. applyPromoCode records the
 * code and shows progress before the view's listener submits it, and handleCouponResult ends that
 * progress. The recorded promoCode travels with each coupon update until detachView nulls it.
 */
package trip.details

import app.base.presenter.BaseScreenPresenter
import app.billing.BillingLineItemModel
import app.billing.BillingSummary
import session.BookingSession
import app.booking.PromoCodeListener
import app.address.picker.TripItem
import app.location2.TripWaypoints
import app.quote.Quote
import summaryview.ScheduleSummaryView
import app.trip.booking.WaypointListBuilder
import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.BillingDetails
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripTemplateAttributes

class RideDetailsPresenter : BaseScreenPresenter<ScheduleSummaryView>() {

    /**
     * Last submitted code, handed back with each applyCoupon call so the view can show it with the
     * result.
     */
    private var promoCode: String? = ""

    override fun detachView() {
        super.detachView()
        promoCode = null
    }

    override fun refresh() {
        // Nothing is redrawn unless the view has both a booking session and an interaction
        // listener.
        val bookingSession = view.getScheduleConfig() ?: return
        val promoPresenter = view.interactionListener ?: return

        val trip = bookingSession.parsedInactiveTrip
        // Without a parsed trip only the promo field is blanked; the waypoint list and billing
        // stay as they were.
        if (trip == null) {
            view.setPromoCodeText("")
        } else {
            val items = getBillingLineItems(trip, bookingSession.isSamePickup)
            view.updateItems(items)
            updateBillingDetails(trip)
        }

        refreshCoupon()
        applyTripTemplate(bookingSession)
    }

    fun applyPromoCode(promoCode: String) {
        // Blank codes, or a view with no listener to submit them, are dropped before any progress
        // is shown.
        if (promoCode.isBlank() || view.interactionListener == null) {
            return
        }

        this.promoCode = promoCode
        view.setPromoProgress(true, R.string.ride_details_promo_code_applying_progress)
        view.interactionListener?.submitPromoCode(promoCode)
    }

    private fun getBillingLineItems(
        trip: Trip?,
        isPickup: Boolean
    ): List<TripItem>? {
        // Returns null rather than an empty list when there is no trip, no waypoints or no
        // session.
        val waypoints = trip?.waypoints
        if (waypoints == null || waypoints.isEmpty()) {
            return null
        }

        val bookingSession = view.getScheduleConfig() ?: return null
        val isCarpool = bookingSession.tripType == SettingsTripType.PRIVATE_CARPOOL
        val passengers: List<Passenger>? = bookingSession.passengers
        val originalTrip: Trip? = bookingSession.cloneTrip()

        // The view must also implement PromoCodeListener, or this cast throws ClassCastException.
        return WaypointListBuilder.buildTripItems(
            trip,
            originalTrip,
            false,
            isPickup,
            bookingSession.isConfirmed,
            isCarpool,
            passengers,
            view as PromoCodeListener,
            view.appContext
        )
    }

    fun getDefaultTripTemplate(): TripTemplateAttributes? {
        val session = view.getScheduleConfig() ?: return null
        return getTripTemplate(session.parsedInactiveTrip)
    }

    fun getTripTemplate(trip: Trip?): TripTemplateAttributes? {
        val repeatingTemplate = trip?.tripTemplate
        val timeZoneName = trip?.timeZoneName

        return TripWaypoints.templateToAttributes(repeatingTemplate, timeZoneName)
    }

    fun getTripType(): Quote? {
        val bookingSession = view.getScheduleConfig() ?: return null
        val basicTripType = bookingSession.tripType
        val isRepeating = view.getAttributes() != null

        return resolveTripType(basicTripType, isRepeating)
    }

    fun resolveTripType(
        basicTripType: SettingsTripType?,
        isRepeating: Boolean
    ): Quote? {
        if (basicTripType == null) {
            return null
        }

        // Only TRIP maps to a quote, REPEATING_TRIP when repeating and TRIP otherwise;
        // PRIVATE_CARPOOL and every other type give null.
        return when (basicTripType) {
            SettingsTripType.TRIP -> if (isRepeating) {
                Quote.REPEATING_TRIP
            } else {
                Quote.TRIP
            }

            else -> null
        }
    }

    private val isPrivateCarpool: Boolean
        get() {
            val bookingSession = view.getScheduleConfig() ?: return false

            return bookingSession.tripType == SettingsTripType.PRIVATE_CARPOOL
        }

    private fun refreshCoupon() {
        val coupon = view.getScheduleConfig()?.coupon
        // Only a redeemable coupon is restored, and it is applied with an empty code instead of
        // the stored one.
        if (coupon?.isRedeemable == true) {
            view.setPromoCodeText(coupon.id ?: "")
            view.applyCoupon(coupon.id, "")
        }
    }

    private fun updateBillingDetails(trip: Trip?) {
        // Skips work while billing is hidden; a missing total leaves the current billing display
        // untouched.
        if (trip == null || !view.isBillingVisible) {
            return
        }

        val summary = getBillingSummary(trip.billingDetails)
        summary ?: return
        view.showBillingDetails(summary)
    }

    private fun applyTripTemplate(bookingSession: BookingSession) {
        if (bookingSession.isConfirmed) {
            return
        }

        // The session's own template wins; failing that, the one on the parsed trip is used.
        var template = bookingSession.templateAttributes
        if (template == null) {
            template = getDefaultTripTemplate()
        }
        // Attributes already on the view are kept when no template was found; if the view has
        // none, null is passed through.
        if (view.getAttributes() != null && template == null) {
            return
        }

        view.setTripAttributes(template, false, bookingSession.dateTime)
    }

    fun refreshTrip() {
        val bookingSession = view.getScheduleConfig() ?: return
        // Unlike refresh, stops entirely without a trip and does not restore the coupon.
        val trip = bookingSession.parsedInactiveTrip ?: return

        val items = getBillingLineItems(trip, bookingSession.isSamePickup)
        view.updateItems(items)
        applyTripTemplate(bookingSession)

        updateBillingDetails(trip)
    }

    fun handleCouponResult(
        promo: String?,
        coupon: Coupon?,
        errorMsg: String?
    ) {
        val promoPresenter = view.interactionListener ?: return
        // No coupon and no error means the code was rejected: progress stops and the typed code,
        // left in the field, is shown as an error.
        if (coupon == null && errorMsg == null) {
            view.applyCoupon(null, promoCode)
            view.setPromoProgress(false, -1)
            view.openCodeLink(promo ?: "")
        } else if (coupon != null) {
            view.applyCoupon(coupon.id, promoCode)
            view.setPromoProgress(false, -1)
            view.setPromoCodeText(coupon.id ?: "")
            view.shareCode(promo.orEmpty())
        } else {
            view.shareCode(promo.orEmpty())
            view.applyCoupon(errorMsg, promoCode)
            view.setPromoProgress(false, -1)
        }
    }

    fun removeCoupon() {
        // Re-applies whatever coupon the session holds now, null when there is none, with the
        // stored code.
        val coupon = view.getScheduleConfig()?.coupon
        view.applyCoupon(coupon?.id, promoCode)
    }

    fun canEditTrip(): Boolean {
        val session = view.getScheduleConfig() ?: return true
        return !session.isConfirmed
    }

    /**
     * Kept in the companion so it needs no view; callers supply the carpool flag themselves.
     */
    companion object BillingSummaryFactory {

        fun buildLineItems(
            billingDetails: BillingDetails?
        ): List<BillingLineItemModel>? {
            // Since && binds tighter than ||, this means no details, or neither list present;
            // empty lists still give an empty result, not null.
            if (billingDetails == null || billingDetails.billingInfo == null && billingDetails.pricingInfo == null) {
                return null
            }

            val items: MutableList<BillingLineItemModel> =
                ArrayList<BillingLineItemModel>()

            val pricingInfo = billingDetails.pricingInfo
            val billingInfo = billingDetails.billingInfo

            // Pricing lines come first, then billing lines, each skipping kind "total" in any
            // case: pricing [fare, TOTAL] plus billing [tip] give [fare, tip].
            if (pricingInfo != null && !pricingInfo.isEmpty()) {
                for (lineItem in pricingInfo) {
                    if (!"total".equals(lineItem.kind, ignoreCase = true)) {
                        items.add(BillingLineItemModel(lineItem))
                    }
                }
            }

            if (billingInfo != null && !billingInfo.isEmpty()) {
                for (lineItem in billingInfo) {
                    if (!"total".equals(lineItem.kind, ignoreCase = true)) {
                        items.add(BillingLineItemModel(lineItem))
                    }
                }
            }

            return items
        }

        fun buildSummary(
            billingDetails: BillingDetails?,
            isPrivateCarpool: Boolean
        ): BillingSummary? {
            if (billingDetails == null) {
                return null
            }

            // Without a total line there is no summary at all, even when other lines exist.
            val total = billingDetails.getLineItem("total")
            if (total == null) {
                return null
            }

            // A private carpool total gets a trailing star, so a display of 12.00 becomes 12.00*.
            val starPostfix = if (isPrivateCarpool) "*" else ""

            return BillingSummary(
                total.label,
                total.display + starPostfix,
                billingDetails.duringPeak(),
                isPrivateCarpool,
                billingDetails.disclaimerText,
                buildLineItems(billingDetails)
            )
        }
    }

    fun getBillingSummary(billingDetails: BillingDetails?): BillingSummary? {
        return BillingSummaryFactory.buildSummary(billingDetails, isPrivateCarpool)
    }
}
