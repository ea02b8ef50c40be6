/*
 * Runs the login flow for LoginActivity. login validates the input, sets the loading flag and
 * launches a coroutine that creates a session, then loads and checks the user, ending by setting
 * loggedIn to true. Any exception in that coroutine goes to ErrorHandler, which resets the
 * session, reports the error and clears loading. refreshSession and checkStoredLogin offer shorter
 * routes to loggedIn for sessions that already exist.
 */
package com.teltanix.hsd_android_v2.login

import android.app.Application

import androidx.core.util.PatternsCompat
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.teltanix.hsd_android_v2.HSDParentApplication
import com.teltanix.hsd_android_v2.R

import ed.hsdApplication

import viewmodel.BaseViewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import dranebex.DranebexRepo

import auth.LoginRepository

import app.core.DatadogSdkUtil

import app.map.displayMessage
import app.map.errorCode
import app.map.errorDescription
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.SessionRequest
import us.cylevik.client.util.AppLog

import ride.analytics.RideAnalytics

import app.location2.IterableSync

class LoginViewModel @ViewModelInject constructor(
        application: Application,
        private val repo: LoginRepository,
        dranebexRepo: DranebexRepo
) : BaseViewModel(application) {

    /**
     * Only ever set to true in this class; the activity ignores false.
     */
    private val mutableLoggedIn = MutableLiveData<Boolean>()

    val loggedIn: LiveData<Boolean> = mutableLoggedIn

    private val dranebexRepo: DranebexRepo

    init {
        this.dranebexRepo = dranebexRepo
    }

    /**
     * Steps run in order: user fetch, home-location check, saving the organizer, session start,
     * login check, app-wide sync, then loading false and loggedIn true. A null user or organizer
     * throws NullPointerException at the !!, and a missing home location throws
     * IllegalStateException. Both end in ErrorHandler, so loggedIn is not set.
     */
    private suspend fun getUser() {
        val user = repo.getUser()
        val organizer = user?.organizer!!

        // Validate organizer
        if (!hasHomeLocation(organizer)) {
            val errorStr =
                    "There was an error logging in. Please contact support at " +
                        repo.getString(R.string.support_phone_number)
            throw IllegalStateException(errorStr)
        }

        repo.saveOrganizer(organizer)

        repo.startSession()

        dranebexRepo.verifyDranebexLogin()

        hsdApplication().let {
            RideAnalytics.trackLoggedIn(it)
            IterableSync.syncUser(organizer, true, it)
            DatadogSdkUtil.setUserDataAgain(it)
            HSDParentApplication.initLaunchDarkly(it)
            mutableLoading().setValue(false)
        }
        mutableLoggedIn.setValue(true)
    }

    private fun hasHomeLocation(organizer: Organizer): Boolean {
        val location = organizer.homeLocation
        // Logs the organizer's slug, phone and name before reporting failure; any non-null
        // location passes without further checks.
        if (location == null) {
            val logMsg = "Organizer with no home address logged in - " +
                    "Organizer slug: " + organizer.slug +
                    ", mobile_phone_number: " + organizer.mobilePhoneNumber +
                    ", name: " + organizer.firstName + " " + organizer.lastName
            AppLog.logError(logMsg)
            return false
        }
        return true
    }

    /**
     * No session leaves state unchanged. An expired session runs startSession but does not set
     * loggedIn here. A valid session sets loggedIn to true.
     */
    fun refreshSession() = with(repo) {
        if (hasSession) {
            if (isSessionExpired) {
                startSession()
            } else {
                mutableLoggedIn.setValue(true)
            }
        }
    }

    fun checkStoredLogin() {
        if (repo.hasStoredLogin) {
            mutableLoggedIn.setValue(true)
        }
    }

    fun login(
            email: String,
            password: String
    ) {
        if (!validateCredentials(email, password)) return

        mutableLoading().setValue(true)

        // Only the request gets the trimmed email; validation above ran on the untrimmed text.
        val username = email.trim()
        val sessionRequest = SessionRequest.getOrganizerSessionRequest(username, password)

        viewModelScope.launch(ErrorHandler(CoroutineExceptionHandler, this)) {
            // A null result is turned into an exception so it follows the same ErrorHandler path
            // as any other failure in this coroutine.
            if (repo.createSession(sessionRequest) == null) {
                throw IllegalStateException(R.string.error_server.toString())
            }
            getUser()
        }
    }

    fun validateCredentials(email: String, password: String): Boolean {
        // Email is checked first, so when both fields are bad only the email message is shown. A
        // whitespace-only password is not empty and passes.
        if (!PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()) {
            message.setValue(getString(R.string.login_email_error))
            return false
        }

        if (password.isEmpty()){
            message.setValue(getString(R.string.login_password_error))
            return false
        }

        return true
    }

    /**
     * Built with the CoroutineExceptionHandler key, so the launch in login treats it as that
     * coroutine's exception handler.
     */
    private class ErrorHandler(
        key: CoroutineContext.Key<*>,
        private val model: LoginViewModel
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(
                context: CoroutineContext,
                exception: Throwable
        ) = with(model) {
            repo.resetSession()

            // Exceptions without an error code are reported as -1.
            val errorCode = exception.errorCode() ?: -1
            val errorMessage = exception.errorDescription()
            RideAnalytics.trackLoginError(hsdApplication(), errorCode, errorMessage)

            model.message.setValue(exception.displayMessage(hsdApplication()))
            mutableLoading().setValue(false)
        }
    }

}
