/*
 * Runs a paged form that adds a new rider or edits an existing one, with each pager page backed by
 * a form fragment and one shared RiderForm holding the answers. When a page is saved,
 * savePageToForm copies that fragment's fields into riderForm. In edit mode, populateFragment
 * copies them back the first time each fragment is shown. onPageSelected drives the per-page UI:
 * the next button style, the disclaimer text and the expanded or collapsed constraint layout.
 * Emergency contacts sit on a run of consecutive pages, and each page's slot in the form is its
 * position within that run.
 */
package com.teltanix.hsd_android_v2.addRider.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.google.gson.reflect.TypeToken
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addRider.fragment.AddRiderNameFragment
import com.teltanix.hsd_android_v2.addRider.fragment.AddRiderPhotoFragment
import com.teltanix.hsd_android_v2.addRider.fragment.AgeGenderNumberFragment
import com.teltanix.hsd_android_v2.addRider.fragment.BoosterAndFrontSeatFragment
import com.teltanix.hsd_android_v2.addRider.fragment.EmergencyContactFragment
import com.teltanix.hsd_android_v2.addRider.fragment.SecretCodeWordFragment
import com.teltanix.hsd_android_v2.form.BaseFormFragment
import com.teltanix.hsd_android_v2.form.FormActivity
import c7.AddRiderView
import b7.AddRiderPresenter
import c8.RiderForm
import eh.AppConfig
import hi.FontApplier
import hi.LinkOpener
import hi.ScreenUtils
import hi.TextHelper
import dialog.AlertDialogBuilder
import ma.AppGuard
import o7.AddRiderHost
import org.joda.time.DateTime
import p7.ActivityAddRiderFormBinding
import ph.fadeOut
import app.map.lazyColor
import app.map.lazyDimen
import ph.toDateTime
import us.cylevik.client.data.EmergencyContact
import us.cylevik.client.data.Passenger
import us.cylevik.client.data.UserGender
import us.cylevik.common.view.ButtonWithProgressView
import vh.FormValidator
import yg.AgeGroups
import z6.AgeDefaults
import zg.JsonMapper

