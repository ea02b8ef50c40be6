/*
 * Derives a rider's booster and front-seat flags from a birthday, comparing it with the stored
 * one.
 */
package validation

import app.location2.BookingDates
import org.joda.time.DateTime
import profile.BirthdayChange

/**
 * The seat toggles for a birthday, by the app's age rules (under 6 a car seat, 6 to 8 a booster,
 * from 12 the front seat). An unchanged birthday keeps the rider's own choices where the age allows them.
 */
object BirthdayRules {
    fun compute(birthday: DateTime?, originalBirthday: DateTime?, requiresBooster: Boolean, requiresFrontSeat: Boolean): BirthdayChange? {
        // No birthday gives no change.
        birthday ?: return null
        val age = BookingDates.yearsSince(birthday)
        // A rider with no stored birthday counts as changed; isEqual compares instants.
        val changed = originalBirthday == null || !birthday.isEqual(originalBirthday)
        // A changed birthday sets the booster by age alone, so age 7 gives true and age 9 gives
        // false; an unchanged one keeps requiresBooster.
        val booster = if (changed) age in 6..8 else requiresBooster
        // Needs all three: age 12 or more, an unchanged birthday and requiresFrontSeat, so any
        // changed birthday clears it.
        val frontSeat = age >= 12 && !changed && requiresFrontSeat
        return BirthdayChange(BirthdayChange.AgeRestriction(frontSeat), BirthdayChange.Flags(male = true, age = booster))
    }
}
