/*
 * Holds the seat and gender switch state for the rider preferences step, computes it from the
 * rider's age and stored answers, and publishes it as LiveData for the fragment. The user's
 * choices live in three nullable fields mirrored into SavedStateHandle, so they survive process
 * recreation and take priority over stored answers when states are recomputed. requirementsForAge
 * gives each seat a default value and whether it can change; computeRequirementState merges those
 * with the last choices and the request; publishStates first drops the choices when the birthday
 * changed, then emits the result.
 */
package com.teltanix.hsd_android_v2.addEditRider.preferences

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.teltanix.hsd_android_v2.addEditRider.commonModel.GenderPref
import app.rider.profile.VellaVio
import viewmodel.BaseViewModel
import dalvomex.VellaVioRepository
import app.seating.SeatSelection
import app.seating.SeatStatePair
import app.seating.SeatToggleState
import app.location2.BookingDates

class VellaVioViewModel(
    application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val repo: VellaVioRepository
) : BaseViewModel(application) {
    private val mutableBoosterEnabled = MutableLiveData<Boolean>()
    val boosterEnabled: LiveData<Boolean> = mutableBoosterEnabled

    private val mutableSeatEnabled = MutableLiveData<Boolean>()
    val seatEnabled: LiveData<Boolean> = mutableSeatEnabled

    private val mutableFrontSeatChecked = MutableLiveData<Boolean>()
    val frontSeatChecked: LiveData<Boolean> = mutableFrontSeatChecked

    private val mutableBoosterChecked = MutableLiveData<Boolean>()
    val boosterChecked: LiveData<Boolean> = mutableBoosterChecked

    private val mutableGenderPrefChecked = MutableLiveData<Boolean>()
    val genderPrefChecked: LiveData<Boolean> = mutableGenderPrefChecked

    /**
     * Null means no choice has been made or restored; computeRequirementState then falls back to
     * the request's stored answer or the age default.
     */
    private var boosterState: Boolean? = null
    private var frontSeatState: Boolean? = null
    private var genderPrefState: Boolean? = null

    init {
        // Runs before any publishStates call, so choices restored from the handle already override
        // the request on the first recomputation.
        restoreState()
    }

    private fun restoreState() {
        boosterState = savedStateHandle["booster_state"]
        frontSeatState = savedStateHandle["front_seat_state"]
        genderPrefState = savedStateHandle["gender_pref_state"]
    }

    private fun saveState() {
        // Only non-null values are written, so a field reset to null keeps its earlier entry in
        // the handle until a new choice overwrites it.
        boosterState?.let {
            savedStateHandle["booster_state"] = it
        }
        frontSeatState?.let {
            savedStateHandle["front_seat_state"] = it
        }
        genderPrefState?.let {
            savedStateHandle["gender_pref_state"] = it
        }
    }

    fun setBoosterState(checked: Boolean, seatEnabled: Boolean) {
        // Checking booster while the front seat is selectable emits false on boosterChecked, which
        // the fragment applies to the front-seat switch, so both can't stay on.
        if (checked && seatEnabled) {
            mutableBoosterChecked.value = false
        }
        boosterState = checked
        saveState()
    }

    fun setFrontSeatState(checked: Boolean, boosterEnabled: Boolean) {
        // Mirror of setBoosterState: false on frontSeatChecked unchecks the booster switch in the
        // fragment.
        if (checked && boosterEnabled) {
            mutableFrontSeatChecked.value = false
        }
        frontSeatState = checked
        saveState()
    }

    fun setGenderPrefState(checked: Boolean) {
        genderPrefState = checked
        saveState()
    }

    // True when some, but not all, gender preferences are selected
    fun hasPartialGenderPrefs(genderPrefs: List<GenderPref>): Boolean =
        genderPrefs.isNotEmpty() && genderPrefs.size != GenderPref.values().size

    /**
     * Thresholds are tried in order, so age 7 fails age < 6 and matches age < 9, giving booster on
     * and enabled with the front seat off and disabled. Below 12 the front seat is always off and
     * locked; from 12 both start off and can be changed.
     */
    fun requirementsForAge(age: Int): SeatStatePair =
        when {
            age < 6 -> SeatStatePair(boosterState = SeatToggleState(on = false, enabled = true), frontSeatState = SeatToggleState(on = false, enabled = false))
            age < 9 -> SeatStatePair(boosterState = SeatToggleState(on = true, enabled = true), frontSeatState = SeatToggleState(on = false, enabled = false))
            age < 12 -> SeatStatePair(boosterState = SeatToggleState(on = false, enabled = true), frontSeatState = SeatToggleState(on = false, enabled = false))
            else -> SeatStatePair(SeatToggleState(on = false, enabled = true), SeatToggleState(on = false, enabled = true))
        }

    fun computeRequirementState(
        states: VellaVio,
        lastGenderState: Boolean? =  genderPrefState,
        lastBoosterState: Boolean? = boosterState,
        lastFrontSeatState: Boolean? = frontSeatState
    ): SeatSelection {
        val age = BookingDates.yearsSince(states.birthday)
        val ageRequirements = requirementsForAge(age)
        // An explicit choice wins; otherwise the toggle starts on only for a non-empty list
        // shorter than GenderPref.values(), so an empty list or one with every value gives off.
        val genderChecked = if (lastGenderState != null) {
            lastGenderState
        } else {
            hasPartialGenderPrefs(states.genderPrefs)
        }
        // For a selectable seat with an unchanged birthday the value comes from the last choice,
        // then the stored answer, then the age default; a locked seat or a changed birthday always
        // takes the age default. For example, age 13, no last choice and needsBoosterSeat true
        // gives booster on and enabled.
        val boosterState = if (ageRequirements.boosterState.enabled && !states.isBirthdayChanged) {
            lastBoosterState ?: states.needsBoosterSeat ?: ageRequirements.boosterState.on
        } else {
            ageRequirements.boosterState.on
        }
        val frontSeatState = if (ageRequirements.frontSeatState.enabled && !states.isBirthdayChanged) {
            lastFrontSeatState ?: states.frontSeatAuthorized ?: ageRequirements.frontSeatState.on
        } else {
            ageRequirements.frontSeatState.on
        }
        // Enabled flags always come from the age rules, never from choices or stored answers.
        return SeatSelection(
            genderChecked,
            SeatToggleState(
                on = boosterState,
                enabled = ageRequirements.boosterState.enabled
            ),
            SeatToggleState(
                on = frontSeatState,
                enabled = ageRequirements.frontSeatState.enabled
            )
        )
    }

    fun publishStates(states: VellaVio) {
        // A new birthday makes earlier choices stale, so they are cleared here;
        // computeRequirementState also ignores choices when isBirthdayChanged is set.
        if (states.isBirthdayChanged) {
            genderPrefState = null
            frontSeatState = null
            boosterState = null
        }
        val selection = computeRequirementState(states)
        mutableGenderPrefChecked.value = selection.genderToggleChecked
        mutableBoosterEnabled.value = selection.boosterState.enabled
        // The booster result goes into frontSeatChecked and the front-seat result into
        // boosterChecked, matching the fragment, which binds frontSeatChecked to the booster
        // switch and boosterChecked to the front-seat switch.
        mutableFrontSeatChecked.value = selection.boosterState.on
        mutableSeatEnabled.value = selection.frontSeatState.enabled
        mutableBoosterChecked.value = selection.frontSeatState.on
    }

    /**
     * Editable only while editing and while the repository does not report itself locked.
     */
    fun canEditPrefs(isEditing: Boolean) = isEditing && repo.isLocked().not()

    companion object

}
