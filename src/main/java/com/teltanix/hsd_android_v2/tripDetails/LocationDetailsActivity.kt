/*
 * Collects a pickup or dropoff location from the user (address, nickname and notes) and returns it
 * as the activity result, either creating a new location from a Places autocomplete prediction or
 * editing one passed in as a JSON extra. When creating, typing in the address field fetches
 * predictions into a list. Picking one stores its place id, hides the list and reveals the
 * nickname and notes fields with last and next buttons. When editing, the address is read-only,
 * the fields are filled from the passed location and only a save button is shown. Saving
 * validates, then either updates the passed location in place or creates a new one through
 * LocationManager2 in a coroutine. Finishing puts the location in the "extraLocation" result
 * extra. isEditing, placeId and the field focus listeners are state that many methods read and
 * rewrite, so the order of calls in onCreate and onSelected matters.
 */
package com.teltanix.hsd_android_v2.tripDetails

import adapters.PredictionAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import com.teltanix.hsd_android_v2.R
import app.binding.LocationDetailsBinding
import app.dialog.MessageDialogBuilder
import app.resources.LocationManager2
import app.resources.SimpleTextWatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import listeners2.SelectionListener
import app.map.isBlankOrNull
import app.map.lazyColor
import app.map.displayMessage
import us.cylevik.client.data.DropoffProcedure
import us.cylevik.client.data.Location
import us.cylevik.client.data.PickupProcedure
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.AppLog
import us.cylevik.common.activity.BaseToolbarActivity
import app.location2.LocationUtility
import app.location2.PermissionUtils
import app.map.hide
import app.map.hideKeyboard
import app.map.show
class LocationDetailsActivity : BaseToolbarActivity(), SelectionListener<AutocompletePrediction> {
    /**
     * Inflated on first access. NONE skips the lazy lock; onCreate touches it first and hands its
     * root to setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LocationDetailsBinding.inflate(layoutInflater) }

    private val actionButtonColor by lazyColor(R.color.action_button)
    private val actionButtonDisabledColor by lazyColor(R.color.action_button_disabled_with_alpha)

    /**
     * Set only from an ACTION_SEARCH intent and replayed by every onStart.
     */
    private var searchQuery: String? = null
    /**
     * Defaults to true when the extra is absent. It chooses the procedure type, the notes label
     * and hint, and whether notes are mandatory.
     */
    private var isPickup = false
    private var isEditing = false
    /**
     * Non-null only in edit mode; saveLocation mutates this object and returns it.
     */
    private var location: Location? = null
    /**
     * Comes from the chosen prediction and is nulled by resetAddressSearch. In edit mode it falls
     * back to location.placeId. validateAddress fails while it is empty, even if address text is
     * present.
     */
    private var placeId: String? = null
    /**
     * Filled asynchronously by fetchLastLocation and passed to every autocomplete request. It
     * stays null until a fix arrives or if permission is missing.
     */
    private var lastKnownLocation: android.location.Location? = null

    /**
     * Created only in create mode, so it stays null while editing, as does fusedLocationClient.
     */
    private var placesClient: PlacesClient? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var predictionAdapter: PredictionAdapter? = null

    /**
     * Kept in a field so it can be detached before the address text is set in code. Otherwise
     * writing the selected prediction would start a new search.
     */
    private val addressWatcher: TextWatcher =
        object : SimpleTextWatcher() {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                searchPredictions(s.toString())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logDebug("onCreate")
        setContentView(binding.root)

        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        val intent = intent
        // Edit mode is decided purely by whether a location extra could be read.
        isPickup = intent.getBooleanExtra("isPickup", true)
        location = GsonExtras.getExtraFromIntent(intent, "extraLocation", Location::class.java)
        isEditing = location != null
        findToolbarTextViewWithStyle(if (isEditing) R.string.add_location_edit_title else R.string.add_location_title, 4)

        // Only the query is stored here; the search itself runs from onStart.
        if (Intent.ACTION_SEARCH == intent.action) {
            searchQuery = intent.getStringExtra(SearchManager.QUERY)
        }

        // Create mode needs the Places and location clients and a permission attempt before the
        // first search can use lastKnownLocation.
        if (!isEditing) {
            placesClient = Places.createClient(this)
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            requestLocationPermission()
        }

