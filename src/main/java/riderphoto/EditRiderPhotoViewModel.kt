/*
 * Turns the rider's photo source and name into one PhotoCard that the screen observes. Each call
 * replaces the card, and the FAQ link reuses the inherited caregiver-invite behaviour.
 */
package riderphoto

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.photo.PhotoCard
import app.photo.PhotoState
import caregiverinvite.CareGiverInviteViewModel
import com.teltanix.hsd_android_v2.R

/** The caregiver flow's rider-photo step: the rider's current photo, if any, under a header naming the rider. */
class EditRiderPhotoViewModel(application: Application) : CareGiverInviteViewModel(application) {
    private val modelMutable = MutableLiveData<PhotoCard>()
    val model: LiveData<PhotoCard> = modelMutable

    fun updateForRider(url: String?, bitmap: Bitmap?, name: String) {
        // Either a url or a bitmap makes the photo loaded; only when both are missing is the state
        // empty.
        val state = if (url == null && bitmap == null) PhotoState.EmptyPhotoState else PhotoState.LoadedPhotoState(url, bitmap)
        modelMutable.value = PhotoCard(getString(R.string.cg_rider_photo_header, name), state)
    }

    fun openPhotoFaq() = showFaq()
}
