/*
 * Binds the fare summary of a trip details model: total label and value, a peak pricing label,
 * fare lines fed to an adapter, and an optional disclaimer. The expanded or collapsed state is not
 * stored here; the toggle button only notifies the listener, and each setData applies the expanded
 * flag the model carries. Every bind first resets the views to collapsed, snapshots two
 * ConstraintSets from the container, then animates to the requested set.
 */
package com.teltanix.hsd_android_v2.tripDetails.details.viewItem

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.teltanix.hsd_android_v2.R
import app.binding.FareDetailsItemBinding
import ridedetails.FareLineItemAdapter
import listeners.FareDetailsListener
import app.tripdetails.TripDetailsModel
import app.map.hide
import app.map.lazyString
import app.map.setVisible
import us.cylevik.common.contract.BindableView

/**
 * Displays total fare details (total value, peak pricing, and possible fare line items)
 *
 * On click, the user can toggle the show/hide state.
 */
class FareDetailsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<TripDetailsModel> {

    private val binding = FareDetailsItemBinding.inflate(LayoutInflater.from(context), this, true)

    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()

    /**
     * DateUtils.SECOND_IN_MILLIS / 10 gives 1000 / 10 = 100 ms, and this transition is used only
     * when collapsing, while expanding uses the default one.
     */
    private var toggleTransition: TransitionSet = AutoTransition().setDuration(DateUtils.SECOND_IN_MILLIS / 10)

    private val lineItemAdapter = FareLineItemAdapter()

    private var listener: FareDetailsListener? = null

    private val showDetails by lazyString(R.string.show_details)
    private val hideDetails by lazyString(R.string.hide_details)

    constructor (context: Context, listener: FareDetailsListener?) : this(context) {
        this.listener = listener
    }

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.billingLineItemList.setAdapter(lineItemAdapter)
        binding.showDetailsButton.setOnClickListener { onToggleClick(it) }
    }

    /**
     * The view's visibility does not change here; it changes only when setData is next called with
     * a different expanded flag.
     */
    private fun onToggleClick(view: View) {
        listener?.onDetailsClick()
    }

    private fun showCollapsedState() {
        binding.billingLineItemList.hide()
        binding.disclaimer.hide()
        binding.showDetailsButton.text = showDetails
        // Both sets are cloned after the list and disclaimer are hidden, so the collapsed set
        // records them as hidden, and the expanded set differs only by making those two views
        // visible.
        collapsedConstraints.clone(binding.container)
        expandedConstraints.clone(binding.container)
        expandedConstraints.setVisibility(R.id.billingLineItemList, View.VISIBLE)
        expandedConstraints.setVisibility(R.id.disclaimer, View.VISIBLE)
    }

    private fun applyExpandedState(exp : Boolean) {

        if (exp) {
            binding.showDetailsButton.text = hideDetails
            // beginDelayedTransition must run before applyTo so the constraint change is captured
            // and animated rather than applied instantly.
            TransitionManager.beginDelayedTransition(binding.container)
            expandedConstraints.applyTo(binding.container)
        } else {
            binding.showDetailsButton.text = showDetails
            TransitionManager.beginDelayedTransition(binding.container, toggleTransition)
            collapsedConstraints.applyTo(binding.container)
        }
    }

    override fun setData(model: TripDetailsModel?) {
        val item = model?.fareDetailsItem ?: return

        binding.totalFareLabel.text = item.totalLabel
        binding.totalFareValue.text = item.totalValue

        binding.peakFareLabel.setVisible(item.peakPricing)

        lineItemAdapter.setItems(item.items.toMutableList())

        // A null disclaimer leaves the previously bound text in place.
        item.disclaimerText?.let { binding.disclaimer.text = it }

        // reset to the collapsed state, then apply the requested one
        showCollapsedState()
        applyExpandedState(item.expanded)
    }
}
