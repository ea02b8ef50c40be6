/*
 * Lists the rider's saved places and lets the user add one. The view model comes from
 * createViewModel, and observeViewModel renders each list state and starts the load. Tapping the
 * add row opens the place chooser; its result comes back as JSON, is parsed into a PlacesModel and
 * passed to the view model to save, and Done closes the screen.
 */
package com.teltanix.hsd_android_v2.ftueRidersLocations.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LocationListBinding
import app.locations.ui.LocationAdapter
import com.teltanix.hsd_android_v2.ftueRidersLocations.viewModel.LocationListViewModel
import dagger.hilt.android.AndroidEntryPoint
import locations.ListState
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.activity.LocationChooserActivity
import us.cylevik.common.model.PlacesModel

/**
 * The first-run places list: the saved places under an "add a place" row, which opens the place
 * chooser; a chosen place is saved and the list reloaded.
 */
@AndroidEntryPoint
class LocationListActivity : Hilt_LocationListActivity<LocationListViewModel>() {
    /**
     * NONE skips locking because the binding is only touched on the main thread; it is inflated on
     * first use in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LocationListBinding.inflate(layoutInflater) }
    private val adapter = LocationAdapter()

    override fun createViewModel(): LocationListViewModel =
        ViewModelProvider(this).get(LocationListViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // View type 1 is the "add a place" row.
        adapter.itemClicks.observe(this) { event ->
            if (event.item.viewType == 1) {
                startActivityForResult(Intent(this, LocationChooserActivity::class.java), REQUEST_PLACE)
            }
        }
        binding.doneButton.setOnClickListener { finish() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.state.observe(this) { state ->
            binding.progressIndicator.isVisible = state is ListState.Loading
            when (state) {
                is ListState.Loaded -> adapter.setItems(state.items)
                is ListState.Error -> Toast.makeText(this, state.message, Toast.LENGTH_LONG).show()
                else -> {}
            }
        }
        // The load starts once the observer is attached.
        viewModel.getExistingLocations()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the chooser's own request saves a place; a cancelled chooser
        // leaves the list as it was.
        if (requestCode == REQUEST_PLACE && resultCode == RESULT_OK) {
            val json = data?.getStringExtra("us.cylevik.common.activity.LocationChooserActivity.extra.place_model")
            viewModel.createLocation(GsonExtras.gson.fromJson(json, PlacesModel::class.java), this)
        }
    }

    private companion object {
        /**
         * The request code that ties the chooser's result back to this screen.
         */
        const val REQUEST_PLACE = 101
    }
}