class AddRiderFormActivity :
    FormActivity<AddRiderView, AddRiderPresenter, AddRiderHost>(),
    AddRiderHost,
    AddRiderView {

    /**
     * Inflated on first access with no locking, so it must first be touched on the main thread;
     * onCreate does this through setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAddRiderFormBinding.inflate(layoutInflater)
    }

    /**
     * Only onRequestPermissionsResult writes this, and it only ever posts true; a denied request
     * posts nothing.
     */
    private val permissionResult = MutableLiveData<Boolean>()
    /**
     * loadPassengerToEdit replaces this whole object, while the save and populate paths change its
     * fields in place.
     */
    @Volatile
    private var riderForm: RiderForm = RiderForm()

    /**
     * Decoded from the launching intent in edit mode; getGender prefers its gender over the
     * form's.
     */
    private var editingPassenger: Passenger? = null
    private var editing = false
    /**
     * Set on the age page when a birthday has been picked, and read when the next page (the
     * booster page) is shown to refresh its toggles.
     */
    private var boosterPending = false

    /**
     * Both sets are cloned from the same container in init, and the expanded one differs only in
     * making footerText visible; updateDisclaimer animates between them.
     */
    private val expandedConstraints = ConstraintSet()
    private val collapsedConstraints = ConstraintSet()
    private val animationTransition: Transition = AutoTransition().setDuration(150)
    /**
     * Time of the last accepted click, shared by the next, back and disclaimer handlers.
     */
    private var lastClickTime = 0L

    /**
     * Colours and sizes resolve lazily on first use, after the activity has a context.
     */
    private val whiteColor by lazyColor(android.R.color.white)
    private val primaryTextColor by lazyColor(R.color.text_primary)
    private val secondaryTextColor by lazyColor(R.color.text_secondary)
    private val xsmTextSize by lazyDimen(R.dimen.font_size_XSM)
    private val contactTextSize by lazyDimen(R.dimen.font_size_MED_SM)
    private val disclaimerTextSize by lazyDimen(R.dimen.font_size_MED_SM)
    private val actionButtonTextSize by lazyDimen(R.dimen.action_button_text_size)

    fun getPermissionResult(): LiveData<Boolean> = permissionResult

    /**
     * Hiding the keyboard wins over clearing focus; focus is cleared only when the presenter wants
     * an error shown for the fragment's current validity.
     */
    private fun updateFormHints(page: Int) {
        val fragment = currentFragment ?: return
        val shouldHide = presenter.shouldHideKeyboard(page)
        val shouldShowError = presenter.shouldShowError(page, fragment.isFormValid)
        when {
            shouldHide -> FontApplier.hideKeyboard(binding.parentContainerRider)
            shouldShowError -> FontApplier.clearFocus(this)
        }
    }

    /**
     * Accepts a click only if more than 500 ms have passed since the last accepted one, and only
     * accepted clicks reset the timer. For example, a tap at 1000 is accepted, 1300 is rejected,
     * and 1600 is accepted because 600 > 500.
     */
    private fun isClickAllowed(): Boolean = System.currentTimeMillis().let {
        val allowed = it - lastClickTime > 500
        if (allowed) lastClickTime = it
        allowed
    }

    override fun isEmergencyContactPage(page: Int): Boolean = fragmentAt(page) is EmergencyContactFragment

    // Position of this page within the run of emergency-contact pages, or -1 if it is not one.
    private fun countEmergencyContactsBefore(page: Int): Int {
        // Example: if pages 3, 4 and 5 are contact pages, page 5 walks back over 4 and 3, stops at
        // 2 and returns 2, while page 3 returns 0.
        if (fragmentAt(page) !is EmergencyContactFragment) return -1
        var count = 0
        var i = page - 1
        while (i >= 0 && fragmentAt(i) is EmergencyContactFragment) {
            count++
            i--
        }
        return count
    }

    /**
     * True only on a contact page other than the fifth one (index 4) whose next slot is already
     * filled; for example, index 1 with slot 2 filled gives true.
     */
    private fun canGoNext(page: Int): Boolean = countEmergencyContactsBefore(page).let {
        it != -1 && it != 4 && riderForm.isContactFilled(it + 1)
    }

    /**
     * Handler for tapping the disclaimer text, which on contact pages reads as an
     * add-another-contact action. It does nothing while loading, on a debounced tap, off contact
     * pages, or when the page fails validation.
     */
    private fun handleNext() {
        if (presenter.isLoading || !isClickAllowed()) return
        if (!isEmergencyContactPage(pager.currentItem)) return
        if (!validatePage()) return
        advancePage()
    }

    private fun isFirstPage() = presenter.getPhotoPageIndex() == 0

    private fun applyAgeDefaults() {
        // Overwrites any booster and front-seat choices with the defaults for the rider's age
        // group.
        val defaults = AgeDefaults.forAge(AgeGroups.of(riderForm.age))
        riderForm.booster = defaults.booster.value
        riderForm.frontSeat = defaults.frontSeat.value
    }

    private fun loadPassengerToEdit() {
        val json = intent?.getStringExtra(PASSENGER_TO_EDIT)
        // A missing or empty extra leaves the activity in add mode.
        if (json.isNullOrEmpty()) return
        // The passenger arrives as JSON and is decoded with Gson, using a TypeToken for the target
        // type.
        editingPassenger = JsonMapper.gson().fromJson<Passenger>(json, object : TypeToken<Passenger>() {}.type)
        riderForm = RiderForm(editingPassenger)
        editing = true
        // editing is set before the presenter loads the rider by id.
        presenter.loadPassenger(riderForm.riderId, applicationContext)
    }

    private fun populateFragment(form: RiderForm?, fragment: BaseFormFragment<*>?) {
        // Copies form values into a fragment only in edit mode, and only once per fragment.
        // isPopulated is set before copying, so later visits keep what the user typed.
        if (form == null || fragment == null || fragment.isPopulated || !editing) return
        fragment.isPopulated = true
        when (fragment) {
            is AddRiderPhotoFragment -> {
                fragment.loadPhotoUrl(form.photoUrl)
            }
            is AddRiderNameFragment -> {
                fragment.firstName = form.firstName
                fragment.lastName = form.lastName
            }
            is AgeGenderNumberFragment -> {
                if (!TextHelper.isBlank(form.phone)) {
                    fragment.setPhoneNumber(form.phone)
                }
                fragment.setBirthday(form.birthday)
                fragment.setGender(form.gender)
                // A null age stops here, leaving booster defaults untouched.
                val age = form.age ?: return
                // Ages outside 8..12 reset booster and front seat to the age defaults; for
                // example, 5 or 13 reset them, while 10 keeps the saved values.
                if ((age !in 8..12)) applyAgeDefaults()
            }
            is BoosterAndFrontSeatFragment -> {
                fragment.isFrontSeatChecked = form.frontSeat ?: false
                fragment.isBoosterChecked = form.isBooster
                fragment.setGenderPreference(form.genderPreference)
            }
            is SecretCodeWordFragment -> {
                fragment.setSecretCodeWord(form.secretCodeWord ?: "")
            }
            is EmergencyContactFragment -> {
                // The slot comes from the pager's current item, so this relies on the fragment
                // being the current page.
                val idx = countEmergencyContactsBefore(pager.currentItem)
                if (idx != -1 && form.isContactFilled(idx)) {
                    fragment.firstName = form.emergencyContacts?.get(idx)?.firstName
                    fragment.lastName = form.emergencyContacts?.get(idx)?.lastName
                    fragment.setPhoneNumber(presenter.formatPhoneNumber(form.emergencyContacts?.get(idx)?.phone))
                }
            }
        }
    }

    private fun setSaveMenuVisible(visible: Boolean) {
        val toolbar = binding.formToolbar
        // Changes only the first menu item and does nothing until the menu has been inflated.
        if (toolbar?.menu != null && toolbar.menu.size() != 0 && toolbar.menu.getItem(0) != null) {
            toolbar.menu.getItem(0).apply {
                isVisible = visible
                isEnabled = visible
            }
        }
    }

    private fun updateNextButton(page: Int) {
        val skipped = presenter.isPhotoSkipped(riderForm)
        // On the photo page with no photo chosen, the button turns into a secondary action
        // offering to skip the photo; elsewhere it is the standard next button.
        if (page == presenter.getPhotoPageIndex() && !skipped) {
            getNextButton().setButtonBackground(R.drawable.secondary_action_button_background_dark)
            getNextButton().setText(R.string.rather_not_add_photo)
            getNextButton().setButtonTextColor(secondaryTextColor)
            getNextButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, disclaimerTextSize.toFloat())
        } else {
            getNextButton().setButtonBackground(R.drawable.action_button_background)
            getNextButton().setText(R.string.next)
            getNextButton().setButtonTextColor(whiteColor)
            setNextButtonLabel(false)
            getNextButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, actionButtonTextSize.toFloat())
        }
        // The save menu item is hidden on page 0 and shown on every other page.
        setSaveMenuVisible(page != 0)
    }

    private fun showAgePolicyDialog() {
        // With no configured policy text, no dialog appears and the click does not advance.
        val policyText = AppConfig.shared.instance.ageRestriction?.policyDescription ?: return
        val linkMap = linkedMapOf<Int, String>()
        for (link in arrayOf("800-555-0100")) {
            // Keys the map by each match's start offset, found case-insensitively; link text
            // absent from the policy is skipped.
            val idx = policyText.indexOf(link, startIndex = 0, ignoreCase = true)
            if (idx >= 0) linkMap[idx] = link
        }
        val spannable: Spannable = SpannableString(policyText)
        linkMap.forEach { (start, link) ->
            spannable.setSpan(PolicyLinkSpan(linkMap, this@AddRiderFormActivity), start, start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        AlertDialogBuilder(this)
            .setTitleAndSpannedMessage(getString(R.string.rider_age), spannable)
            .withOkOnly()
            .withoutCancel()
            .setOnResult { super.onNextClicked(getNextButton()) }
            .show()
    }

    private fun adjustButtonHeight() {
        // The display height is converted to dp and compared against SMALL_DEVICE_THRESHOLD;
        // shorter screens get the smaller button height.
        if (ScreenUtils.toDp(FontApplier.getDisplaySize(applicationContext).y, applicationContext) < SMALL_DEVICE_THRESHOLD) {
            val height = resources.getDimensionPixelSize(R.dimen.small_device_button_height)
            getNextButton().setButtonHeight(height)
        }
    }

    /**
     * Saves the current page only when it is valid, so invalid input never reaches riderForm; the
     * next button is then restyled for the current page.
     */
    override fun refreshCurrentPage() { currentFragment?.takeIf { it.isFormValid }?.let { saveFragment(it) } ; updateNextButton(pager.currentItem) }

    override fun hasMultipleRiders(): Boolean = riderForm.riderCount > 1

    override fun finishWithPassenger(passenger: Passenger?) {
        // The result is set only after the button's progress animation finishes. A null passenger
        // still returns RESULT_OK, just with no PASSENGER extra.
        getNextButton().post {
            getNextButton().finishProgress {
                setResult(Activity.RESULT_OK, Intent().apply {
                    passenger?.let { putExtra(PASSENGER, JsonMapper.gson().toJson(it)) }
                })
                finish()
            }
        }
    }

    override fun populateEmergencyContacts(contacts: List<EmergencyContact>?) {
        if (contacts.isNullOrEmpty()) return
        // Each contact fills the slot matching its list index, with 5 as the slot limit, and is
        // marked filled so canGoNext and populateFragment treat it as present.
        contacts.forEachIndexed { i, contact ->
            riderForm.setEmergencyContact(i, 5, contact.firstName, contact.lastName, contact.phoneNumber, contact.id)
            riderForm.setContactFilled(i, 5, true)
        }
    }

    override fun hasNextPage(): Boolean = canGoNext(pager.currentItem)

    /**
     * Dispatches on the fragment type and copies that page's fields into riderForm; a null
     * fragment is ignored.
     */
    fun savePageToForm(fragment: BaseFormFragment<*>?) {
        fragment ?: return
        when (fragment) {
            is AddRiderPhotoFragment -> riderForm.photoData = fragment.photoData
            is AddRiderNameFragment -> {
                riderForm.firstName = fragment.firstName
                riderForm.lastName = fragment.lastName
            }
            is AgeGenderNumberFragment -> {
                riderForm.birthday = DateTime(fragment.parseBirthday())
                riderForm.age = fragment.getRiderAge()
                riderForm.gender = fragment.getGender()
                // An empty phone is stored as null.
                riderForm.phone = fragment.getPhoneDigits().takeIf { !it.isNullOrEmpty() }
                val age = riderForm.age ?: return
                // Same rule as in populateFragment: every save of this page with an age outside
                // 8..12 replaces booster and front seat with the age defaults.
                if ((age !in 8..12)) applyAgeDefaults()
            }
            is BoosterAndFrontSeatFragment -> {
                riderForm.frontSeat = fragment.isFrontSeatChecked
                riderForm.booster = fragment.isBoosterChecked
                riderForm.genderPreference = fragment.genderPreference
            }
            is SecretCodeWordFragment -> riderForm.secretCodeWord = fragment.secretCodeWord
            is EmergencyContactFragment -> riderForm.setEmergencyContact(countEmergencyContactsBefore(pager.currentItem), 5, fragment.firstName, fragment.lastName, fragment.getPhoneDigits(), null)
        }
    }

    override fun setNextButtonLabel(isSavePage: Boolean) {
        if (isSavePage) getNextButton().setText(R.string.save) else getNextButton().setText(R.string.next)
        getNextButton().setButtonBackground(R.drawable.action_button_background)
        getNextButton().setButtonTextColor(whiteColor)
    }

    override fun getNextButton(): ButtonWithProgressView = binding.formNextBtn
    override fun getGender(): UserGender? = editingPassenger?.userGender ?: riderForm.gender
    /**
     * Returns -1 while no age is known.
     */
    override fun getAge(): Int = riderForm.age ?: -1
    override fun getPager(): ViewPager = binding.formVp
    override fun isEditing(): Boolean = editing

    override fun getRiderBirthDate(): DateTime? {
        // Returns null unless the current page is the age page and a birthday can be parsed from
        // it.
        val date = (currentFragment as? AgeGenderNumberFragment)?.parseBirthday() ?: return null
        return toDateTime(date)
    }

    override fun getFormValidators(): Array<FormValidator> = presenter.getValidators(5)

    /**
     * pages must exist before they are handed to the presenter. The expanded layout is applied
     * immediately when page 0 is the expanded page.
     */
    override fun init() {
        super.init()
        setSupportActionBar(binding.formToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setupPages(pageOrder = presenter.getPageOrder(editing), totalPages = 4)
        collapsedConstraints.clone(binding.parentContainerRider)
        expandedConstraints.clone(binding.parentContainerRider)
        expandedConstraints.setVisibility(R.id.footerText, ConstraintSet.VISIBLE)
        presenter.pages = pages
        if (presenter.getExpandedPageIndex() == 0) expandedConstraints.applyTo(binding.parentContainerRider)

        // Posted so that it runs after the current layout pass rather than during init.
        binding.parentContainerRider?.post { notifyPageChanged(0) }
        if (editing) {
            // In edit mode the first page is filled the same way, also deferred by a post.
            binding.parentContainerRider?.post { populateFragment(riderForm, currentFragment) }
        }

        getNextButton().setPadding(0)
        adjustButtonHeight()
        // Posted as well; setSaveMenuVisible does nothing if the menu is still empty at that
        // point.
        getNextButton().post { setSaveMenuVisible(false) }
        binding.disclaimerText.setOnClickListener { handleNext() }
    }

    override fun saveFragment(fragment: BaseFormFragment<AddRiderHost>) = savePageToForm(fragment)

    override fun submitForm() {
        FontApplier.hideKeyboard(binding.parentContainerRider)
        // editRider receives the original passenger along with the form, while addRider receives
        // only the form.
        if (editing) presenter.editRider(riderForm, editingPassenger, this)
        else presenter.addRider(riderForm, this)
    }

    override fun onBackPressed() {
        // Back presses share the click debounce, so a quick double tap cannot pop twice.
        if (!isClickAllowed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // When AppGuard.shouldBlock returns true, the layout is set but no passenger is loaded and
        // init never runs.
        if (AppGuard.shouldBlock(this)) return
        // Must run before init, which reads editing to choose the page order and to decide whether
        // to populate the first page.
        loadPassengerToEdit()
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cancel, menu)
        if (isFirstPage()) setSaveMenuVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu taps are swallowed while the presenter is loading.
        if (presenter.isLoading) return false
        if (item.itemId != R.id.cancel) return super.onOptionsItemSelected(item)
        FontApplier.hideKeyboard(binding.parentContainerRider)
        val title = if (editing) R.string.cancel_editing else R.string.cancel_rider_creation_title
        val message = if (editing) R.string.cancel_rider_edit_msg else R.string.cancel_rider_creation_msg
        AlertDialogBuilder(this)
            .setTitleAndMessage(title, message)
            .setButtons(R.string.no, R.string.yes, false)
            .setOnResult { if (it == false) { setResult(Activity.RESULT_CANCELED, Intent().apply { putExtra(MENU_CANCEL_EXTRA, true) }); binding.parentContainerRider.fadeOut(); finish() } }
            .show()
        return true
    }

    override fun onNextClicked(nextBtn: ButtonWithProgressView) {
        if (!isClickAllowed()) return
        // On the age-policy page, when the age step is enabled, the policy dialog replaces the
        // normal advance.
        if (isAgeStepEnabled() && presenter.isAgePolicyPage(pager.currentItem)) showAgePolicyDialog()
        else super.onNextClicked(nextBtn)
    }

    override fun onPageSelected(position: Int) {
        updateNextButton(position)
        // Branches are tried in order: the expanded page, then the age page, then the collapse
        // case. A contact page with no errors whose next slot is not filled matches none of them
        // and keeps its current disclaimer.
        when {
            position == presenter.getExpandedPageIndex() -> updateDisclaimer(isExpanded = true)
            position == presenter.getAgePageIndex() -> {
                updateDisclaimer(isExpanded = false)
                val ageFragment = fragmentAt(presenter.getAgePageIndex()) as? AgeGenderNumberFragment ?: return
                ageFragment.setBirthday(riderForm.birthday)
                ageFragment.setGender(riderForm.gender)
                // The age page is refreshed from riderForm, and boosterPending records whether a
                // birthday is set for the booster page that follows.
                boosterPending = ageFragment.isBirthdayPicked()
            }
            !isEmergencyContactPage(position) || hasFormErrors() || canGoNext(position) -> updateDisclaimer(isExpanded = false)
        }

        // The booster page is assumed to be the one directly after the age page.
        val showBooster = position == presenter.getAgePageIndex() + 1
        if (showBooster && boosterPending) (currentFragment as BoosterAndFrontSeatFragment).updateToggleState(AgeGroups.of(riderForm.age))

        // The gender preference is preset only when adding a rider; in edit mode populateFragment
        // supplies it.
        if (showBooster && !isEditing()) {
            (currentFragment as? BoosterAndFrontSeatFragment)?.setGenderPreference(riderForm.genderPreference)
        }
        // Populating, notifying the base class and updating hints run in this order on every page
        // change.
        populateFragment(riderForm, currentFragment)
        notifyPageChanged(position)
        updateFormHints(position)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Posts true only for this activity's camera request code when every result was granted;
        // an empty result array posts nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            permissionResult.value = true
        }
    }

    override fun updateDisclaimer(isExpanded: Boolean) {
        var color = secondaryTextColor
        var textSize = xsmTextSize
        val contactIdx = countEmergencyContactsBefore(pager.currentItem)
        // Contact indexes 0 to 3 show the add-another-contact prompt in larger primary text. The
        // fifth contact (index 4) and non-contact pages show the small secondary disclaimer,
        // matching the limit in canGoNext.
        val isAdditionalContact = contactIdx != -1 && contactIdx < 4
        val resId = if (isAdditionalContact) {
            val c = contactTextSize
            textSize = c
            color = primaryTextColor
            R.string.add_another_emergency_contact
        } else R.string.add_rider_disclaimer
        binding.disclaimerText?.setText(resId)
        binding.disclaimerText?.setTextColor(color)
        binding.disclaimerText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // The delayed transition is begun before the constraint set is applied, so the change
        // animates over the 150 ms transition.
        TransitionManager.beginDelayedTransition(binding.parentContainerRider, animationTransition)
        if (isExpanded) expandedConstraints.applyTo(binding.parentContainerRider)
        else collapsedConstraints.applyTo(binding.parentContainerRider)
    }

    override fun setFragmentLoading(isLoading: Boolean) { currentFragment?.isLoading = isLoading }
    override fun getRiderName(): String? = riderForm.firstName
    override fun createPresenter(): AddRiderPresenter = AddRiderPresenter()

    /**
     * Every span shares the same link map, and a click on any of them opens the link through
     * LinkOpener using the application context.
     */
    private class PolicyLinkSpan(
        private val linkMap: Map<Int, String>,
        private val activity: AddRiderFormActivity
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            val tv = widget as? AppCompatTextView
            tv?.selectionStart?.let { linkMap[it] }
            LinkOpener.open(activity.applicationContext)
        }
    }

    companion object {
        /**
         * Result extra that carries the saved passenger as JSON.
         */
        const val PASSENGER: String = "com.teltanix.hsd_android_v2.activity.AddPassengerActivity.extras.passenger"
        /**
         * Input extra carrying the passenger to edit as JSON; its presence switches the activity
         * into edit mode.
         */
        const val PASSENGER_TO_EDIT: String = "com.teltanix.hsd_android_v2.activity.AddPassengerActivity.extras.passengerToEdit"
        const val MENU_CANCEL_EXTRA: String = "AddRiderFormActivity.menu_cancel"

        /**
         * Matched in onRequestPermissionsResult before permissionResult is updated.
         */
        private const val REQUEST_CAMERA_PERMISSION = 97
        /**
         * Compared in dp against the display height in adjustButtonHeight.
         */
        private const val SMALL_DEVICE_THRESHOLD = 600
    }
}
