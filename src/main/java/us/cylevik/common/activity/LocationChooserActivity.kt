/*
 * Lets the user search for a place with Places autocomplete, or pick from a list of cached recent
 * places, and returns the choice to the caller as a result intent. onCreate reads the
 * configuration extras and wires the search view; its debounced text changes go through
 * onSearchTextChanged and searchPlaces to showPredictions, while showCachedPlaces feeds the same
 * shared adapter through showPlaces. Tapping a row goes through onItemClick, which resolves the
 * address (the "current location" row uses lastLocation) and caches the place. It then either sets
 * the result directly or first runs a zip-code service-area check. The queryFromSelection flag
 * links showSelectedPlace to the text observer, so a query written by code does not start a new
 * search.
 */
package us.cylevik.common.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import androidx.collection.LruCache
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.resources.AnimationPrefs
import com.teltanix.hsd_android_v2.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.PlacesClient
import fs.PlacesAdapter
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import jt.ResultObserver
import kotlinx.coroutines.launch
import app.ui.binding.ActivityLocationChooserBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.map.hide
import app.map.isBlankOrNull
import app.map.setVisible
import app.map.show
import app.map.showLongToastRes
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.model.PlacesModel
import app.location2.AnimationHelper
import app.location2.LocationUtility
import app.location2.PermissionUtils
import app.location2.ViewUtils
import app.dialog.MessageDialogBuilder
/**
 * Lets the user search for and pick a location.
 */
