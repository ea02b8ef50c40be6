/*
 * On construction it logs an analytics event, then reads the driver JSON from the saved state,
 * parses it into a Driver and maps it to a DriverBioInfo. The result is published once through a
 * read-only LiveData that DriverBioActivity observes.
 */
package com.teltanix.hsd_android_v2.tripDetails.bio

import ride.analytics.RideAnalytics
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import bioinfo.DriverBioInfo
import biomapper.DriverBioMapper
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import app.core.EditTypeGsonConfig
import us.cylevik.client.data.Driver
import viewmodel.BaseViewModel

class DriverBioViewModel @Inject constructor(
    application: Application,
    private val handle: SavedStateHandle,
    mapper: DriverBioMapper
) : BaseViewModel(application) {

    /**
     * Only this class writes the value; callers get the read-only view through getDriver.
     */
    private val mutableDriver = MutableLiveData<DriverBioInfo>()
    private val driver: LiveData<DriverBioInfo> = mutableDriver

    init {
        RideAnalytics.trackCareDriverProfile(
            appContext(),
            false
        )
        // The value is set synchronously in init, so an observer attached later receives it
        // immediately.
        val target = mapper.map(loadAssignedDriver())
        mutableDriver.value = target
    }

    private fun loadAssignedDriver(): Driver {
        val driverKey = "assigned_driver"
        // A missing extra throws IllegalArgumentException, failing view model creation.
        val assignedDriver = requireNotNull(handle.get<String>(driverKey)) {
            "DriverBioActivity requires the driver to be passed in. " +
                    "Please use the createIntent() method."
        }
        // Writing the string back keeps it in the handle's saved state.
        handle.set(driverKey, assignedDriver)
        // The TypeToken supplies the Driver type to Gson; the !! throws if Gson returns null.
        return EditTypeGsonConfig.gson.fromJson<Driver>(assignedDriver, object : TypeToken<Driver>() {}.type)!!
    }

    fun getDriver(): LiveData<DriverBioInfo> {
        return driver
    }

    companion object

}
