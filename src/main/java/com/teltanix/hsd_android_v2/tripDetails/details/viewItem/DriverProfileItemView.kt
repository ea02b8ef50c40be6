/*
 * Binds the driver section of a trip details model, switching between an unmatched message and a
 * matched block with driver photo, vehicle photo, plate, model and name. setData picks the branch
 * from the card's match state, and each branch shows its own views and hides the other's, so
 * moving between the two states never leaves both visible. Taps on the driver image or name are
 * forwarded to an optional listener supplied through the secondary constructor.
 */
package com.teltanix.hsd_android_v2.tripDetails.details.viewItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.binding.DriverProfileItemBinding
import listeners.DriverProfileListener
import app.tripdetails.DriverCard
import app.tripdetails.TripDetailsModel
import app.map.hide
import app.map.show
import us.cylevik.common.contract.BindableView

class DriverProfileItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<TripDetailsModel> {

    private val binding = DriverProfileItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: DriverProfileListener? = null

    /**
     * The listener is assigned after the primary constructor and init have run; the click lambdas
     * in init read the field at tap time, so they still see it, and a null listener makes taps do
     * nothing.
     */
    constructor (context: Context, listener: DriverProfileListener?) : this(context) {
        this.listener = listener
    }

    init {
        this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.driverImageView.setOnClickListener { listener?.onProfileClick() }
        binding.nameTextView.setOnClickListener { listener?.onProfileClick() }
    }

    override fun isSelectable(): Boolean = false

    override fun setData(model: TripDetailsModel?) {
        // A null model or a missing driver item returns early and leaves the view showing whatever
        // it last bound.
        val item = model?.driverItem ?: return

        // Any state other than the two handled ones leaves current visibility and content
        // untouched.
        when (item.state) {
            DriverCard.MatchState.UNMATCHED -> bindUnmatched(item)
            DriverCard.MatchState.MATCHED -> bindMatched(item)
            else -> {}
        }
    }

    /**
     * Show unmatched UI, hide all matched views
     */
    private fun bindUnmatched(item: DriverCard) {
        binding.unclaimedDescription.text = item.unmatchedMessage
        binding.unclaimedDescription.show()
        binding.matchedViews.hide()
    }

    /**
     * Show matched views with driver and vehicle details, hide unmatched UI
     */
    private fun bindMatched(item: DriverCard) {
        binding.unclaimedDescription.hide()
        binding.matchedViews.show()

        // An image is loaded only when its URL is present, so with a null URL the image view keeps
        // whatever it showed before.
        item.vehicleImageUrl?.let { url ->
            Glide.with(context).load(url).into(binding.vehicleImageView)
        }

        item.driverImageUrl?.let { url ->
            Glide.with(context).load(url).circleCrop().into(binding.driverImageView)
        }

        // Null descriptions become empty text, which clears values left over from an earlier bind.
        binding.licPlateTextView.text = item.licensePlateDescription ?: ""
        binding.modelTextView.text = item.modelDescription ?: ""
        binding.nameTextView.text  = item.driverName ?: ""
    }
}
