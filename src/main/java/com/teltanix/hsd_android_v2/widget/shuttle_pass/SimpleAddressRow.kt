/*
 * An info-window row that shows a point's rider group name, address and time, with an optional
 * time colour and an image. setData fills the texts first and then calls setImage. setImage
 * prefers a remote image URL loaded through Picasso and falls back to a drawable resource.
 */
package com.teltanix.hsd_android_v2.widget.shuttle_pass

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.ShuttlePassAddressRowBinding
import com.squareup.picasso.Picasso
import helpers.ImageTransformation
import points.PointDisplayData
import text.StringUtils
import views.InfoWindow

class SimpleAddressRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), InfoWindow<PointDisplayData?> {

    private val binding = ShuttlePassAddressRowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun setImage(pointDisplayData: PointDisplayData?) {
        if (pointDisplayData == null) return
        // A non-empty URL wins; otherwise imageRes is used unless it is -1, and with neither the
        // view keeps its current image.
        if (!StringUtils.isEmpty(pointDisplayData.imageUrl)) {
            Picasso.get()
                .load(pointDisplayData.imageUrl)
                .transform(ImageTransformation())
                .into(binding.image)
        } else if (pointDisplayData.imageRes != -1) {
            // Cancels any pending Picasso load into this view, so an earlier URL request cannot
            // replace the resource image when it finishes.
            Picasso.get().cancelRequest(binding.image)
            binding.image.setImageResource(pointDisplayData.imageRes)
        }
    }

    override fun setData(pointDisplayData: PointDisplayData?) {
        if (pointDisplayData == null) return
        binding.riderGroupName.text = pointDisplayData.riderGroupName
        binding.address.text = pointDisplayData.address
        binding.time.text = pointDisplayData.time
        // -1 means keep the current text colour; any other value is a colour resource id resolved
        // through ContextCompat.
        if (pointDisplayData.timeColor != -1) {
            binding.time.setTextColor(ContextCompat.getColor(context, pointDisplayData.timeColor))
        }

        setImage(pointDisplayData)
    }
}
