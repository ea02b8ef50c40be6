/*
 * Shows the booking review step: a list of trip items, repeating-trip settings, the payment card,
 * a promo code field and billing details. The fragment and RideDetailsPresenter call each other.
 * User actions go to the presenter through calls such as applyPromoCode, removeCoupon and
 * refreshTrip, and the presenter updates the screen through the ScheduleSummaryView overrides. The
 * card shown comes from stored outgoing cards. It is read again when the screen is set up and when
 * CreditCardActivity returns OK for request code 132. initViews creates the list adapter, so item
 * updates that arrive earlier are dropped.
 */
package com.teltanix.hsd_android_v2.scheduleFlow.scheduleSummary.view

import ride.analytics.RideAnalytics
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing.BillingSummary
import com.teltanix.hsd_android_v2.R
import app.binding.ViewReviewRideBinding
import com.teltanix.hsd_android_v2.payment.view.CreditCardActivity
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.BaseScheduleFragment
import com.teltanix.hsd_android_v2.widget.PromoCodeView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.resources.AnimationPrefs
import app.resources.SimpleTextWatcher
import org.joda.time.DateTime
import app.quote.Quote
import app.booking.PromoCodeListener
import trip.details.RideDetailsPresenter
import summaryview.ScheduleSummaryView
import app.location2.SpanUtils
import app.map.hideKeyboard
import app.address.picker.TripItem
import app.address.picker.TripListAdapter
import app.map.debounceClick
import app.map.fadeIn
import app.map.getQuantityStringOf
import app.map.isBlankOrNull
import app.map.setVisible
import app.map.showShortToastRes
import us.cylevik.client.data.Coupon
import us.cylevik.client.data.TripTemplateAttributes

