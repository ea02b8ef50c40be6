/*
 * Inflates a place-list row into this frame and keeps its one title TextView, styled with the
 * regular font. setItem passes the place's address through formatAddress, which strips a trailing
 * US country suffix before the text is shown. setTextColor only changes the title.
 */
package us.cylevik.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.teltanix.hsd_android_v2.R.layout as Layout2
import app.resources.ResourceIds
import app.location2.Fonts
import us.cylevik.common.model.PlacesModel

class PlacesAdapterLayout : FrameLayout {
    private val titleView: TextView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(Layout2.adapter_place_list, this, true)

        // The lookup only succeeds because the inflate above attached the row to this view.
        titleView = findViewById(ResourceIds.PlaceAdapterTitleTextView)

        titleView.setTypeface(Fonts.getProximaRegular(context))
    }

    fun setItem(place: PlacesModel) {
        // A null address becomes an empty string, which formatAddress returns unchanged.
        val address = place.address.orEmpty()

        titleView.setText(formatAddress(address))
    }

    fun setTextColor(color: Int) {
        titleView.setTextColor(color)
    }

    companion object AddressFormatter {
        // Cuts the address off at the trailing country part
        fun formatAddress(placeDescription: String): String {
            // Everything from the first match onward is dropped: "1 Main St, Springfield, IL,
            // United States" becomes "1 Main St, Springfield, IL".
            val unitedStatesIndex = placeDescription.indexOf(", United States")
            val res = if (unitedStatesIndex != -1) {
                placeDescription.substring(0, unitedStatesIndex)
            } else {
                placeDescription
            }

            // The second check runs on the already cut text, so "10 Elm Rd, Boston, MA 02101, USA"
            // becomes "10 Elm Rd, Boston, MA 02101", and an address with neither suffix is
            // returned unchanged.
            val usaIndex = res.indexOf(", USA")

            return if (usaIndex != -1) {
                res.substring(0, usaIndex)
            } else {
                res
            }
        }
    }
}
