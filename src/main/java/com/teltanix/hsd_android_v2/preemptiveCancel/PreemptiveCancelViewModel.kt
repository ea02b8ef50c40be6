/*
 * Reads the JSON trip list placed in the fragment arguments, decodes it with Gson and has the
 * repository map it into ScheduledTripItem values that the dialog observes through trips.
 */
package com.teltanix.hsd_android_v2.preemptiveCancel

import android.app.Application
import androidx.hilt.Assisted
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.google.gson.reflect.TypeToken
import app.schedule.time.ScheduledTripItem
import cancel.PreemptiveCancelRepository
import us.cylevik.client.data.Trip
import us.cylevik.client.gson.EmptyGsonHolder
import viewmodel.BaseViewModel

class PreemptiveCancelViewModel @ViewModelInject constructor(
    application: Application,
    @Assisted private val handle: SavedStateHandle,
    private val mapper: PreemptiveCancelRepository
) : BaseViewModel(application) {

    private val mutableTrips = MutableLiveData<List<ScheduledTripItem>>()
    val trips: LiveData<List<ScheduledTripItem>> = mutableTrips
    /**
     * Leaves trips unset, so the dialog stays empty, when the argument is missing or decodes to
     * null. It assigns the value directly, so it must be called on the main thread.
     */
    fun loadTrips() {
        val tripsJson = handle.get<String>(ARG_TRIPS) ?: return
        val trips = EmptyGsonHolder.gson.fromJson<List<Trip>>(tripsJson, TripListType().type)
            ?: return
        mutableTrips.value = mapper.map(trips)
    }

    // Keeps the generic list type for Gson
    class TripListType : TypeToken<List<Trip>>()

    companion object {
        const val ARG_TRIPS = "trips"
    }
}