        setupAddressField()
        addNicknameWatcher()
        setupNotesField()
        setClickListeners()

        // Edit mode has no prediction step, so the detail fields and focus handling are set up at
        // once. Focus listeners are installed before populateFields so its focus on notes fires
        // the notes listener.
        if (isEditing) {
            setFieldFocusChangeListeners()
            setupEditorActions()
            populateFields()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            hideKeyboard(window.decorView)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The request flow is rerun whatever the user chose. If granted it fetches the last
        // location; if a rationale is still due it shows the explanation dialog again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        requestLocationPermission()
    }

    override fun onStart() {
        super.onStart()
        // Reruns on every start, so returning to the activity refreshes the list for a search
        // intent.
        searchQuery?.let { searchPredictions(it) }
    }

    /**
     * The order matters. The watcher is removed first so the full text does not trigger another
     * search. Focus listeners are cleared while focus moves to the nickname, so that move fires
     * none of them, and are reinstalled afterwards. The final setSaveEnabled overrides the
     * address-based one with nickname emptiness alone. The watcher stays detached until
     * resetAddressSearch.
     */
    override fun onSelected(selection: AutocompletePrediction?) {
        val binding = binding
        binding.addressEditTextView.editText?.removeTextChangedListener(addressWatcher)
        binding.addressEditTextView.text = selection?.getFullText(null)?.toString() ?: ""
        binding.addressEditTextView.updateLeftDrawable(false)
        placeId = selection?.placeId
        predictionAdapter?.clear()
        setSaveEnabled(validateAddress())
        setupEditorActions()
        clearFocusListeners()
        moveFocusForward()
        setFieldFocusChangeListeners()
        setSaveEnabled(!TextUtils.isEmpty(binding.nicknameEditTextView.text))
    }

    private fun setupAddressField() {
        val binding = binding
        if (isEditing) {
            binding.addressEditTextView.setEditable(false)
        } else {
            // The same raw drawable id is restored by resetAddressSearch, and setupEditorActions
            // later passes -1.
            binding.addressEditTextView.setLeftDrawable(2131231078)
            binding.addressEditTextView.editText?.addTextChangedListener(addressWatcher)
            binding.addressEditTextView.editText?.requestFocus()
        }
    }

