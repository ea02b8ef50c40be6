/*
 * Publishes the photo state the step displays, taken either from what the wizard holds or from a
 * fresh pick.
 */
package com.teltanix.hsd_android_v2.addEditRider.photo

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.photo.PhotoState
import viewmodel.BaseViewModel

/** The rider-photo step: no photo yet, the photo the wizard already holds, or a newly picked one. */
class RiderPhotoViewModel(application: Application) : BaseViewModel(application) {
    private val photoStateMutable = MutableLiveData<PhotoState>()
    val photoState: LiveData<PhotoState> = photoStateMutable

    fun loadPhoto(bitmap: Bitmap?, url: String?) {
        // Only both null gives the empty state; a url alone or a bitmap alone gives a loaded state
        // carrying both values as passed.
        photoStateMutable.value = if (bitmap == null && url == null) PhotoState.EmptyPhotoState else PhotoState.LoadedPhotoState(url, bitmap)
    }

    fun selectPhoto(bitmap: Bitmap?) {
        // A null bitmap (nothing picked) keeps the current state; a new bitmap replaces any
        // earlier url.
        bitmap ?: return
        photoStateMutable.value = PhotoState.LoadedPhotoState(null, bitmap)
    }
}
