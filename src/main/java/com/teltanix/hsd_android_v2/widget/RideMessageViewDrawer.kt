/*
 * Shows ride messages stacked in a card, one RideMessageView per trip slug, and offers a
 * call-driver or feedback button for whichever message is selected. The first trip fills the
 * built-in message view and becomes the selection. Later trips either refresh the view already
 * stored under their slug or get a new view inserted at the top of the container. Clicking a
 * message makes it the selection, which in turn decides which button shows and which trip the
 * TripActionListener receives. After each change, a posted ScrollHeightUpdater resizes the scroll
 * area: a fixed height when there are several messages, or the single message's height otherwise.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.teltanix.hsd_android_v2.R
import hi.TypefaceHelper
import p7.ViewRideMessageDrawerBinding
import ph.childAt
import app.map.hide
import ph.lazyColorRes
import ph.lazyDimenRes
import app.map.show
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import app.extensions.orZero
class RideMessageViewDrawer : CardView, RideMessageView.RideMessageListener {

    private val binding: ViewRideMessageDrawerBinding

    private val messageCardBackground by lazyColorRes(R.color.background)
    private val cardElevation by lazyDimenRes(R.dimen.card_elevation)
    private val cardRadius by lazyDimenRes(R.dimen.card_corner_radius)
    /**
     * Fixed scroll-area height that ScrollHeightUpdater applies once the container holds more than
     * one message.
     */
    private val multipleMsgContainerHeight by lazyDimenRes(R.dimen.ride_message_container_height_multiple)

    private var listener: TripActionListener? = null

    /**
     * Message whose trip drives button visibility and listener calls. It starts as the built-in
     * view on the first trip, and only onMessageClick changes it after that.
     */
    private var selectedView: RideMessageView? = null
    /**
     * Insertion-ordered map from trip slug to its view. Trips without a slug all share one
     * fallback key, so they replace each other.
     */
    private var messagesBySlug: MutableMap<String, RideMessageView>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewRideMessageDrawerBinding.inflate(LayoutInflater.from(context), this, true)
        messagesBySlug = LinkedHashMap(1)

        setCardElevation(cardElevation.toFloat())
        radius = cardRadius.toFloat()
        setCardBackgroundColor(messageCardBackground)

        // Added message views get the same listener when they are created, so a click on any
        // message reaches onMessageClick.
        binding.rideMessageView.listener = this

        binding.rideMessageDrawerCallDriverButton.typeface = TypefaceHelper.getTypeface(context)
        binding.rideMessageDrawerFeedbackButton.typeface = TypefaceHelper.getTypeface(context)
        // Starts hidden; updateButtonVisibility shows it only for a COMPLETE trip.
        binding.rideMessageDrawerFeedbackButton.hide()

        binding.rideMessageDrawerCallDriverButton.setOnClickListener { dispatchCallDriver() }
        binding.rideMessageDrawerFeedbackButton.setOnClickListener { dispatchFeedback() }
    }

    fun setListener(listener: TripActionListener?) {
        this.listener = listener
    }

    override fun onMessageClick(messageView: RideMessageView?) {
        selectedView = messageView
        // The clicked view gets false and every other view gets true; for example, clicking the
        // second of three messages passes false to that one and true to the other two.
        messagesBySlug?.values?.forEach { it.setViewViewVisible(it != selectedView) }
        updateButtonVisibility()
    }

    fun showTrip(trip: Trip?) {
        // A null trip changes nothing, not even buttons or height.
        if (trip == null) {
            return
        }
        val target = binding.rideMessageView
        // An empty built-in view means no trip has been shown yet, so it takes this trip and
        // becomes the selection; later trips never move the selection.
        if (target.trip == null) {
            target.setViewViewVisible(false)
            target.trip = trip
            messagesBySlug?.set(trip.slug ?: "", target)
            selectedView = target
        } else {
            // Showing a trip with the same slug again only refreshes its existing view instead of
            // adding a duplicate.
            val existing = messagesBySlug?.get(trip.slug ?: "")
            if (existing != null) {
                existing.trip = trip
            } else {
                val messageView = RideMessageView(context)
                messageView.listener = this
                messageView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                messageView.trip = trip
                messageView.setViewViewVisible(true)
                messagesBySlug?.set(trip.slug ?: "", messageView)
                addMessageView(messageView)
            }
        }
        updateButtonVisibility()
        // Posted rather than run directly, so the resize runs after this call returns.
        postScrollHeightUpdate()
    }

    fun updateButtonVisibility() {
        // With no selection or no trip, the else branch applies and call-driver is shown.
        if (selectedView?.trip?.state == TripState.COMPLETE) {
            binding.rideMessageDrawerCallDriverButton.hide()
            binding.rideMessageDrawerFeedbackButton.show()
        } else {
            binding.rideMessageDrawerCallDriverButton.show()
            binding.rideMessageDrawerFeedbackButton.hide()
        }
    }

    private fun addMessageView(view: RideMessageView) {
        // Index 0 puts the newest message at the top.
        binding.rideMessageContainer.addView(view, 0)
        postScrollHeightUpdate()
    }

    private fun postScrollHeightUpdate() =
        binding.rideMessageContainer.post(ScrollHeightUpdater(binding, this))

    private fun dispatchCallDriver() {
        // The trip is null if no trip has been shown yet.
        listener?.onCallDriverRequested(selectedView?.trip)
    }

    private fun dispatchFeedback() {
        listener?.onFeedbackRequested(selectedView?.trip)
    }

    interface TripActionListener {

        fun onCallDriverRequested(trip: Trip?)

        fun onFeedbackRequested(trip: Trip?)
    }

    private class ScrollHeightUpdater(
        private val binding: ViewRideMessageDrawerBinding,
        private val drawer: RideMessageViewDrawer
    ) : Runnable {

        override fun run() {
            // With two or more messages the scroll area is capped at the fixed height so it can
            // scroll.
            if (binding.rideMessageContainer.childCount.orZero() > 1) {
                binding.rideMessageScrollContainer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    drawer.multipleMsgContainerHeight
                )
            } else {
                // With one message, the scroll area takes that child's current measured height.
                val height = binding.rideMessageContainer.childAt(0)?.height.orZero()
                binding.rideMessageScrollContainer.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            }
        }
    }
}