    private fun setFieldFocusChangeListeners() {
        val binding = binding
        AppLog.logDebug("setFieldFocusChangeListeners")
        // Focusing a filled address field discards the chosen place. For example, after picking a
        // prediction, tapping the address again clears its text and placeId and shows the search
        // state.
        binding.addressEditTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (!binding.addressEditTextView.text.isBlankOrNull()) {
                    resetAddressSearch()
                }
                binding.nextButton?.setText(R.string.next)
            }
        }
        binding.nicknameEditTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.nextButton?.setText(R.string.next)
                setSaveEnabled(validateNickname())
            }
        }
        // Entering notes relabels next as save, since moveFocusForward from notes calls
        // saveLocation.
        binding.notesEditTextView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                moveCursorToEnd()
                binding.nextButton?.setText(R.string.save)
                setSaveEnabled(isFormValid())
            }
        }
    }

    private fun clearFocusListeners() {
        binding.addressEditTextView.setOnFocusChangeListener(null)
        binding.nicknameEditTextView.setOnFocusChangeListener(null)
        binding.notesEditTextView.setOnFocusChangeListener(null)
    }

    private fun setClickListeners() {
        binding.lastButton?.setOnClickListener { moveFocusBack() }
        binding.nextButton?.setOnClickListener { moveFocusForward() }
        binding.saveButton?.setOnClickListener { saveLocation() }
    }

    /**
     * RESULT_OK is set whatever result is, including null. The caller gets isEditing alongside the
     * JSON location.
     */
    private fun finishWithLocation(result: Location?) {
        val intent = Intent()
        GsonExtras.putJsonExtra(intent, "extraLocation", result)
        intent.putExtra("isEditing", isEditing)
        setResult(RESULT_OK, intent)
        hideKeyboard(window.decorView)
        finish()
    }

    private fun saveLocation() {
        val binding = binding
        // When editing without a new selection, the stored place id is kept.
        if (placeId == null && isEditing) {
            placeId = location?.placeId
        }
        if (isFormValid()) {
            // Pickup notes are mandatory; the dialog is shown and nothing is saved or finished.
            if (isPickup && binding.notesEditTextView.text.isEmpty()) {
                val title = getString(R.string.pickup_notes_required)
                val body = getString(R.string.pu_notes_importance)
                MessageDialogBuilder(this)
                    .setOkButton()
                    .setTitleAndBody(title, body)
                    .show()
                return
            }

            val nickname = binding.nicknameEditTextView.text
            var pickupProcedure: PickupProcedure? = null
            var dropoffProcedure: DropoffProcedure? = null
            // Editing writes the notes into the procedure matching isPickup, creating one with
            // null and 0 if absent. The other procedure is left as it was.
            if (isEditing) {
                pickupProcedure = location?.pickupProcedure
                dropoffProcedure = location?.dropoffProcedure
                if (isPickup) {
                    if (pickupProcedure == null) {
                        location?.pickupProcedure = PickupProcedure(null, 0, binding.notesEditTextView.text)
                    } else {
                        pickupProcedure.instructions = binding.notesEditTextView.text
                    }
                } else {
                    if (dropoffProcedure == null) {
                        location?.dropoffProcedure = DropoffProcedure(null, 0, binding.notesEditTextView.text)
                    } else {
                        dropoffProcedure.instructions = binding.notesEditTextView.text
                    }
                }
            } else {
                // A new location carries exactly one procedure; the other stays null.
                if (isPickup) {
                    pickupProcedure = PickupProcedure(null, 0, binding.notesEditTextView.text)
                } else {
                    dropoffProcedure = DropoffProcedure(null, 0, binding.notesEditTextView.text)
                }
            }
            // The progress dialog is shown for both paths; the edit path finishes right away.
            showProgressDialog(true, true, R.string.saving)
            if (isEditing) {
                location?.name = nickname
                finishWithLocation(location)
            } else {
                // Launched in lifecycleScope, so the save is cancelled if the activity is
                // destroyed. Failures go to LocationSaveErrorHandler instead of crashing.
                lifecycleScope.launch(LocationSaveErrorHandler(
                    CoroutineExceptionHandler,
                    this@LocationDetailsActivity,
                )) {
                    // placeId is non-empty here because isFormValid just passed, which requires
                    // it. 1 and true are passed as they stand.
                    val result = LocationManager2.obtainInstance().createLocationWithPlaceId(
                        nickname,
                        placeId!!,
                        1,
                        true,
                        pickupProcedure,
                        dropoffProcedure,
                        applicationContext
                    )
                    // Progress is hidden before finishing with whatever location the call
                    // returned.
                    setProgressVisible(false)
                    finishWithLocation(result?.location)
                }
            }
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so an exception from the save coroutine
     * is delivered here. It hides progress and shows the error text in a dialog without finishing,
     * so the user can retry.
     */
    class LocationSaveErrorHandler(
        key: CoroutineContext.Key<*>,
        private val activity: LocationDetailsActivity,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            activity.setProgressVisible(false)
            MessageDialogBuilder(activity)
                .setOkButton()
                .setTitleAndBody("Oops", exception.displayMessage(activity.applicationContext))
                .show()
        }
    }

    private fun isFormValid(): Boolean {
        // The && short-circuits, so the nickname error appears only once the address passes.
        return validateAddress() && validateNickname()
    }

    /**
     * The field error reflects only the text, but the result also needs a place id. For example,
     * typed text with no prediction picked shows no error yet returns false. In edit mode it may
     * also fill placeId from the location as a side effect.
     */
    private fun validateAddress(): Boolean {
        val valid = !TextUtils.isEmpty(binding.addressEditTextView.text)
        binding.addressEditTextView.setError(
            !valid,
            if (valid) null else getString(R.string.error_blank_address),
        )
        if (isEditing && TextUtils.isEmpty(placeId)) {
            placeId = location?.placeId
        }
        return valid && !TextUtils.isEmpty(placeId)
    }

    private fun validateNickname(): Boolean {
        val valid = !TextUtils.isEmpty(binding.nicknameEditTextView.text)
        binding.nicknameEditTextView.setError(
            !valid,
            if (valid) null else getString(R.string.error_blank_nickname),
        )
        return valid
    }

    /**
     * The address field has no predecessor. With any other focus nothing happens.
     */
    private fun moveFocusBack() {
        val binding = binding
        when {
            binding.nicknameEditTextView.hasFocus() -> {
                binding.addressEditTextView.focusEditText()
            }

            binding.notesEditTextView.hasFocus() -> {
                binding.nicknameEditTextView.focusEditText()
            }
        }
    }

    /**
     * The first matching branch wins. From the nickname it advances only if the nickname is valid,
     * otherwise it stays with the error shown. From the notes it saves.
     */
    private fun moveFocusForward() {
        val binding = binding
        when {
            binding.addressEditTextView.hasFocus() -> {
                binding.nicknameEditTextView.focusEditText()
            }

            binding.nicknameEditTextView.hasFocus() && validateNickname() -> {
                binding.notesEditTextView.focusEditText()
                moveCursorToEnd()
            }

            binding.notesEditTextView.hasFocus() -> {
                saveLocation()
            }
        }
    }

    private fun populateFields() {
        val binding = binding
        binding.addressEditTextView.text = location?.address
        // The home flag wins over any name; a blank name shows the generic place string.
        binding.nicknameEditTextView.text = when {
            location?.isUsersHome == true -> getString(R.string.location_home)
            location?.name.isBlankOrNull() -> getString(R.string.place)
            else -> location?.name
        }
        // Notes come from the procedure matching isPickup and are empty if that procedure is
        // missing.
        val instructions = if (isPickup && location?.pickupProcedure != null) {
            location?.pickupProcedure?.instructions
        } else if (!isPickup && location?.dropoffProcedure != null) {
            location?.dropoffProcedure?.instructions
        } else {
            ""
        }
        binding.notesEditTextView.text = instructions
        // Focus ends in the notes field, which triggers the save label and the isFormValid check
        // from its focus listener.
        binding.notesEditTextView.focusEditText()
        moveCursorToEnd()
    }


    /**
     * Each nickname edit revalidates, toggling the error and the enabled state of next or save.
     */
    private fun addNicknameWatcher() = binding.nicknameEditTextView.editText?.addTextChangedListener(
            object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    setSaveEnabled(validateNickname())
                }
            })

    private fun setupNotesField() {
        val binding = binding
        // Multi-line notes without ellipsis. Top gravity is posted so it runs on a later
        // main-thread pass, after this setup.
        binding.notesEditTextView.editText?.setSingleLine(false)
        binding.notesEditTextView.editText?.setEllipsize(null)
        binding.notesEditTextView.editText?.imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        binding.notesEditTextView.setLabelText(
            getString(
                if (isPickup) {
                    R.string.pickup_notes_title_required
                } else {
                    R.string.dropoff_notes_title
                }
            )
        )
        binding.notesEditTextView.setHint(
            getString(
                if (isPickup) {
                    R.string.location_details_default_pickup_notes
                } else {
                    R.string.location_details_default_dropoff_notes
                }
            )
        )
        binding.notesEditTextView.post {
            binding.notesEditTextView.editText?.gravity = Gravity.TOP
        }
    }

    /**
     * Puts the caret after the last character of the notes text.
     */
    private fun moveCursorToEnd() = binding.notesEditTextView.editText?.let { editText ->
        editText.setSelection(binding.notesEditTextView.text.length)
    }

    private fun searchPredictions(input: String?) {
        // Null input is ignored, but an empty string is still sent. Results arrive in
        // onPredictionsReceived.
        if (input == null) {
            return
        }
        LocationUtility.fetchAutocompleteResults(input, lastKnownLocation, placesClient, true, ::onPredictionsReceived)
    }

    private fun onPredictionsReceived(predictions: List<AutocompletePrediction>?) {
        var list = predictions
        // A null result is treated as an empty list, which empties the shown predictions.
        if (list == null) {
            list = ArrayList()
        }
        // The adapter is created once with this activity as its selection listener; later results
        // just replace its items. The list is shown either way.
        if (predictionAdapter == null) {
            predictionAdapter = PredictionAdapter(list.toMutableList(), this)
            binding.recyclerView?.adapter = predictionAdapter
        } else {
            predictionAdapter?.let {
                it.items = list
            }
        }
        showPredictionList()
    }

    /**
     * Returns to the search state: only the address field and the empty-state views are visible.
     */
    private fun showAddressFields() {
        val binding = binding
        hide(
            binding.recyclerView,
            binding.nicknameEditTextView,
            binding.notesEditTextView,
            binding.saveButton,
            binding.lastNextButtonLayout,
        )
        show(binding.emptyImageView, binding.emptyTextView)
    }

    private fun setupEditorActions() {
        val binding = binding
        // Switches to the detail state. Editing shows save; creating shows the last and next pair.
        hide(binding.recyclerView, binding.emptyImageView, binding.emptyTextView)
        show(
            binding.nicknameEditTextView,
            binding.notesEditTextView,
            if (isEditing) binding.saveButton else binding.lastNextButtonLayout,
        )

        // IME next and done both advance focus. Returning false leaves the default editor handling
        // in place.
        val actionListener: TextView.OnEditorActionListener =
            TextView.OnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    moveFocusForward()
                }
                false
            }

        binding.addressEditTextView.editText?.setOnEditorActionListener(actionListener)
        binding.nicknameEditTextView.editText?.setOnEditorActionListener(actionListener)
        binding.notesEditTextView.editText?.setOnEditorActionListener(actionListener)

        binding.addressEditTextView.setLeftDrawable(-1)
    }

    private fun showPredictionList() {
        val binding = binding
        hide(binding.emptyImageView, binding.emptyTextView)
        binding.recyclerView.show()
    }

    /**
     * Edit mode drives the save button and create mode the next button. The colour mirrors the
     * enabled state.
     */
    private fun setSaveEnabled(enabled: Boolean) {
        val binding = binding
        if (isEditing) {
            binding.saveButton.isEnabled = enabled
            binding.saveButton.setBackgroundColor(if (enabled) actionButtonColor else actionButtonDisabledColor)
        } else {
            binding.nextButton.isEnabled = enabled
            binding.nextButton.setBackgroundColor(if (enabled) actionButtonColor else actionButtonDisabledColor)
        }
    }

    @SuppressLint("MissingPermission")
    private fun fetchLastLocation() {
        // Permission is checked before reading. Only a successful result is stored, so on failure
        // lastKnownLocation keeps its old value. 0 is passed as it stands.
        if (PermissionUtils.checkPermission(this, 0, Manifest.permission.ACCESS_FINE_LOCATION)) {
            fusedLocationClient?.lastLocation?.addOnSuccessListener(this) { location ->
                lastKnownLocation = location
            }
        }
    }

    /**
     * If granted, it fetches the location. If not granted and a rationale is due, it explains in a
     * dialog whose OK leads to fetchLastLocation, which checks permission again. Otherwise nothing
     * happens.
     */
    private fun requestLocationPermission() {
        val granted = PermissionUtils.isGranted(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION,
        )
        val managed =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                )
        if (!granted && managed) {
            MessageDialogBuilder(this)
                .setTitleAndBodyRes(
                    R.string.location_services,
                    R.string.location_services_search_body,
                )
                .setButtons(R.string.cancel, R.string.ok, true)
                .setListener { result: Boolean? -> onPermissionResult(result) }
                .show()
        } else if (granted) {
            fetchLastLocation()
        }
    }

    private fun onPermissionResult(result: Boolean?) {
        // Cancel gives false, and null is treated the same: nothing is fetched.
        if (result == null || !result) {
            return
        }
        fetchLastLocation()
    }

    private fun resetAddressSearch() {
        val binding = binding
        AppLog.logDebug("resetAddressSearch")
        // Clearing placeId makes validateAddress fail until a new prediction is chosen.
        placeId = null
        binding.addressEditTextView.editText?.setText("")
        binding.addressEditTextView.editText?.setSelection(0)
        binding.addressEditTextView.setLeftDrawable(2131231078)
        predictionAdapter?.clear()
        showAddressFields()
        // Removing before adding keeps exactly one watcher attached, whether or not onSelected had
        // removed it. Doing both after setText("") keeps the clearing from starting a search.
        binding.addressEditTextView.editText?.removeTextChangedListener(addressWatcher)
        binding.addressEditTextView.editText?.addTextChangedListener(addressWatcher)
    }
}
