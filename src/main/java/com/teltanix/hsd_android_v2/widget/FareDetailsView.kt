/*
 * A fare panel whose mode is fixed at inflation: the estimated flag chooses the additional-charges
 * label and whether the separator shows. setCompletedFare then reduces it to a bare fare by hiding
 * the credit, separator and charge views.
 */
package com.teltanix.hsd_android_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltanix.hsd_android_v2.R
import databinding.ViewFareDetailsBinding
import app.map.hide
import extensions.setVisibleIf

class FareDetailsView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    private val binding = ViewFareDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read only during init; changing it later has no effect on the labels.
     */
    private var isEstimated: Boolean = false

    init {
        // Styleable index 1 sets isEstimated, with a default of true, and index 0 feeds
        // setShowCredit, with a default of false. A panel built in code with null attrs is not
        // estimated, so it shows the charged label and hides the separator.
        attrs?.let { attrs ->
            context.obtainStyledAttributes(attrs, R.styleable.FareDetailsView).apply {
                isEstimated = getBoolean(1, true)
                binding.additionalChargesLabel.setShowCredit(
                    getBoolean(
                        0,
                        false,
                    ),
                )
                recycle()
            }
        } ?: run {
            this.isEstimated = false
        }
        binding.appliedSeparator.setVisibleIf(this.isEstimated)
        binding.additionalChargesLabel.setLabelText(
            context.getString(
                if (isEstimated) {
                    R.string.est_additional_charges
                } else {
                    R.string.charged
                },
            ),
        )
    }

    /**
     * A null fare keeps the current text but still hides all five rows.
     */
    fun setCompletedFare(fare: String?) {
        with(binding) {
            fare?.let(fareValueTextView::setText)
            appliedCreditLabel.hide()
            appliedCreditTextView.hide()
            appliedSeparator.hide()
            additionalChargesLabel.hide()
            additionalChargesTextView.hide()
        }
    }
}
