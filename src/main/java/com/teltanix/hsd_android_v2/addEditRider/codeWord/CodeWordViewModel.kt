/*
 * Holds the code word shown on the step and checks an entry before it is submitted.
 */
package com.teltanix.hsd_android_v2.addEditRider.codeWord

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel

/** The secret-code-word step: the word restored from the wizard and whether an entry can be submitted. */
class CodeWordViewModel(application: Application) : BaseViewModel(application) {
    private val secretCodeWordMutable = MutableLiveData<String>()
    val secretCodeWord: LiveData<String> = secretCodeWordMutable

    fun restoreCode(code: String?) {
        // A null code leaves the current value as it is instead of clearing it.
        code?.let { secretCodeWordMutable.value = it }
    }

    /**
     * Empty or whitespace-only entries are rejected; anything else passes.
     */
    fun isCodeValid(code: String): Boolean = code.isNotBlank()
}
