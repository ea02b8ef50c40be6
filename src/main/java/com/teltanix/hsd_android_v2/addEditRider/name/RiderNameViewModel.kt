/*
 * Holds the rider name screen's state: starting names, a button-enabled flag and a navigate
 * signal. The blank check in areNamesValid is kept apart from the digit check in submit. Only
 * submit raises an error dialog, through the inherited errorDialog.
 */
package com.teltanix.hsd_android_v2.addEditRider.name

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import com.teltanix.hsd_android_v2.R
import dialog.AlertDialogData
import app.providers.ResourceProvider
import app.map.countDigits
import app.map.isBlankOrNull

class RiderNameViewModel(
    application: Application,
    private val res: ResourceProvider
) : BaseViewModel(application) {

    private val enabledMutable = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = enabledMutable

    private val firstNameMutable = MutableLiveData<String>()
    val firstName: LiveData<String> = firstNameMutable

    private val lastNameMutable = MutableLiveData<String>()
    val lastName: LiveData<String> = lastNameMutable

    private val navigateMutable = MutableLiveData<Boolean>()
    val navigate: LiveData<Boolean> = navigateMutable

    private fun validateName(name: String): Boolean {
        // Any digit fails: "Jo3" has one digit, so an error dialog is posted and false is
        // returned.
        return if (name.countDigits() > 0) {
            errorDialog.value = AlertDialogData(
                title = res.getString(R.string.rider_info_incomplete),
                positiveButtonTitle = res.getString(R.string.ok),
                message = res.getString(R.string.numbers_in_name_error_msg)
            )
            false
        } else {
            true
        }
    }

    fun submit(
        firstName: String,
        lastName: String
    ) {
        // The first name is checked first, so if both names hold digits only one dialog is shown.
        if (!validateName(firstName)) return
        if (!validateName(lastName)) return
        // Set to true on every valid submit; LiveData emits again even though the value is the
        // same.
        navigateMutable.value = true
    }

    fun setInitialNames(
        firstName: String?,
        lastName: String?
    ) {
        // A null name leaves its LiveData unset, so observers receive nothing for it.
        if (firstName != null) firstNameMutable.value = firstName
        if (lastName != null) lastNameMutable.value = lastName
    }

    fun areNamesValid(
        firstName: String,
        lastName: String
    ): Boolean {
        // Whitespace-only input counts as missing.
        return !firstName.isBlankOrNull() && !lastName.isBlankOrNull()
    }
}
