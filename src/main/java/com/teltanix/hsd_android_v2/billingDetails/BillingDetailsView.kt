/*
 * Shows a billing summary as a total, an optional peak-pricing label and a collapsible area with
 * line items and a disclaimer. setData fills the texts and adapter, then resetDetailsLayout hides
 * that area and clones two ConstraintSets from the hidden layout. The expanded set differs only by
 * marking the line-item list and disclaimer IDs visible. Taps on the button or the peak label
 * switch between the two sets with an animated transition, while detailsExpanded and the button
 * text record which set is shown. The sets hold nothing until setData has run.
 */
package com.teltanix.hsd_android_v2.billingDetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.billing.BillingLineItemAdapter
import app.billing.BillingSummary
import app.binding.BillingDetailsViewBinding
import com.teltanix.hsd_android_v2.R
import app.map.hide
import app.map.lazyString
import app.map.setVisible

internal class BillingDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = BillingDetailsViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val collapsedConstraints = ConstraintSet()
    private val expandedConstraints = ConstraintSet()
    private var detailsExpanded = false
    /**
     * Used only when collapsing; expanding passes no transition, so it gets the default one.
     */
    private var expandTransition: TransitionSet = AutoTransition().setDuration(100L)
    private val showDetailsText = lazyString(R.string.show_details)
    private val hideDetailsText = lazyString(R.string.hide_details)
    private val hideDetails by hideDetailsText
    private val showDetails by showDetailsText
    /**
     * Attached to the list once in init, so assigning another adapter later does not change what
     * the list shows.
     */
    var adapter: BillingLineItemAdapter? = BillingLineItemAdapter()
    /**
     * Invoked only when expanding, right after the expanded constraints are applied.
     */
    var scrollCallback: (() -> Unit)? = null

    init {
        with(binding) {
            billingLineItems.adapter = adapter
            showDetailsButton.setOnClickListener { toggleDetails() }
            peakFareLabel.setOnClickListener { toggleDetails() }
        }
    }

    private fun animateDetails(expand: Boolean) {
        if (expand) {
            // beginDelayedTransition has to come before applyTo so it records the current layout
            // and animates the change.
            TransitionManager.beginDelayedTransition(binding.container)
            expandedConstraints.applyTo(binding.container)
            scrollCallback?.invoke()
        } else {
            TransitionManager.beginDelayedTransition(binding.container, expandTransition)
            collapsedConstraints.applyTo(binding.container)
        }
    }

    private fun toggleDetails() {
        if (detailsExpanded) {
            animateDetails(false)
            binding.showDetailsButton.text = showDetails
            detailsExpanded = false
        } else {
            animateDetails(true)
            binding.showDetailsButton.text = hideDetails
            detailsExpanded = true
        }
    }

    private fun resetDetailsLayout() {
        with(binding) {
            billingLineItems.hide()
            disclaimer.hide()
            showDetailsButton.text = showDetails
            detailsExpanded = false
        }

        // Cloned after the views are hidden, so both sets start from the collapsed layout.
        collapsedConstraints.clone(binding.container)
        expandedConstraints.clone(binding.container)
        // The expanded state shows the line items and the disclaimer again
        expandedConstraints.setVisibility(R.id.billingLineItemList, 0)
        // A visibility of 0 is View.VISIBLE.
        expandedConstraints.setVisibility(R.id.disclaimer, 0)
    }

    fun setData(billing: BillingSummary?) {
        with(binding) {
            totalFareLabel.text = billing?.totalLabel
            totalFareValue.text = billing?.totalValue
            peakFareLabel.setVisible(billing?.peakPricing == true)
            // A null disclaimer leaves the previous text in place instead of clearing it.
            billing?.disclaimerText?.let {
                disclaimer.text = it
            }
            // A null summary or item list becomes an empty list, and the adapter gets a fresh
            // mutable copy.
            adapter?.setItems(
                (billing?.items?.toMutableList() ?: emptyList()).toMutableList()
            )
        }
        // Runs after every data change, so each new summary starts collapsed and the button reads
        // show details.
        resetDetailsLayout()
    }
}