class ScheduleSummaryFragment :
    BaseScheduleFragment<ScheduleSummaryView, RideDetailsPresenter>(),
    ScheduleSummaryView,
    PromoCodeView.OnApplyClickedListener,
    PromoCodeListener {

    /**
     * The binding is only usable while the fragment's view exists, so every method that touches it
     * must run between view creation and destruction.
     */
    private val binding by viewBinding(ViewReviewRideBinding::bind)
    /**
     * This stays null until initViews runs, and the safe calls in updateItems turn any earlier
     * update into a no-op.
     */
    private var adapter: TripListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.view_review_ride, container, false)

    override fun initViews() = with(binding) {
        adapter = TripListAdapter()
        scheduleSummaryRv.adapter = adapter
        scheduleSummaryRv.layoutManager = LinearLayoutManager(context)

        // The repeating-trip controls appear only when the presenter reports that the trip can be
        // edited.
        val canEdit = presenter.canEditTrip()
        repeatingView.setVisible(canEdit)
        refreshCard()
        promoCodeView.setOnApplyClickedListener(this@ScheduleSummaryFragment)

        paymentView.setOnClickListener {
            openCreditCard()
        }

        watchPromoCode()

        // Posting to the main looper runs the scroll as a later message instead of inside the
        // callback, so the container scrolls to the bottom after the billing view's current change
        // is handled.
        billingDetails.scrollCallback = {
            Handler(Looper.getMainLooper()).post {
                reviewScrollContainer?.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    private fun ViewReviewRideBinding.watchPromoCode() {
        // Any text change in the field drops the applied coupon through the presenter, so a
        // changed code must be applied again.
        promoCodeView.editText?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable) {
                presenter.removeCoupon()
            }
        })
    }

    override fun showBillingDetails(billingSummary: BillingSummary?) {
        // A null summary leaves the billing view as it was, with no data set and no fade.
        if (billingSummary == null) return
        binding.billingDetails.setData(billingSummary)
        binding.billingDetails.fadeIn()
    }

    /**
     * Only an analytics event for an invalid code is sent here; no link is opened.
     */
    override fun openCodeLink(promoCode: String) {
        RideAnalytics.trackInvalidPromoCode(context, promoCode)
    }

    /**
     * The raw lookup result, including a possible error message, goes to the presenter unchanged,
     * and the presenter decides what to show.
     */
    fun applyCoupon(
        couponCode: String?,
        coupon: Coupon?,
        errorMsg: String?
    ) {
        presenter.handleCouponResult(couponCode, coupon, errorMsg)
    }

    override fun shareCode(promoCode: String) {
        RideAnalytics.trackPromoCodeAdded(context, promoCode)
    }

    override fun setTripAttributes(attributes: TripTemplateAttributes?, hasRepeating: Boolean, lastDate: DateTime?) {
        binding.repeatingView.setAttributes(attributes, hasRepeating, lastDate)
    }

    override fun refreshPresenter(tripId: Int) {
        super.refreshPresenter(tripId)
        RideAnalytics.trackReviewBookingScreen(context)
    }

    override fun refreshPrice() {
        presenter.refreshTrip()
    }

    fun getQuote(): Quote? = presenter.getTripType()

    /**
     * Always true, so this step never blocks on time validity.
     */
    override val isValidTime: Boolean
        get() = true

    fun getPromoCode(): String = binding.promoCodeView.text

    override fun setPromoMessage(message: String?, colorRes: String?) {
        binding.promoCodeView.setFooterText(message)
    }

    override fun setPromoCodeText(promoCode: String) {
        binding.promoCodeView.setText(promoCode)
    }

    override fun showPromoInvalid() {
        context?.showShortToastRes(R.string.promo_code_invalid)
    }

    override fun hasSavedCard(): Boolean {
        // A saved card counts as present only when the first stored outgoing card is non-null.
        return AnimationPrefs.getFirstOutgoingCard(context) != null
    }

    override val estimatedPeriodLabel: String
        get() = resources.getString(R.string.est_period)

    override fun getAttributes(): TripTemplateAttributes? =
        binding.repeatingView.getAttributes()

    /**
     * A null list clears the adapter, and null entries are filtered out before display.
     */
    override fun updateItems(items: List<TripItem?>?) {
        if (items == null)
            adapter?.setItems(emptyList())
        else
            adapter?.setItems(items.filterNotNull())
    }

    override fun formatWithStyles(
        value: String,
        toParseValue: Array<String>,
        styledAppearance: IntArray
    ): SpannableString = SpanUtils.formatWithTextAppearance(
        context,
        value,
        toParseValue,
        styledAppearance
    )

    override fun validateAndProceed() {
        // no-op
    }

    override fun pluralString(id: Int, quantity: Int): String =
        requireContext().getQuantityStringOf(id, quantity)

    /**
     * The click is debounced before the launch, and request code 132 must match the check in
     * onActivityResult.
     */
    private fun openCreditCard() {
        binding.paymentView.debounceClick()
        val intent = Intent(activity, CreditCardActivity::class.java)
        startActivityForResult(intent, 132)
    }

    override fun createPresenter() = RideDetailsPresenter()

    /**
     * The newest stored card is taken to be the last in the list: with 3 cards index 2 is shown,
     * and with 0 cards getOrNull(-1) gives null. A null or empty list leaves the shown card
     * unchanged.
     */
    override fun refreshCard() = with(binding) {
        val cards = AnimationPrefs.loadOutgoingCards(context)
        if (cards != null) {
            val card = cards.getOrNull(cards.size - 1)
            if (card != null) {
                paymentView.setCard(card)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the OK result and code 132 are required, so a cancelled card screen refreshes
        // nothing and does not notify the listener.
        if (resultCode == RESULT_OK && requestCode == 132) {
            refreshCard()
            interactionListener?.onCardAdded()
        }
    }

    override fun onApplyClicked(promoCodeView: PromoCodeView) {
        val code = promoCodeView ?: return

        // A blank code only shows a toast and never reaches the presenter.
        if (code.text.isBlankOrNull()) {
            context?.showShortToastRes(R.string.promo_code_invalid)
            return
        }

        // The keyboard is hidden before the presenter starts applying the code.
        hideKeyboard(code)
        presenter.applyPromoCode(code.text)
    }

    /**
     * Missing attributes make the chain null, and null != false is true, so repeating is invalid
     * only when attributes exist and no day is selected.
     */
    override fun isRepeatingValid(): Boolean = binding.repeatingView.getAttributes()?.hasSelectedAnyDays() != false

    override fun noTimeLabel(): String = getString(R.string.time_pending)

    // An empty code is none tried yet, not a refused one.
    override fun applyCoupon(code: String?, invalidCode: String?) = binding.promoCodeView.updateValidation(code, invalidCode?.ifEmpty { null })

    /**
     * Only the visibility flag is forwarded, to loadSchedule with -1; textRes is not used.
     */
    override fun setPromoProgress(visible: Boolean, textRes: Int) = loadSchedule(visible, -1)

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    override val isBillingVisible: Boolean
        get() = binding.billingDetails.visibility == View.VISIBLE

    /**
     * requireContext throws if the fragment is detached. The application context is returned so
     * that holders don't keep the activity.
     */
    override val appContext: Context
        get() = requireContext().applicationContext

}
