/*
 * Turns a rider's birthday and name into the content of the seat screen. updateForChild works out
 * the age in whole years and maps it to a SeatRequirement. For that requirement it builds the
 * header resource, the name-formatted description and the image, then publishes the item through
 * model, which the fragment observes. openStateLaws instead sets a modal web page model on the
 * inherited webView.
 */
package com.teltanix.hsd_android_v2.galreNo.preferences

import android.app.Application
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.teltanix.hsd_android_v2.R
import app.location2.BookingDates
import org.joda.time.DateTime
import app.providers.ResourceProvider
import rider.seat.SeatRequirement
import rider.seat.SeatRequirementItem
import us.cylevik.common.web.WebViewActivity
import viewmodel.BaseViewModel

class RiderBoosterSeatViewModel @ViewModelInject constructor(
    application: Application,
    private val res: ResourceProvider
) : BaseViewModel (application) {

    /**
     * Written only by updateForChild and exposed read-only as model.
     */
    private val mutableModel = MutableLiveData<SeatRequirementItem>()
    val model: LiveData<SeatRequirementItem>
        get() = mutableModel

    /**
     * For example, age 5 gives CAR_SEAT, 6 to 8 give BOOSTER_SEAT_REQUIRED, and 9 or more gives
     * BOOSTER_SEAT_OPTIONAL. Any negative age falls into CAR_SEAT.
     */
    private fun ageToRequirement(age: Int): SeatRequirement {
        return if (age < 6) SeatRequirement.CAR_SEAT
            else if (age < 9) SeatRequirement.BOOSTER_SEAT_REQUIRED
            else SeatRequirement.BOOSTER_SEAT_OPTIONAL
    }

    /**
     * Three exhaustive whens pick the header string id, the description formatted with childName,
     * and the image. Both booster cases share one image.
     */
    private fun buildSeatModel(requirement: SeatRequirement, childName: String): SeatRequirementItem {
        val headerId = when(requirement) {
            SeatRequirement.CAR_SEAT -> R.string.cg_seat_title_car_seat
            SeatRequirement.BOOSTER_SEAT_REQUIRED -> R.string.cg_seat_title_booster_required
            SeatRequirement.BOOSTER_SEAT_OPTIONAL -> R.string.cg_seat_title_booster_optional
        }

        val subHeader = when(requirement) {
            SeatRequirement.CAR_SEAT -> res.getFormattedString(R.string.cg_seat_description_car_seat, childName)
            SeatRequirement.BOOSTER_SEAT_REQUIRED -> res.getFormattedString(R.string.cg_seat_description_booster_required, childName)
            SeatRequirement.BOOSTER_SEAT_OPTIONAL -> res.getFormattedString(R.string.cg_seat_description_booster_optional, childName)
        }

        val imageId = when(requirement) {
            SeatRequirement.CAR_SEAT -> R.drawable.car_seat_silhouette
            SeatRequirement.BOOSTER_SEAT_REQUIRED, SeatRequirement.BOOSTER_SEAT_OPTIONAL -> R.drawable.booster_seat_silhouette
        }

        return SeatRequirementItem(headerId, subHeader, imageId, requirement)
    }

    /**
     * Builds a web view model with the state-laws title and shouldOpenAsModal set, then hands it
     * to webView, which BaseViewModel provides.
     */
    fun openStateLaws() {
        val viewModel = WebViewActivity.UiModel(
            "https://help.rides.example/en_us/state-laws-for-child-safety-seats",
            res.getString(R.string.state_laws),
            true,
            shouldOpenAsModal = true
        )

        webView.value = viewModel
    }

    fun updateForChild(birthday: DateTime?, displayName: String) {
        // Business logic rules.
        // < 6        car seat
        // 6 >= b < 9 booster
        // >= 9       booster optional
        val age = BookingDates.yearsSince(birthday)
        val requirement = ageToRequirement(age)

        val model = buildSeatModel(requirement, displayName)

        // Setting value must happen on the main thread, and each set triggers the fragment's
        // showSeatRequirement.
        mutableModel.value = model
    }
}
