/*
 * Tracks how far the user has got through the sign-up pages, checks the whole form page by page,
 * and sends the organizer request. furthestPage only grows through onPageChanged, and canGoTo lets
 * the dots open pages up to it. submit runs in the view's lifecycle scope, so the request is
 * cancelled along with the view.
 */
package presentation

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import app.api.RestServiceV1
import app.core.DataSyncManager
import app.resources.AnimationPrefs
import app.map.displayMessage
import app.map.showLongToast
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.form.FormActivity
import contract.SignUpView
import kotlinx.coroutines.launch
import model.SignUpUser
import signup.SignUpFormModel
import us.cylevik.client.data.OrganizerRequest

/** The sign-up form's steps and its submission (POST organizers). */
class SignUpPresenter {

    /** The furthest page the user has reached. */
    private var furthestPage = 0

    /** A failed check names the page to show ([currentItem]) and the page whose error to show. */
    class Validation(val isValid: Boolean, val errorPage: Int = -1, val currentItem: Int = -1)

    fun onPageChanged(page: Int) {
        /**
         * Going back never lowers furthestPage, so pages already reached stay reachable.
         */
        if (page > furthestPage) furthestPage = page
    }

    /** A page can be opened by its dot once the user has reached it. */
    fun canGoTo(index: Int) = index <= furthestPage

    @StringRes
    fun getNextButtonText(lastPage: Boolean): Int = if (lastPage) R.string.entry_sign_up else R.string.sign_up_next

    /** Checks every page's fields in page order; the first failing page is the one shown. */
    fun validateSignUp(model: SignUpFormModel, user: SignUpUser): Validation {
        // For example, a valid name with a bad phone gives page 1, even when the password is also
        // bad.
        val page = when {
            !model.isFirstNameValid(user.firstName) || !model.isLastNameValid(user.lastName) -> 0
            !model.isEmailValid(user.email) || !model.isPhoneValid(user.phone) -> 1
            !model.isAddressValid(user.address) -> 2
            !model.isPasswordValid(user.password) -> 3
            else -> return Validation(true)
        }
        return Validation(false, page, page)
    }

    /**
     * Creates the organizer; the view keeps the new account and session, then the account's data
     * is synced (the screen waits for those syncs). A failure shows the server's message.
     */
    fun <A> submit(user: SignUpUser, view: A) where A : FormActivity<*, *, *>, A : SignUpView {
        // The request takes its fields in this order: first and last name, e-mail, password,
        // address, phone.
        val request = OrganizerRequest(user.firstName, user.lastName, user.email, user.password, user.address, user.phone)
        view.lifecycleScope.launch {
            try {
                // api!! throws when there is no api, and the catch handles that like a server
                // error.
                val response = RestServiceV1.getOrCreateInstance(view.applicationContext).api!!.createOrganizer(request)
                view.onOrganizerAccount(response.organizer, response.accounts?.firstOrNull())
                // the terms stored before the account existed read as unaccepted; the sync below stores the account's
                AnimationPrefs.saveTermsOfUse(null, view)
                DataSyncManager.forceSyncAll(view.applicationContext)
            } catch (e: Exception) {
                // The button's progress is turned off only here, on failure.
                view.getActionButton().setProgressVisible(false)
                view.showLongToast(e.displayMessage(view))
            }
        }
    }
}
