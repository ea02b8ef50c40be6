/*
 * Holds the completed trip, which arrives as JSON, and turns it into a TripSummaryModel for the
 * details screen. On creation it publishes a first state built from the trip and any locally
 * stored template. It then asks the repository for a fresh template and, if one arrives, publishes
 * a second state that replaces the first. Each loadTrip call parses the trip again from the
 * SavedStateHandle, so each caller gets a new Trip object.
 */
package com.teltanix.hsd_android_v2.tripDetails.detailsCompleted

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.scheduleAgain.ScheduleAgainDialogFragment
import com.teltanix.hsd_android_v2.tripDetails.detailsCompleted.scheduleAgain.ScheduleAgainHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import viewmodel.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.completedtrip.TripSummaryMapper
import app.completedtrip.CompletedRideDetailsRepo
import app.tripsummary.TripSummaryModel
import app.tripsummary.TripSummaryInput
import app.core.EditTypeGsonConfig
import us.cylevik.client.data.Trip

@HiltViewModel
class CompletedRideDetailsViewModel @Inject constructor(
    app: Application,
    private val handle: SavedStateHandle,
    private val mapper: TripSummaryMapper,
    private val repo: CompletedRideDetailsRepo
) : BaseViewModel(app) {

    private val mutableState = MutableLiveData<TripSummaryModel>()
    val state: LiveData<TripSummaryModel> = mutableState

    init {
        // Throws if the trip argument is missing, so the view model cannot be created without it.
        val trip = loadTrip()

        // initial map
        viewModelScope.launch {
            // The first state uses the stored template; refreshRepeatingSection then fetches it and may replace this state later.
            val template = trip.tripTemplateId?.let { repo.getTripTemplateFromDb(it) }
            // With no tripTemplateId, the template is null and the mapper works from the trip
            // alone.
            mutableState.value = mapper.map(
                TripSummaryInput(
                    trip = trip,
                    template = template
                )
            )
        }
        // refresh repeating
        trip.tripTemplateId?.let { refreshRepeatingSection(it) }
    }

    fun buildScheduleAgainModel(
        trip: Trip = loadTrip()
    ): ScheduleAgainDialogFragment.UiModel {
        // The request key must match the one the fragment listens on, or the picked date never
        // reaches it.
        return ScheduleAgainHelper.createUiModel(
            trip,
            "request_key_schedule_again",
            appContext()
        )
    }

    fun loadTrip(): Trip {
        val argJson: String? = handle.get(COMPLETED_TRIP)
        val json = requireNotNull(argJson) {
            "COMPLETED_TRIP not found. Must use Fragment.newInstance() method to pass in trip."
        }
        // keep the trip json in the saved state
        handle[COMPLETED_TRIP] = json
        val typeToken = object : TypeToken<Trip>() {}
        // The TypeToken carries the full Trip type to Gson's fromJson.
        return EditTypeGsonConfig.gson.fromJson(json, typeToken.type)
    }

    private fun refreshRepeatingSection(id: Int) {
        viewModelScope.launch {
            // runCatching swallows any exception from the repository or the mapper. A null
            // template returns early, so the first state stays as it is.
            runCatching {
                val freshTemplate = repo.getTripTemplate(id) ?: return@launch
                val trip = loadTrip()
                mutableState.value = mapper.map(TripSummaryInput(trip, freshTemplate))
            }
            // failures are ignored
        }
    }

    companion object {
        /**
         * Key shared by the fragment's arguments and the SavedStateHandle lookup in loadTrip.
         */
        const val COMPLETED_TRIP = "completed_trip"
    }
}
