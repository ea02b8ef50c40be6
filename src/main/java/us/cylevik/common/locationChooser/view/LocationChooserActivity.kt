/*
 * Lets the user type an address, shows autocomplete predictions for it, and returns the chosen
 * place to the calling screen as JSON in the result intent. onCreate builds the Places and fused
 * location clients, asks for the last known location, then setupUi reads the extras and wires the
 * search field and result list. Debounced search text becomes a prediction request whose results
 * go to viewModel.onPredictionsLoaded. The view model's LiveData then drive the list, the progress
 * bar, the out-of-area dialog and the final place, which ends the activity.
 */
package us.cylevik.common.locationChooser.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import adapters.LocationResultAdapter
import app.address.AddressInfo
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import databinding.LocationChooserActivityBinding
import app.dialog.MessageDialogBuilder
import app.location2.LocationUtility
import app.location2.PermissionUtils
import observers.ResultObserver
import com.teltanix.hsd_android_v2.R
import app.map.hide
import app.map.isBlankOrNull
import app.map.setVisible
import app.map.toJson
import us.cylevik.common.model.PlacesModel
import us.cylevik.common.mvvm.BaseMvvmActivity
import viewmodels.LocationChooserViewModel
import java.util.concurrent.TimeUnit

class LocationChooserActivity : BaseMvvmActivity<LocationChooserViewModel>() {

    /**
     * Set in onCreate only when the caller passes KEY_SLIDE_ANIM as true, so onBackPressed can
     * play the matching exit transition.
     */
    private var slideAnimation = false
    private var hintText: String? = null
    private var titleText: String? = null
    /**
     * Stays null until the asynchronous location request succeeds, so predictions fetched before
     * then are requested with a null location.
     */
    private var lastLocation: Location? = null
    private var placesClient: PlacesClient? = null
    private var locationClient: FusedLocationProviderClient? = null

