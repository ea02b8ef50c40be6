/*
 * Runs a five-page sign-up form in a ViewPager and gathers each page's values into one SignUpUser,
 * which the presenter checks and submits when the form completes. Page changes update a bar of
 * progress dots and the action button's text, and tapping a dot jumps to a page if the presenter
 * allows it. On the last page the action button stays hidden until TermsOfUseFragment reports the
 * terms were scrolled to the end. After submission, local sync broadcasts are watched; once none
 * of the five tracked syncs is in progress, the button shows success and MainActivity is opened.
 */
package com.teltanix.hsd_android_v2.signUp.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import ride.analytics.RideAnalytics
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.form.BaseFormFragment
import com.teltanix.hsd_android_v2.form.FormActivity
import contract.SignUpView
import app.binding.SignUpActivityBinding
import forms.FormListener
import model.SignUpUser
import app.extensions.intOrZero
import org.joda.time.DateTime
import presentation.SignUpPresenter
import signup.SignUpFormModel
import app.resources.AnimationPrefs
import app.resources.SettingsManager
import steps.FragmentStep
import app.location2.ViewUtils
import app.map.hide
import app.map.show
import us.cylevik.client.data.Account
import us.cylevik.client.data.Organizer
import us.cylevik.client.data.User
import us.cylevik.client.data.UserState
import us.cylevik.client.util.StringCipher
import us.cylevik.common.view.ButtonWithProgressView
import us.cylevik.common.view.progress.ProgressDot
import app.core.AppPreferenceStore
import app.core.DataSyncManager

