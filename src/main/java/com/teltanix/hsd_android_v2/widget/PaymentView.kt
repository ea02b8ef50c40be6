/*
 * A form box showing a payment card's brand icon and an "ending in" line built from its last four
 * digits. The content binding is inflated detached and added to the FormBoxView's contentLayout in
 * init, after that layout gets a top margin. setCard maps the brand string to a CardType for the
 * icon and fills the text, and click listeners are routed to the two content views.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.PaymentContentBinding
import app.location2.Fonts
import app.map.lazyColor
import app.map.lazyDimen
import us.cylevik.client.data.Card
import us.cylevik.common.view.FormBoxView
import app.map.toLowerCaseLocale
import com.paymentkit.CardType
import com.teltanix.hsd_android_v2.R

class PaymentView(context: Context, attrs: AttributeSet?) :
    FormBoxView(context, attrs) {

    /**
     * Inflated without a parent, so it only appears once init adds its root to contentLayout.
     */
    private val binding = PaymentContentBinding.inflate(LayoutInflater.from(context))

    private val bodyTextColor by lazyColor(R.color.text_primary)

    private val topMargin by lazyDimen(R.dimen.schedule_payment_view_content_top_margin)

    init {
        binding.paymentContentTextView.typeface = Fonts.getProximaRegular(context)
        // The cast requires contentLayout's params to be LinearLayout.LayoutParams; reassigning
        // them makes the new top margin take effect.
        val contentLp = contentLayout.layoutParams as LinearLayout.LayoutParams
        contentLp.topMargin = topMargin
        contentLayout.layoutParams = contentLp
        contentLayout.addView(binding.root)
    }

    /**
     * The brand is lower-cased before matching, so "Visa" becomes "visa" and maps to VISA; a null
     * brand or an unlisted name gives UNKNOWN_CARD.
     */
    private fun toCardType(card: Card): CardType = when (card.brand?.toLowerCaseLocale()) {
        "mastercard" -> CardType.MASTERCARD
        "discover" -> CardType.DISCOVER
        "visa" -> CardType.VISA
        "american express" -> CardType.AMERICAN_EXPRESS
        "diners club" -> CardType.DINERS_CLUB
        "jcb" -> CardType.JCB
        else -> CardType.UNKNOWN_CARD
    }

    fun setCard(card: Card) {
        binding.paymentContentCardIcon.cardType = toCardType(card)
        // The text color is reset on every call, so any earlier color is replaced.
        binding.paymentContentTextView.setTextColor(bodyTextColor)
        binding.paymentContentTextView.text = resources.getString(R.string.payment_view_ending_in, card.last4)
    }

    /**
     * The listener goes only to the text and icon and super is not called, so this view itself
     * gets no click listener and taps elsewhere on the box do nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.paymentContentTextView.setOnClickListener(l)
        binding.paymentContentCardIcon.setOnClickListener(l)
    }
}
