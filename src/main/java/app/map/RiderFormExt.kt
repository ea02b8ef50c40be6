/*
 * View, gender and time-zone helpers for rider forms. Zone handling goes through
 * BookingDates.toZone: toTimeZone keeps the instant, while fromLocalDate keeps the date and clock
 * fields and moves the instant.
 */
package app.map

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import app.location2.BookingDates
import com.teltanix.hsd_android_v2.R
import org.joda.time.DateTime
import us.cylevik.client.data.UserGender

/** Ignores further taps on the view for [delayMs], so one tap does not run its action twice. */
fun View.preventDoubleClick(delayMs: Long = 500) {
    isClickable = false
    postDelayed({ isClickable = true }, delayMs)
}

/** Scrolls to the end once the layout has settled (after views were just shown). */
fun ScrollView.scrollToBottomDelayed(delayMs: Long = 200) {
    // The delay lets newly shown views be measured before the scroll to the end.
    postDelayed({ fullScroll(View.FOCUS_DOWN) }, delayMs)
}

/**
 * Sets the start margin in pixels. A view whose params carry no margins is left alone.
 */
fun View.setStartMargin(px: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.marginStart = px
        // Reassigning the params requests a new layout, so the margin change shows.
        layoutParams = it
    }
}

/** The avatar of a rider without a photo. */
fun getGenderIcon(gender: UserGender?): Int = (gender ?: UserGender.NON_BINARY).genderPlaceholder()

/**
 * Returns the gender's label text. A null gender gives an empty string.
 */
fun Context.getGenderLabel(gender: UserGender?): String = when (gender) {
    UserGender.MALE -> getString(R.string.age_and_grade_male)
    UserGender.FEMALE -> getString(R.string.age_and_grade_female)
    UserGender.NON_BINARY -> getString(R.string.non_binary)
    null -> ""
}

/** The same instant shown in the rider's time zone (the device's when it has none). */
fun DateTime.toTimeZone(timeZoneName: String?): DateTime = BookingDates.toZone(this, timeZoneName)

/** The same calendar date and time of day, taken in the rider's time zone. */
fun DateTime.fromLocalDate(timeZoneName: String?): DateTime = withZoneRetainFields(toTimeZone(timeZoneName).zone)