class SignUpActivity : FormActivity<SignUpView, SignUpPresenter, FormListener>(), View.OnTouchListener, SignUpView,
        FormListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SignUpActivityBinding.inflate(layoutInflater) }
    /**
     * The same instance is filled page by page in saveFragmentData and is the object passed to
     * presenter.submit.
     */
    private val user = SignUpUser()
    override val formModel = SignUpFormModel()
    /**
     * -1 means no page has been selected yet, so the first onPageSelected call always takes the
     * forward branch.
     */
    private var currentPage: Int = -1
    /**
     * Set only by showTermsView; once true, updateTermsVisibility keeps the action button visible
     * on the last page.
     */
    private var termsScrolled = false

    override fun getActionButton(): ButtonWithProgressView = binding.formNextBtn

    override fun getViewPager(): ViewPager = binding.formVp

    /**
     * The array index is the page index used by the progress dots, validation and canGoTo; any
     * index from 4 up gets the terms page.
     */
    override fun createPageDefinitions(): Array<FragmentStep> = Array(5) { pageIndex ->
        when (pageIndex) {
            0 ->  FragmentStep(FirstLastNameFragment::class.java.name)
            1 ->  FragmentStep(EmailPhoneFragment::class.java.name)
            2 ->  FragmentStep(AddressFragment::class.java.name)
            3 ->  FragmentStep(PasswordFragment::class.java.name)
            else -> FragmentStep(TermsOfUseFragment::class.java.name)
        }
    }

    override fun init() {
        super.init()
        setSupportActionBar(binding.formToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getActionButton().setAllCaps(false)
        binding.signUpProgressTabBar.setDotTouchListener(this)
        // Posted to the pager's message queue, so the first-page notification runs after init has
        // returned rather than during it.
        getViewPager().post { goToFirstPage(this) }

        DataSyncManager.syncTermsOfUse(applicationContext)
    }

    override fun registerSyncReceiver() {
        val filAccount = IntentFilter().apply {
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.accountSynced")
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.locationsSynced")
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.availabilityStatusSynced")
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.passengersSynced")
            addAction("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.caregiverInvitesSynced")
        }

        // Only in-process local broadcasts reach syncReceiver; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver, filAccount)
    }

    override fun onFormComplete() {
        ViewUtils.hideKeyboard(getActionButton())
        // On failure validateUser may move the pager to the error page, and nothing is recorded or
        // submitted.
        if (!validateUser(user)) return
        // Runs before submit, so the sign-up time and analytics event are stored even if the
        // submission later fails.
        recordSignUpTime()
        presenter.submit(user, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        try {
            // Any exception is only printed, so super.onDestroy always runs.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver)
        } catch(e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPageSelected(page: Int) {
        // Selecting the page already shown does nothing.
        if (page == currentPage) { return }

        // Moving back resets dots page+1 through the old page to state 0; moving forward from 1 to
        // 3 calls updateProgressRange(1, 2), so dots 1 and 2 take their fragments' stepIndex.
        if (page < currentPage) {
            binding.signUpProgressTabBar.setStateRange(page + 1, currentPage, 0)
        } else {
            updateProgressRange(currentPage, page - 1)
        }

        currentPage = page
        binding.signUpProgressTabBar.setProgressLineIndex(page)
        // With no adapter the count is 0, so the last-page check compares against -1 and is false
        // for any real page.
        updateNextButtonText(page == pagerAdapter?.count.intOrZero() - 1)
        presenter.onPageChanged(page)

        currentPage = page

        updateTermsVisibility(page)
        notifyPageShown(page)
    }

    /**
     * Press or drag shrinks the dot to 70% in 50 ms, and release restores it and counts as a
     * click; the listener is attached through setDotTouchListener, so v is expected to be a
     * ProgressDot.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                v.animate().scaleX(0.7f).scaleY(0.7f).setDuration(50).start()
                true
            }

            MotionEvent.ACTION_UP -> {
                v.animate().scaleX(1f).scaleY(1f).setDuration(50).start()
                onDotClicked(v as ProgressDot)
                true
            }

            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Stores the organizer, its auth params and the account; checkAvailabilityAndProceed later
     * reads the organizer back through AppPreferenceStore.getOrganizer.
     */
    override fun onOrganizerAccount(organizer: Organizer?, account: Account?) {
        AppPreferenceStore.setOrganizer(organizer, this)
        StringCipher.storeAuthParams(organizer?.authParams, this@SignUpActivity)
        AnimationPrefs.saveAccount(account, this)
    }

    /**
     * Called by TermsOfUseFragment after the terms are scrolled to the end. Swaps the terms prompt
     * group for the action button and keeps that state for later visits to the last page.
     */
    override fun showTermsView() {
        val termsView: View = binding.termsScrollGroup
        termsView.hide()
        getActionButton().show()
        termsScrolled = true
    }



    /**
     * The presenter decides validity. The pager jumps to currentItem and showError gets errorPage
     * only when both are set; a -1 in either returns false without moving.
     */
    private fun validateUser(user: SignUpUser): Boolean {
        val validation = presenter.validateSignUp(formModel, user)
        if (validation.isValid) return true

        if (validation.errorPage != -1 && validation.currentItem != -1) {
            getViewPager().currentItem = validation.currentItem
            showError(validation.errorPage)
        }

        return false
    }

    private fun recordSignUpTime() {
        RideAnalytics.trackAcceptedTerms(applicationContext)
        // One DateTime feeds both stored values, so the millis and the stored time always agree.
        val date = DateTime()
        AnimationPrefs.setSignUpTimeMillis(date.millis, applicationContext)
        AnimationPrefs.setSignUpTime(date, applicationContext)
    }

    override fun onPageValidated(fragment: BaseFormFragment<*>) {
        saveFragmentData(fragment)
    }

    override fun createPresenter() = SignUpPresenter()

    /**
     * Copies fields by fragment type; TermsOfUseFragment and any other type match no branch and
     * change nothing.
     */
    protected fun saveFragmentData(fragment: BaseFormFragment<*>?) {
        if (fragment == null) { return }

        val user = this.user
        when (fragment) {
            is FirstLastNameFragment -> {
                user.firstName = fragment.firstName; user.lastName = fragment.lastName
            }

            is EmailPhoneFragment -> {
                user.email = fragment.email; user.phone = fragment.phoneDigits
            }

            is AddressFragment -> user.address = fragment.addressText
            is PasswordFragment -> user.password = fragment.passwordText
        }
    }

    /**
     * Dots at or past the adapter's page count are ignored, e.g. index 5 with 5 pages.
     */
    private fun onDotClicked(dot: ProgressDot?) {
        if (dot == null) { return }
        val count = (getViewPager().adapter?.count).intOrZero()
        if (dot.index >= count) { return }

        // The current page's values are saved before leaving it, whatever its validation state,
        // and the presenter's canGoTo then decides whether to move.
        val frag = pagerAdapter?.getRegisteredFragment(getViewPager().currentItem) as? BaseSignUpFragment

        if (frag != null) {
            onPageValidated(frag)
        }

        if (presenter.canGoTo(dot.index)) {
            getViewPager().currentItem = dot.index
        }
    }

    protected fun updateNextButtonText(lastPage: Boolean) {
        getActionButton().setText(presenter.getNextButtonText(lastPage))
    }

    private fun openMainActivity(accountMissing: Boolean) {
        val main = Intent(this@SignUpActivity, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK leaves MainActivity as the only activity in the task, so Back
        // cannot return to sign-up.
        main.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        main.putExtra("com.teltanix.hsd_android_v2.mvp.ftue_riders_locations.view.AddRiderPromptActivity.showPrompt",
                accountMissing)
        this.startActivity(main)
    }

    private fun updateTermsVisibility(page: Int) {
        // Only the last page, before the terms have been scrolled, hides the action button behind
        // the terms prompt.
        if (isLastIndex(page) && !termsScrolled) {
            getActionButton().hide()
            binding.termsScrollGroup.show()
        } else {
            getActionButton().show()
            binding.termsScrollGroup.hide()
        }
    }

    /**
     * Does nothing when start is greater than end; a page with no registered fragment leaves its
     * dot unchanged.
     */
    private fun updateProgressRange(start: Int, end: Int) {
        if (start > end) { return }

        for (index in start..end) {
            val fragment = pagerAdapter?.getRegisteredFragment(index) as? BaseSignUpFragment
            if (fragment != null) {
                binding.signUpProgressTabBar.setDotState(index, fragment.stepIndex)
            }
        }
    }

    private fun scheduleAvailabilityCheck() {
        // checkAvailabilityAndProceed is the callback handed to showSuccess.
        getActionButton().showSuccess { checkAvailabilityAndProceed(this) }
    }

    /**
     * Any tracked sync still in progress makes a broadcast wait for a later one. Each broadcast
     * that arrives when none is in progress calls onSyncFinished again.
     */
    private val syncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                DataSyncManager.accountState == DataSyncManager.SyncState.SYNC_IN_PROGRESS
                    || DataSyncManager.locationsState == DataSyncManager.SyncState.SYNC_IN_PROGRESS
                    || DataSyncManager.availabilityState == DataSyncManager.SyncState.SYNC_IN_PROGRESS
                    || DataSyncManager.passengersState == DataSyncManager.SyncState.SYNC_IN_PROGRESS
                    || DataSyncManager.caregiverState == DataSyncManager.SyncState.SYNC_IN_PROGRESS -> return
            }

            onSyncFinished(this@SignUpActivity)
        }
    }

    companion object {
        private fun goToFirstPage(activity: SignUpActivity) {
            activity.notifyPageShown(0)
        }

        private fun onSyncFinished(activity: SignUpActivity) {
            activity.scheduleAvailabilityCheck()
        }

        private fun checkAvailabilityAndProceed(activity: SignUpActivity) {
            val zip = AppPreferenceStore.getZipCodeAvailability(activity.applicationContext)
            val org: User? = AppPreferenceStore.getOrganizer(activity.applicationContext)
            // Example: open zip and an active organizer with no caregiver invitations gives true;
            // a WAIT_LISTED organizer, a closed or missing zip, or pending invitations gives
            // false.
            val allowDashboard = (zip != null && zip.isOpen() && org != null && org.userState != UserState.WAIT_LISTED)
            val requireCaregiverInvite = SettingsManager.getInstance().hasCaregiverInvitations()
            activity.openMainActivity(allowDashboard && !requireCaregiverInvite)
        }
    }
}
