/*
 * Shows one rider in a list row. Binding a RiderListItem fills the name, a managed-by label and a
 * circular avatar from the item's passenger. Picasso loads the avatar from the small profile photo
 * URL, and a gender-based placeholder shows while it loads or when there is no URL.
 */
package com.teltanix.hsd_android_v2.myRiders.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MyRiderRowBinding
import app.location2.CircleTransformation
import com.teltanix.hsd_android_v2.R
import com.squareup.picasso.Picasso
import app.passenger.priority.RiderListItem
import app.map.genderPlaceholder
import app.map.isBlankOrNull
import app.map.setVisible
import us.cylevik.client.response.OrganizerRole
import us.cylevik.common.contract.BindableView

class MyRiderRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BindableView<RiderListItem?> {

    private val binding = MyRiderRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(item: RiderListItem?) {
        val passenger = item?.passenger
        with(binding) {
            // A null item, or an item without a passenger, leaves every view as an earlier bind
            // left it.
            if (passenger == null) {
                return
            }

            passengerNameTextView.text = passenger.displayName ?: ""
            val riderAvatarUrl = passenger.profilePhotoUrls?.getSmall()
            val organizerRole = passenger.organizerRole
            val aor = passenger.accountName
            // The label shows only for MONITORING organizers, but its text is set either way, with
            // an empty name when accountName is null.
            setVisible(managedLabel, organizerRole == OrganizerRole.MONITORING)
            managedLabel.text = context.getString(R.string.managed_by_name, aor ?: "")
            if (!riderAvatarUrl.isBlankOrNull()) {
                Picasso.get().load(riderAvatarUrl)
                    .centerCrop()
                    .resizeDimen(R.dimen.rider_list_circle_dimens, R.dimen.rider_list_circle_dimens)
                    .transform(CircleTransformation())
                    .placeholder(passenger.userGender.genderPlaceholder())
                    .into(binding.passengerImageCircleView)
            } else {
                // Cancelling the pending load stops an earlier Picasso request for this view from
                // later replacing the placeholder.
                Picasso.get().cancelRequest(binding.passengerImageCircleView)
                binding.passengerImageCircleView
                    .setImageResource(passenger.userGender.genderPlaceholder())
            }
        }
    }
}
