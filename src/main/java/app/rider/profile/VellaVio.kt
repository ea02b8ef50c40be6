package app.rider.profile

import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import org.joda.time.DateTime

/**
 * a subset of additional rider preferences apart from RiderProfile
 * @birthday the rider's birthday
 * @genderPrefs a list of rider desired driver genders.
 */
class VellaVio constructor(
    val birthday: DateTime?,
    val needsBoosterSeat: Boolean?,
    val frontSeatAuthorized: Boolean?,
    val genderPrefs: List<GenderPref>,
    private val birthdayChanged: Boolean) {

    /**
     * Exposes whether the birthday was edited, which the nullable birthday alone cannot tell.
     */
    val isBirthdayChanged: Boolean get() = birthdayChanged
}