class LocationChooserActivity : BaseToolbarActivity(), AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Inflated on first access without synchronization; that first access is in onCreate, where
     * its root is passed to setContentView.
     */
    private val binding: ActivityLocationChooserBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityLocationChooserBinding.inflate(layoutInflater)
    }

    /**
     * Created in onCreate and null before it; searchPlaces passes it as it stands to
     * LocationUtility.
     */
    private var placesClient: PlacesClient? = null
    private var fusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Set only when the activity is launched with ACTION_SEARCH; onStart searches for it, and
     * setupSearchView opens the search field only when it is blank or null.
     */
    private var initialQuery: String? = null
    /**
     * Read by setupSearchView, so it must be assigned from the extras before setupSearchView runs
     * in onCreate.
     */
    private var hintText: String? = null
    /**
     * Set when the launch intent asks for the slide-in transition; back and up then play the
     * matching slide-out.
     */
    private var slideAnimation = false
    /**
     * Fallback address used when there is no location fix or reverse geocoding returns null, and
     * the address of the home row in the cached list.
     */
    private var homeAddress: String? = null
    /**
     * Serves both as the address of the synthetic current-location row and as the marker
     * onItemClick compares against to recognise that row.
     */
    private var currentLocationLabel: String? = null
    private var checkServiceArea = false
    /**
     * When true, clearing the query shows the cached list again instead of the empty view.
     */
    private var showCachedLocations = false
    private var showMenu = false
    /**
     * When true, tapping a row keeps the activity open and reveals the save button; when false,
     * the tap finishes the activity.
     */
    private var saveButtonTextSet = false
    /**
     * One-shot flag set by showSelectedPlace before it writes the query, so the text observer
     * drops the next emission instead of searching for the selected name.
     */
    private var queryFromSelection = false
    /**
     * Null until onCreateOptionsMenu runs, so the setMenuItemsEnabled call in onCreate may do
     * nothing and is repeated once the menu exists.
     */
    private var skipMenuItem: MenuItem? = null
    /**
     * Created lazily by the first call to showPredictions or showPlaces and reused for both kinds
     * of rows after that.
     */
    private var adapter: PlacesAdapter? = null
    /**
     * Filled asynchronously by requestLastLocation and null until a fix arrives, so early searches
     * and current-location taps may run without it.
     */
    private var lastLocation: Location? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        if (intent != null && intent.getBooleanExtra(
                "us.cylevik.common.activity.LocationChooserActivity.extras.slide_animation", false)
        ) {
            // The enter transition is overridden before the content view is set, so the slide
            // applies to this activity's opening.
            overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
            slideAnimation = true
        }

        setContentView(binding.root)

        // Create a new Places client instance.
        placesClient = Places.createClient(this)

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        //region Setup UI
        setSupportActionBar(binding.toolbar)

        currentLocationLabel = getString(R.string.current_location)
        // Called with a default string resource; when a title extra is present, the same call is
        // repeated with that resource further down.
        findToolbarTextView(R.string.confirm_service_area)

        val b = intent
        // Drives the skip menu item; applied at the end of onCreate and again in
        // onCreateOptionsMenu.
        showMenu = b.getBooleanExtra("us.cylevik.common.activity.LocationChooserActivity.extras.show_menu", false)

        if (b.getBooleanExtra("us.cylevik.common.activity.LocationChooserActivity.extras.show_empty_text", false))
            setEmptyViewVisible(true)

        if (b.hasExtra("us.cylevik.common.activity.LocationChooserActivity.extras.empty_text")) {
            // hasExtra guards the read, so the 0 default is only returned when the extra holds no
            // int.
            val resId = b.getIntExtra("us.cylevik.common.activity.LocationChooserActivity.extras.empty_text", 0)
            binding.locationChooserEmptyView.setText(resId)
        }

        if (b.hasExtra("us.cylevik.common.activity.LocationChooserActivity.extras.title"))
            findToolbarTextView(b.getIntExtra("us.cylevik.common.activity.LocationChooserActivity.extras.title", 0))

        // The header text is shown unless the caller passes false explicitly, because the default
        // here is true.
        if (!b.getBooleanExtra("us.cylevik.common.activity.LocationChooserActivity.extras.show_header_text", true))
            binding.headerText.hide()
        if (b.hasExtra("us.cylevik.common.activity.LocationChooserActivity.extras.header_text"))
            binding.headerText.text =
                b.getStringExtra("us.cylevik.common.activity.LocationChooserActivity.extras.header_text")

        if (b.hasExtra("us.cylevik.common.activity.LocationChooserActivity.extras.hint")) {
            hintText = getString(b.getIntExtra("us.cylevik.common.activity.LocationChooserActivity.extras.hint", 0))
        }

        if (b.hasExtra("us.cylevik.common.activity.LocationChooserActivity.extras.save_button_text_res_id")) {
            saveButtonTextSet = true
            val resId = b.getIntExtra(
                "us.cylevik.common.activity.LocationChooserActivity.extras.save_button_text_res_id", 0)
            binding.saveButton.setText(resId)
        }

        // A SearchView submit relaunches this activity with ACTION_SEARCH, and the submitted text
        // arrives under the "query" key.
        if (Intent.ACTION_SEARCH == intent.action) {
            initialQuery = intent.getStringExtra("query")
        }
        // Read before showCachedPlaces, which builds the home row from it.
        homeAddress = b.getStringExtra("us.cylevik.common.activity.LocationChooserActivity.extras.home_address")

        // Must run after hintText and initialQuery are read, since setupSearchView uses both.
        setupSearchView()

        if (!b.getBooleanExtra("us.cylevik.common.activity.LocationChooserActivity.extras.hide_back_button", false)) {
            val supportActionBar = supportActionBar
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        checkServiceArea =
            b.getBooleanExtra("us.cylevik.common.activity.LocationChooserActivity.extras.check_service_area", false)
        showCachedLocations =
            b.getBooleanExtra("us.cylevik.common.activity.LocationChooserActivity.extras.show_cached_locations", false)
        if (showCachedLocations) {
            showCachedPlaces()
        }

        binding.saveButton.setOnClickListener(this)

        //endregion

        binding.locationChooserListView.onItemClickListener = this
        // Asynchronous: lastLocation stays null until the listener fires.
        requestLastLocation()
        setMenuItemsEnabled(showMenu)
    }

    /**
     * The lint check is suppressed because the permission is checked through PermissionUtils
     * rather than a direct check the lint rule can see.
     */
    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        if (PermissionUtils.checkPermission(this, 0,
                Manifest.permission.ACCESS_FINE_LOCATION)
        ) {
            // The listener is registered against this activity, so it is tied to the activity's
            // lifecycle; a null result clears lastLocation.
            fusedLocationClient?.lastLocation?.addOnSuccessListener(
                this
            ) { locationResult: Location? ->
                // Got last known location. In some rare situations this can be null.
                lastLocation = locationResult
            }
        }
    }

    /**
     * Turns the LRU cache into a list ordered most recent first. LruCache.snapshot orders entries
     * from least to most recently accessed, so reversing puts the newest first. Returns null only
     * for a null cache.
     */
    private fun snapshotPlaces(lru: LruCache<String, PlacesModel>?): List<PlacesModel>? {
        if (lru == null) return null

        val snapshot: Map<String, PlacesModel> = lru.snapshot()
        val merged = ArrayList<PlacesModel>(snapshot.size)
        for (s in snapshot.keys) {
            val place = snapshot[s]
            if (place != null) merged.add(place)
        }
        merged.reverse()

        return merged
    }

    /**
     * Returns homeAddress when there is no fix; otherwise reverse-geocodes the fix, and the
     * formatted result may still be null, which onItemClick then replaces with homeAddress.
     */
    private fun currentLocationAddress(): String? {
        val loc: Location = lastLocation ?: return homeAddress
        return LocationUtility.formatAddress(
            LocationUtility.getAddressFromLatLng(loc.latitude, loc.longitude, applicationContext))
    }

    /**
     * With no place or address, it finishes without setting a result. Otherwise it geocodes the
     * address on the lifecycle scope and hands the postal code to handleZipcodeCheck, which
     * decides whether and when to finish.
     */
    private fun handleOutOfServiceCheck(place: PlacesModel?) {
        if (place == null || place.address == null) {
            finish()
            return
        }
        val busy = true
        showProgressDialog(busy, busy, null)
        lifecycleScope.launch {
            // address is a mutable property, so it cannot be smart-cast after the null check
            // above; the empty-string default satisfies the non-null parameter.
            val address = LocationUtility.getAddressDetailsFromAddressString(place.address ?: "", applicationContext)
            // If the address cannot be geocoded, the place is accepted without a service-area
            // check.
            if (address == null) {
                setResultLocation(place)
                finish()
            } else {
                val zipcode = address.postalCode
                handleZipcodeCheck(place, zipcode)
            } // this will finish later
        }
    }

    /**
     * Writes the chosen name into the search field and clears the suggestions. It reveals the save
     * button with a height animation to the button height only when the button is not already
     * visible, so repeated selections do not animate again.
     */
    private fun showSelectedPlace(place: PlacesModel?) {
        queryFromSelection = true
        binding.searchView.setQuery(place?.primaryName, false)
        adapter?.clear()
        val heightPixels = resources.getDimensionPixelSize(
            R.dimen.button_height)
        val saveButton = binding.saveButton
        if (saveButton.visibility != View.VISIBLE) {
            binding.saveButton.show()
            AnimationHelper.animateHeight(binding.saveButton, false, heightPixels)
        }
    }

    private fun handleZipcodeCheck(place: PlacesModel, zipcode: String?) {
        // Blank address or zip posts a finish here and returns, so the coroutine below runs
        // isZipcodeServed only when there is a zipcode to check.
        if ((place.address).isBlankOrNull || (zipcode).isBlankOrNull) {
            // No address or zip code to check, accept the location as it is
            binding.locationChooserListView.post {
                setProgressVisible(false)
                setResultLocation(place)
                finish()
            }
            return
        }
        lifecycleScope.launch {
            // Reached only with a non-blank zipcode. Both outcomes are posted to the list view;
            // the out-of-area branch sets no result and leaves the activity open, so the user can
            // pick another place.
            val zipServed = LocationUtility.isZipcodeInServiceArea(zipcode, applicationContext)
            if (zipServed) binding.locationChooserListView.post {
                setProgressVisible(false)
                setResultLocation(place)
                finish()
            } else binding.locationChooserListView.post {
                setProgressVisible(false)
                ViewUtils.hideKeyboard(binding.locationChooserListView)
                showOutOfServiceDialog()
            }
        }
    }

    /**
     * Search Google Places
     */
    private fun searchPlaces(text: String?) {
        // Null text does nothing; onSearchTextChanged passes only text whose trimmed length is at
        // least 4.
        if (text == null) return

        // Results arrive through the callback and replace the adapter rows via showPredictions;
        // lastLocation is passed as it stands, null if there is no fix yet.
        LocationUtility.fetchAutocompleteResults(text, lastLocation, placesClient, true) { showPredictions(it) }
    }

    /**
     * Puts the address and place id, plus the whole model as Gson JSON so the caller can rebuild
     * it, into the result. It only sets the result; the caller of this method still has to finish.
     */
    private fun setResultLocation(place: PlacesModel) {
        val intent = Intent()
        intent.putExtra("us.cylevik.common.activity.LocationChooserActivity.extra.description", place.address)
        intent.putExtra("us.cylevik.common.activity.LocationChooserActivity.extra.placeId", place.placeId)
        intent.putExtra("us.cylevik.common.activity.LocationChooserActivity.extra.place_model",
            GsonExtras.gson.toJson(place)
        )
        setResult(RESULT_OK, intent)
    }

    private fun showPredictions(predictions: List<AutocompletePrediction>?) {
        // A null prediction list becomes empty, which clears the rows of an existing adapter.
        val list = predictions ?: ArrayList()
        if (adapter == null) {
            adapter = PlacesAdapter(
                this,
                PlacesAdapter.fromPredictions(list))
                .also { it.setPrimaryTextColor(primaryTextColor) }
            binding.locationChooserListView.adapter = adapter
        } else {
            adapter?.setPredictions(list)
        }
    }

    private fun showPlaces(_places: List<PlacesModel>?) {
        // Copies the input into a new list, so the adapter never holds the caller's list; null
        // becomes an empty LinkedList.
        var places: List<PlacesModel>? = _places?.toMutableList()
        if (places == null) {
            places = LinkedList()
        }

        if (adapter == null) {
            adapter = PlacesAdapter(this, places)
                .also { it.setPrimaryTextColor(primaryTextColor) }
            binding.locationChooserListView.adapter = adapter
        } else {
            adapter?.setPlaces(places)
        }
    }

    private fun setupSearchView() {
        val c = binding
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Uses the searchable configuration of this component, so submitting a query raises
        // ACTION_SEARCH, which passes through the startActivity override below.
        c.searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        c.searchView.queryHint = hintText ?: getString(R.string.location_search_hint)
        c.searchView.isFocusable = true

        //CLEAR X Button
        val searchClostBtn = c.searchView.findViewById<ImageView>(R.id.search_close_btn)
        // Replaces the close button's default handling, so tapping it only clears the text; the
        // cleared text then reaches onSearchTextChanged through the text observer.
        searchClostBtn?.setOnClickListener { v: View ->
            clearSearchQuery(c, v)
        }

        //region Changing Text Colors
        val searchPlate = c.searchView.findViewById<View>(R.id.search_plate)
        searchPlate?.setBackgroundColor(
            ContextCompat.getColor(applicationContext,
                android.R.color.white))

        val searchText = c.searchView.findViewById<EditText>(R.id.search_src_text)
        if (searchText != null) {
            with(searchText) {
                setTextColor(
                    ContextCompat.getColor(applicationContext,
                        R.color.text_primary))
                setHintTextColor(
                    ContextCompat.getColor(applicationContext,
                        R.color.text_secondary))
                setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    this@LocationChooserActivity.resources.getDimension(R.dimen.font_size_MED_LG))
                // Only the last text of a burst is delivered once typing pauses for 400 ms;
                // debounce emits off the main thread, so observeOn brings the result back before
                // views are touched.
                searchText.textChanges()
                    .debounce(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : ResultObserver<CharSequence>() {
                        override fun onResult(text: CharSequence) {
                            // Consumes the one emission caused by showSelectedPlace writing the
                            // query, then resets, so later typing searches normally.
                            if (queryFromSelection) {
                                queryFromSelection = false
                                return
                            }
                            onSearchTextChanged(text.toString())
                        }
                    })
            }
        }

        //endregion
        if ((initialQuery).isBlankOrNull) {
            // With no initial query, the search field is expanded and focused, and the keyboard is
            // toggled so the user can type at once.
            c.searchView.isIconified = false
            c.searchView.requestFocusFromTouch()
            ViewUtils.toggleKeyboard(applicationContext)
        }
    }

    private fun clearSearchQuery(c: ActivityLocationChooserBinding, v: View) {
        // Passing false sets the text without submitting it.
        c.searchView.setQuery("", false)
    }

    /**
     * Builds the list as the current-location row, the home row, then cached places newest first.
     * The home address's slug is removed from the loaded cache, so home is not listed twice. For
     * example, a cache of 3 entries that includes home gives 4 rows.
     */
    private fun showCachedPlaces() {
        val dict = AnimationPrefs.loadAddressCache(applicationContext)
        // The home row is built from the homeAddress field even when that field is null; the local
        // homeAddress below shadows the field with the slug.
        val homePlace = PlacesModel(homeAddress, null)
        val homeAddress = PlacesModel.slugifyAddress(homePlace)
        if (homeAddress != null) dict.remove(homeAddress)
        val _places = ArrayList<PlacesModel>(dict.size() + 2)
        _places.add(PlacesModel(currentLocationLabel, null))
        _places.add(homePlace)
        val recentLocations = snapshotPlaces(dict)
        if (recentLocations != null) {
            _places.addAll(recentLocations)
        }
        showPlaces(_places)
    }

    private fun setMenuItemsEnabled(v: Boolean) {
        skipMenuItem?.isVisible = v
        skipMenuItem?.isEnabled = v
    }

    private fun showOutOfServiceDialog() {
        MessageDialogBuilder(this).setOkButton().setTitleAndBodyRes(
            R.string.out_of_service_area_title,
            R.string.out_of_service_area_msg).show()
    }

    /**
     * Typically called from the search callback to process text changes from the search view
     *
     * @return true
     */
    fun onSearchTextChanged(newText: String): Boolean {
        // Every text change hides the save button, so a previous selection has to be tapped again
        // before it can be saved.
        binding.saveButton.hide()

        if ((newText).isBlankOrNull) {
            if (showCachedLocations) {
                showCachedPlaces()
            } else {
                adapter?.clear()
                setEmptyViewVisible(true)
            }
        } else {
            // Don't pick up odd characters or a space for a query
            if (newText.trim().length >= 4) {
                searchPlaces(newText)
                setEmptyViewVisible(false)
            }
        }
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (slideAnimation) {
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
        }
    }

    /**
     * The result was already set by onItemClick when the row was tapped; this only hides the
     * keyboard and closes.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.saveButton) {
            ViewUtils.hideKeyboard(binding.saveButton)
            finish()
        }
    }

    override fun startActivity(intent: Intent) {
        // A SearchView submit launches this activity again with ACTION_SEARCH; the title extra is
        // copied onto that intent, so the new instance shows the same title.
        if (Intent.ACTION_SEARCH == intent.action) {
            if (this.intent.hasExtra("us.cylevik.common.activity.LocationChooserActivity.extras.title")) {
                intent.putExtra("us.cylevik.common.activity.LocationChooserActivity.extras.title",
                    this.intent.getIntExtra("us.cylevik.common.activity.LocationChooserActivity.extras.title", 0))
            }
            super.startActivity(intent)
        } else {
            super.startActivity(intent)
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Looks up the tapped row's model. A null item skips the selection logic but still reaches
        // the save-button or finish branch below. Example: tapping the current-location row with
        // no fix gives the address from currentLocationAddress, which is homeAddress.
        val place = adapter?.getItem(position) as PlacesModel?
        if (place != null) {
            var isCurrentLocationClicked = false
            // The current-location row is recognised by its address matching the label; if
            // location services are off, a toast is shown and the tap is ignored without a result.
            if (place.address != null && place.address == currentLocationLabel) {
                if (LocationUtility.isLocationEnabled(applicationContext)) isCurrentLocationClicked = true
                else {
                    showLongToastRes(R.string.choose_location_gps_off)
                    return
                }
            }
            val address = if (isCurrentLocationClicked) currentLocationAddress() else place.address
            place.address = address ?: homeAddress
            // The place is cached before any service-area check, so a place later found out of
            // area is still cached.
            AnimationPrefs.cachePlace(place, applicationContext)
            if (checkServiceArea) {
                // This may finish by itself after we check the zipcode
                handleOutOfServiceCheck(place)
                // The result is set, or withheld, by the check path, which also decides when to
                // finish.
                return
            }
            setResultLocation(place)
        }
        if (saveButtonTextSet) {
            showSelectedPlace(place)
        } else {
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            ViewUtils.hideKeyboard(binding.locationChooserListView)
            finish()
            // The transition is overridden after finish so that it applies to this activity's
            // closing.
            if (slideAnimation) {
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right)
            }
            return true
        } else if (item.itemId == R.id.skip_menu_item) {
            ViewUtils.hideKeyboard(binding.locationChooserListView)
            val resultIntent = Intent()
            // RESULT_CANCELED with skipped set to true lets the caller tell a skip apart from a
            // plain back press, which carries no such extra.
            resultIntent.putExtra("us.cylevik.common.activity.LocationChooserActivity.extras.skipped", true)
            setResult(RESULT_CANCELED, resultIntent)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.skip_menu, menu)
        skipMenuItem = menu.findItem(R.id.skip_menu_item)
        setMenuItemsEnabled(showMenu)
        return super.onCreateOptionsMenu(menu)
    }

    @TargetApi(23)
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Returns only when the first permission was denied and its rationale can no longer be
        // shown. An empty result, a grant, or a denial that can still be asked again all lead to
        // requestLastLocation, which checks the permission again.
        if (permissions.isNotEmpty() && grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED &&
            !ActivityCompat.shouldShowRequestPermissionRationale(this,
                permissions[0])
        ) {
            return
        }
        requestLastLocation()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the initial query's
        // results are fetched again each time.
        if (initialQuery != null) {
            searchPlaces(initialQuery)
        }
    }

    private fun setEmptyViewVisible(visible: Boolean) {
        binding.locationChooserEmptyView.setVisible(visible)
    }

    /**
     * Resolved from resources on each access and applied to each newly created adapter.
     */
    protected val primaryTextColor: Int
        get() = ContextCompat.getColor(this,
            R.color.text_primary)

    companion object
}
