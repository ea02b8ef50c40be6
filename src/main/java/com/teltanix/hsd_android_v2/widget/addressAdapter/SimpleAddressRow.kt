/*
 * A list row that shows one TripItem: group name, address, time and either a rider number or a
 * rider image. setData fills the text fields and then picks the rider number or the image.
 * setImage loads the image from a URL in label, or else uses rowIndex as a drawable resource. The
 * layout is inflated into the row itself, and the row fills its parent's width.
 */
package com.teltanix.hsd_android_v2.widget.addressAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.ShuttlePassAddressRowBinding
import app.location2.CircleTransform
import app.address.picker.TripItem
import com.squareup.picasso.Picasso
import app.map.hide
import app.map.isBlankOrNull
import app.map.setVisible
import app.map.show
import us.cylevik.common.contract.BindableView

class SimpleAddressRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), BindableView<TripItem> {
    /**
     * A non-blank label is loaded as an image URL with a circular crop; if not, a rowIndex other
     * than -1 is used as a resource id. If neither holds, the previous image stays.
     */
    private fun setImage(item: TripItem?) {
        if(item == null)
            return
        when {
            !item.label.isBlankOrNull() -> {
                Picasso.get().load(item.label)
                    .transform(CircleTransform())
                    .into(binding.riderImg)
            }
            item.rowIndex != -1 -> {
                // Any Picasso load still pending on this view is cancelled first, so an earlier
                // URL load cannot finish later and replace the resource image.
                Picasso.get().cancelRequest(binding.riderImg)
                binding.riderImg.setImageResource(item.rowIndex)
            }
        }
    }

    override fun reset() {
        super.reset()
        // setData only ever shows riderNumberTv and never hides it, so this hide is what clears a
        // rider number from the previous item.
        binding.riderNumberTv.hide()
    }

    override fun setData(item: TripItem?) {
        if(item == null)
            return

        binding.riderGroupName.text = item.groupName

        val address = item.address
        binding.address.text = address ?: ""
        // The address view is hidden when the address is null or blank, for example "   ".
        binding.address.setVisible(!item.address.isNullOrBlank())


        binding.time.text = item.time
        // A timeColor of -1 leaves the text color as it was; any other value is resolved as a
        // color resource.
        if(item.timeColor != -1) {
            binding.time.setTextColor(ContextCompat.getColor(context, item.timeColor))
        }

        // A rider number replaces the rider image when present
        if(item.secondaryText != null) {
            binding.riderNumberTv.text = item.secondaryText
            binding.riderNumberTv.show()
        } else {
            setImage(item)
        }
    }

    /**
     * Declared before the init block, so the layout is already inflated and attached to this row
     * when the layout params are set.
     */
    private val binding = ShuttlePassAddressRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
