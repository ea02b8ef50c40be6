/*
 * Lets the summary step's presenter read the time check, the period label and the context, and
 * push back billing, repeating days, items and promo state. Promo codes go through
 * setPromoCodeText, setPromoMessage, applyCoupon and setPromoProgress.
 */
package summaryview

import android.content.Context
import app.address.picker.TripItem
import app.billing.BillingSummary
import app.booking.view.ScreenView
import org.joda.time.DateTime
import us.cylevik.client.data.TripTemplateAttributes

/** The booking summary step: trip rows, billing, repeating days, promo code and card. */
interface ScheduleSummaryView : ScreenView {
    val isValidTime: Boolean
    val estimatedPeriodLabel: String
    val appContext: Context
    /**
     * The summary may be passed as null.
     */
    fun showBillingDetails(billingSummary: BillingSummary?)
    /** A promo code was refused. */
    fun openCodeLink(promoCode: String)
    /** A promo code was taken. */
    fun shareCode(promoCode: String)
    fun setTripAttributes(attributes: TripTemplateAttributes?, hasRepeating: Boolean, lastDate: DateTime?)
    fun refreshPrice()
    fun setPromoMessage(message: String?, colorRes: String?)
    fun setPromoCodeText(promoCode: String)
    fun showPromoInvalid()
    fun hasSavedCard(): Boolean
    fun getAttributes(): TripTemplateAttributes?
    fun updateItems(items: List<TripItem?>?)
    fun validateAndProceed()
    fun refreshCard()
    fun isRepeatingValid(): Boolean
    /** Marks [code] applied or [invalidCode] refused in the promo field. */
    fun applyCoupon(code: String?, invalidCode: String?)
    fun setPromoProgress(visible: Boolean, textRes: Int)
    val isBillingVisible: Boolean
}