    private var resultAdapter: LocationResultAdapter? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LocationChooserActivityBinding.inflate(layoutInflater) }

    private fun readExtras() {
        hintText = intent.getStringExtra(KEY_HINT)
        titleText = intent.getStringExtra(KEY_TITLE)

        // The view model's current value is the default, so an omitted extra leaves its setting
        // unchanged.
        viewModel.checkServiceArea = intent.getBooleanExtra(KEY_CHECK_SERVICE_AREA, viewModel.checkServiceArea)
        viewModel.geocodeSelectedAddress = intent.getBooleanExtra(KEY_GEO_CODE_ADDRESS, viewModel.geocodeSelectedAddress)
    }

    /**
     * Blank text clears the list and hides the empty message. Text whose trimmed length is 1 to 3
     * does nothing and keeps the previous results: "ab " trims to 2 and is skipped, while "Main"
     * has 4 characters and is fetched.
     */
    private fun onSearchTextChanged(text: String) {
        if (text.isBlankOrNull()) {
            resultAdapter?.clear()
            binding.emptyText.hide()
        } else if (text.trim().length >= 4) {
            fetchPredictions(text)
        }
    }

    /**
     * Does nothing while placesClient is null. A new session token is taken for each request, and
     * the raw text goes to the query while the trimmed text goes to the view model.
     */
    private fun fetchPredictions(text: String) {
        placesClient?.let {
            LocationUtility.findAutocompletePredictions(text, lastLocation, it, LocationUtility.sessionToken()) {
                viewModel.onPredictionsLoaded(it, text.trim())
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {

        // Without the fine location grant, lastLocation stays null and predictions are requested
        // without a location.
        if (PermissionUtils.hasPermission(this, 0, "android.permission.ACCESS_FINE_LOCATION")) {

            locationClient?.let {
                // The listener is tied to this activity, so it is removed when the activity stops.
                it.lastLocation?.addOnSuccessListener(this) { lastLocation = it }
            }
        }
    }

    private fun returnPlaceResult(model: PlacesModel) {
        val result = Intent()
        // Callers must parse this JSON string back into a PlacesModel.
        result.putExtra(KEY_PLACE_MODEL, model.toJson())

        setResult(Activity.RESULT_OK, result)
        finish()
    }

    private fun bindSearchView() {
        hintText?.let { binding.searchView.queryHint = it }

        // If the search view's inner text field is not found, no text changes are watched and no
        // predictions are fetched.
        val searchTextView = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchTextView?.let {

            // debounced text changes of the search field, delivered on the main thread
            gh.a_2.a(it)
                ?.c(400L, TimeUnit.MILLISECONDS)
                ?.f(pk.a_2.a())
                ?.a(object : ResultObserver<CharSequence>() {
                    override fun onResult(result: CharSequence) {
                        onSearchTextChanged(result.toString())
                    }
                })
        }
    }

    private fun setupUi() = binding.run {

        // Must run before bindSearchView and the title step below, because they read the hint and
        // title it fills in.
        readExtras()
        bindSearchView()

        titleText?.let { binding.titleLabel.text  = it }
        resultAdapter = LocationResultAdapter()
        binding.resultList.adapter = resultAdapter
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.closeButton.setOnClickListener { finish() }

        resultAdapter?.let {

            it.itemClicks()?.a(object : ResultObserver<Pair<Int, AddressInfo>>() {
                override fun onResult(result: Pair<Int, AddressInfo>) {
                    // The row position is ignored. The view model handles the address, and any
                    // resulting place comes back through placeResult.
                    viewModel.onAddressSelected(result.second)
                }
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        val autocompleteData: LiveData<List<AddressInfo>> = viewModel.addressResults
        autocompleteData.observe(this, {

            // An empty list shows the empty message in place of rows.
            resultAdapter?.setItems(it.toMutableList())
            binding.emptyText.setVisible(it.isEmpty())
        })


        val placesModelData: LiveData<PlacesModel> = viewModel.placeResult
        // Each emitted place finishes the activity with RESULT_OK.
        placesModelData.observe(this, { returnPlaceResult(it) })

        val progressData: LiveData<Boolean> = viewModel.loading
        progressData.observe(this, { binding.progressBar.setVisible(it) })

        val outOfAreaData: LiveData<Boolean> = viewModel.outOfServiceArea
        // Shows the out-of-service-area dialog when the view model emits on outOfServiceArea.
        outOfAreaData.observe(this, {

            MessageDialogBuilder(this).withDefaults()
                    .setTitleAndMessage(R.string.out_of_service_area_title,
                            R.string.out_of_service_area_msg)
                    .show()
        })
    }


    override fun onBackPressed() {
        // The result is RESULT_OK with no data, so callers must check for KEY_PLACE_MODEL before
        // reading a place.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()

        if (slideAnimation) {
            // Called after super.onBackPressed so it replaces the transition of the finishing
            // activity.
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // check slide animation
        if (intent?.getBooleanExtra(KEY_SLIDE_ANIM, false) == true) {
            overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
            slideAnimation = true
        }

        setContentView(binding.root)


        // create places api client
        placesClient = Places.createClient(this)
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        // Runs after locationClient is set, because requestLastLocation does nothing while that
        // client is null.
        requestLastLocation()

        setupUi()
    }

    override fun createViewModel(): LocationChooserViewModel {
        return ViewModelProvider(this).get(LocationChooserViewModel::class.java)
    }

    companion object {
        private const val KEY_HINT = "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.hint"
        private const val KEY_TITLE = "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.title"
        private const val KEY_GEO_CODE_ADDRESS = "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.geocode_selected_address"
        private const val KEY_CHECK_SERVICE_AREA = "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.check_service_area"
        const val KEY_PLACE_MODEL = "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.place_model"
        const val KEY_SLIDE_ANIM = "us.cylevik.common.locationChooser.view.LocationChooserActivity.extras.slide_animation"
    }
}
