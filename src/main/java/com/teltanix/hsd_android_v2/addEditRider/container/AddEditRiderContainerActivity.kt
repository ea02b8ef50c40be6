/*
 * Runs the add/edit rider flow as a sequence of step pages in a ViewPager2 whose tabs come from
 * the view model's stepsLiveData. Swiping is disabled, so pages change only from code. Each
 * savingLiveData emission moves forward one page, and back presses move back one page. Every page
 * selection is reported back through autoSetStepIndex. The activity finishes with RESULT_OK when
 * passengerLiveData emits, or with RESULT_CANCELED after the user confirms the cancel dialog.
 * While viewModel.isBusy is true, both back presses and menu actions are ignored.
 */
package com.teltanix.hsd_android_v2.addEditRider.container

import app.adapter.DynamicFragmentStateAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.teltanix.hsd_android_v2.R
import app.binding.ActivityAddEditRiderContainerBinding
import dialog.AlertDialogBuilder
import dialog.AlertDialogData
import dialog.AlertDialogListener
import app.map.clickDelayed
import app.map.getItemOrNull
import app.map.goToNextPage
import app.map.goToPreviousPage
import app.map.isFirstPage
import app.extensions.toJson

class AddEditRiderContainerActivity : Hilt_AddEditRiderContainerActivity<AddEditRiderContainerViewModel>() {

    /*
    ********************************************************************************
    * Private Properties
    ********************************************************************************
    */

    private val binding: ActivityAddEditRiderContainerBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Lazy with no synchronization, so it must only be touched from the main thread. The first
        // access happens in onCreate through setContentView.
        ActivityAddEditRiderContainerBinding.inflate(layoutInflater)
    }

    /**
     * Holds the registered callback so the same instance can be unregistered later. It is null
     * whenever no callback is registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Assigned only in setupViewPager. The stepsLiveData observer reads it, so that observer must
     * not fire before onCreate has run setupViewPager.
     */
    private lateinit var adapter: DynamicFragmentStateAdapter

    /*
    ********************************************************************************
    * Private Methods
    ********************************************************************************
    */

    /**
     * Show a dialog asking the User to confirm cancelling
     */
    private fun showCancelDialog() {
        AlertDialogBuilder(this)
            .setData(
                AlertDialogData(
                    getString(R.string.cancel),
                    getString(R.string.no),
                    getString(R.string.cancel_message_generic),
                    getString(R.string.yes)
                )
            )
            .setListener(object : AlertDialogListener {
                override fun onPositive() {
                    val data = Intent().apply {
                        // Marks the cancel as coming from the confirmed menu dialog, which
                        // separates it from a RESULT_CANCELED with no data.
                        putExtra("result_extra_menu_cancel", true)
                    }
                    setResult(Activity.RESULT_CANCELED, data)
                    binding.addRiderToolbar.clickDelayed()
                    finish()
                }
            })
            .show()
    }

    /**
     * If a [pageChangeCallback] is currently assigned,
     * unregister it and null it out.
     */
    private fun clearPageCallback() {
        // The null check makes repeated calls harmless, for example in setupViewPager and then
        // again in onDestroy.
        pageChangeCallback?.let {
            binding.fragmentVp.unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }

    /**
     * Configure the ViewPager AND Adapter
     */
    private fun setupViewPager() {
        adapter = DynamicFragmentStateAdapter(supportFragmentManager, lifecycle)

        binding.fragmentVp.adapter = adapter
        // With user input off, only goToNextPage and goToPreviousPage change the page.
        binding.fragmentVp.isUserInputEnabled = false
        // Keeps up to 3 pages on each side of the current page alive offscreen.
        binding.fragmentVp.offscreenPageLimit = 3

        // Clears any earlier callback first, so running setup again never leaves two callbacks
        // both reporting selections.
        clearPageCallback()
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setCurrentPage(position)
            }
        }.also {
            binding.fragmentVp.registerOnPageChangeCallback(it)
        }

        // The adapter is already attached at this point, so steps emitted after the refresh can go
        // straight to adapter.setTabs.
        viewModel.refreshSteps()
    }

    /**
     * [viewModel] canGoBackLiveData Observer
     *
     * @param value Whether the User can go back (cancel)
     */
    private fun setCancelItemVisible(value: Boolean) {
        // The cancel item is expected at index 0 of the menu inflated from R.menu.cancel. If there
        // is no item at that index, nothing changes.
        binding.addRiderToolbar.menu.getItemOrNull(0)?.let { item ->
            item.isVisible = value
            item.isEnabled = value
        }
    }

    /*
    ********************************************************************************
    * Lifecycle Methods
    ********************************************************************************
    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.addRiderToolbar)
        // The default title is cleared because toolbarTitle shows titleLiveData instead.
        supportActionBar?.setTitle(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupViewPager()
    }

    override fun onDestroy() {
        clearPageCallback()
        super.onDestroy()
    }

    /*
    ********************************************************************************
    * onCreateOptionsMenu(), and onOptionsItemSelected()
    ********************************************************************************
    */

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.cancel, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning false while busy leaves the selection unhandled, so the cancel dialog cannot
        // open mid-operation.
        if (viewModel.isBusy) return false
        when (item.itemId) {
            R.id.cancel -> showCancelDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /*
    ********************************************************************************
    * Observers
    ********************************************************************************
    */

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.savingLiveData.observe(this) {
            // The emitted value is ignored. Each emission advances exactly one page.
            binding.fragmentVp.goToNextPage()
        }
        viewModel.canGoBackLiveData.observe(this) {
            setCancelItemVisible(it)
        }
        viewModel.titleLiveData.observe(this) {
            binding.toolbarTitle.text = it
        }
        viewModel.stepsLiveData.observe(this) {
            adapter.setTabs(it)
        }
        // A null passenger still finishes with RESULT_OK, but the result carries no passenger
        // extra.
        viewModel.passengerLiveData.observe(this) { passenger ->
            val data = Intent().apply {
                passenger?.let {
                    putExtra("result_extra_passenger", passenger.toJson())
                }
            }
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /*
    ********************************************************************************
    * Permission Results
    ********************************************************************************
    */

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            97 -> {
                // Submitting is set only when every result is granted. Because all() returns true
                // on an empty array, an empty grantResults also counts as granted.
                val isGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                viewModel.setSubmitting(isGranted)
            }
        }
    }

    /*
    ********************************************************************************
    * Back Pressed (Overridden)
    ********************************************************************************
    */

    override fun onBackPressed() {
        // While busy, the back press is swallowed entirely. On the first page it falls through to
        // the default behavior; on any other page it steps back one page.
        if (!viewModel.isBusy) {
            if (binding.fragmentVp.isFirstPage()) {
                super.onBackPressed()
            } else {
                binding.fragmentVp.goToPreviousPage()
            }
        }
    }

    /*
    ********************************************************************************
    * ViewModel Methods
    ********************************************************************************
    */

    override fun createViewModel(): AddEditRiderContainerViewModel = ViewModelProvider(this)[AddEditRiderContainerViewModel::class.java]

    private fun setCurrentPage(position: Int) {
        // Runs for every selection, including programmatic moves, which keeps the view model's
        // step index in line with the visible page.
        viewModel.autoSetStepIndex(position)
    }

    /*
    ********************************************************************************
    * Launcher
    ********************************************************************************
    */

    companion object Launcher {
        /**
         * Return an Intent used to launch the [AddEditRiderContainerActivity].
         */
        fun createIntent(context: Context): Intent {
            // A plain explicit intent with no extras.
            return Intent(context, AddEditRiderContainerActivity::class.java)
        }
    }

}
