/*
 * Shows one row of the location results list. Its layout is inflated into the view itself, the row
 * fills the parent's width, and the street address sits above the city and state of the bound
 * AddressInfo.
 */
package us.cylevik.common.locationChooser.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.address.AddressInfo
import app.ui.binding.LocationResultRowBinding
import us.cylevik.common.contract.BindableView

class LocationResultRowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BindableView<AddressInfo> {

    private val binding: LocationResultRowBinding = LocationResultRowBinding.inflate(
        LayoutInflater.from(context), this, true,
    )

    init {
        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: AddressInfo?) {
        // Null data returns early and leaves any earlier text in place, so a reused row keeps its
        // previous address.
        val model = data ?: return
        binding.run {
            header.text = model.streetAddress
            subHeader.text = model.cityState
        }
    }
}
