/*
 * Shows the user's upcoming rides in a paged list with pull-to-refresh, and opens a ride's details
 * screen and applies whatever trip change that screen returns. setUpView creates the adapter,
 * attaches the load-state listeners, and then feeds the view model's pager flow into the list. The
 * adapter is shared state that is cleared in onDestroyView, so most later calls reach it through
 * safe calls. onActivityResult sends the returned trip to the view model as an update, a delete or
 * a series removal, then rebuilds the header and the empty view. Refresh load states drive the
 * spinner, the empty view and the scroll back to the top.
 */
package com.teltanix.hsd_android_v2.myRides.ui

import ride.analytics.RideAnalytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltanix.hsd_android_v2.R
import app.binding.MyRidesBinding as FragmentQuariRixBinding
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tutorial.RideMatchedIconTutorial
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.extensions.intOrZero
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import loading.LoadingFooterAdapter
import pagination.asMergedLoadStates
import app.core.AppPreferenceStore
import upcoming.UpcomingRide
import upcoming.UpcomingRideAdapter
import app.map.addItemDecoration
import app.map.attachScrollListener
import app.map.getColorCompat
import app.map.setVisible
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.gson.GsonExtras

@AndroidEntryPoint
class QuariRixFragment : Hilt_QuariRixFragment<QuariRixViewModel>(R.layout.fragment_upcoming_rides),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Valid only while the fragment's view exists, between onViewCreated and onDestroyView.
     */
    private val binding: FragmentQuariRixBinding by viewBinding(FragmentQuariRixBinding::bind)
    /**
     * Null before setUpView and after onDestroyView, so refresh or peek calls made outside that
     * window do nothing.
     */
    private var adapter: UpcomingRideAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RideAnalytics.trackMyRides(context)
        // The first-time event is sent on top of the normal one, and only when the preference
        // store reports no scheduled ride.
        if (!AppPreferenceStore.hasScheduledRide(context)) {
            RideAnalytics.trackMyRidesFtue(context)
        }
    }

    override fun onDestroyView() {
        // Clearing the adapter turns later calls from onResume, delayed handlers or the public
        // methods into no-ops until a new view is built.
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the view model reports stale data, so returning to the screen does not
        // always refetch.
        if (viewModel.isDataStale()) {
            adapter?.refresh()
        }
    }

    override fun createViewModel(): QuariRixViewModel =
        ViewModelProvider(this).get(QuariRixViewModel::class.java)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val trip = GsonExtras.getExtraFromIntent(data, "extraTrip", Trip::class.java)
        val tripCanceled = data?.getBooleanExtra(
            "com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity.trip_canceled",
            false,
        ) ?: false
        // When data is null, both flags fall back to false through the elvis operator.
        val repeatingSerierCanceled = data?.getBooleanExtra(
            "com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity.repeating_set_canceled",
            false
        ) ?: false
        // Branch order matters: a COMPLETE trip is always updated, even if a cancel flag is set,
        // and a series cancel wins over a single cancel. For example, tripCanceled true with a
        // null trip matches no branch, so only the empty state is refreshed.
        if (resultCode == Activity.RESULT_OK) {
            if (trip != null && trip.state == TripState.COMPLETE) {
                viewModel.updateOrReplaceTrip(trip)
            } else if (repeatingSerierCanceled) {
                refreshAfterTripChange(trip)
            } else if (tripCanceled && trip != null) {
                viewModel.deleteTrip(trip)
            } else if (trip != null) {
                handleTripUpdated(trip)
            }
            updateEmptyState()
        }
    }

    /**
     * A null trip is ignored; otherwise the trip is stored first, then the tutorial may be
     * scheduled.
     */
    fun handleTripUpdated(trip: Trip?) {
        if (trip == null) return
        viewModel.updateOrReplaceTrip(trip)
        scheduleTutorial()
    }

    /**
     * A null id skips the delete, but the header and empty view are still rebuilt.
     */
    fun handleTripRemoved(tripId: Int?) {
        tripId?.let { viewModel.deleteTrip(it) }
        updateEmptyState()
    }

    fun reloadTrips() {
        adapter?.refresh()
    }

    fun handleTripChanged(trip: Trip?) {
        // Returns early when the trip or its id is null.
        val id = trip?.id ?: return
        viewModel.updateOrReplaceTrip(trip)
    }

    override fun onRefresh() {
        // While the view model is busy, the spinner is stopped at once and no reload starts.
        if (viewModel.isBusy) {
            binding.refreshLayout.isRefreshing = false
            return
        }
        adapter?.refresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadingState.observe(this) { setCancelTextVisible(it) }
        // Every emitted count is passed straight to handleTripRemoved as the id to delete.
        viewModel.upcomingCount.observe(this) { handleTripRemoved(it) }
    }

    @OptIn(androidx.paging.ExperimentalPagingApi::class)
    private fun setUpView(): Job {
        // The adapter must be stored before observeLoadStates, because that method dereferences it
        // with !!.
        val rideAdapter = UpcomingRideAdapter().also { adapter = it }
        observeLoadStates()
        // The footer shows append load state; its retry reloads the page that failed.
        binding.myRidesListView.adapter = rideAdapter.withLoadStateFooter(
            LoadingFooterAdapter { rideAdapter.retry() },
        )

        binding.myRidesListView.addItemDecoration(R.drawable.recycler_divider_mercury_grey, false)
        binding.myRidesListView.attachScrollListener(binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
        updateHeader()

        rideAdapter.selectedTrip.observe(viewLifecycleOwner) { openTripDetails(it) }

        // collectLatest cancels an unfinished submitData when newer paging data arrives.
        return viewLifecycleOwner.lifecycleScope.launch {
            viewModel.pagerFlow.collectLatest(adapter!!::submitData)
        }
    }

    private fun observeLoadStates(): Job {
        val views = binding
        // When a refresh settles, a non-empty list triggers refreshRides and the empty view is
        // recomputed; the spinner is on only while the refresh state is Loading.
        adapter!!.addLoadStateListener { loadStates: CombinedLoadStates ->
            if (loadStates.refresh is LoadState.NotLoading) {
                if (adapter?.itemCount.intOrZero() > 0) viewModel.refreshRides()
                updateEmptyState()
            }

            views.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
        }

        // Scroll back to the top each time a refresh finishes
        return viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Collected in the view's lifecycleScope, so it ends when the view is destroyed; the
            // adapter is nulled in onDestroyView, and this block's !! and binding access depend on
            // that not happening while it runs.
            adapter!!.loadStateFlow
                .asMergedLoadStates()
                .distinctUntilChangedBy { loadStates -> loadStates.refresh }
                .filter { loadStates -> loadStates.refresh is LoadState.NotLoading }
                .collect { binding.myRidesListView.scrollToPosition(0) }
        }
    }

    private fun refreshAfterTripChange(trip: Trip?) {
        trip?.also { trip ->
            val templateId = trip.tripTemplateId ?: return@also
            // The series is found by its template id; rides after the trip's planned start, or
            // after now if it has none, are removed.
            val id = templateId.toInt()
            val afterDate = trip.getPlannedStartsAt() ?: DateTime()
            viewModel.deleteSeriesRides(id, afterDate)
        }
        val handler = Handler(Looper.getMainLooper())
        // After 100 ms the loading state is shown.
        handler.postDelayed({ refreshDelayed() }, 100)
    }

    private fun refreshDelayed() {
        // 20 * 1000L is 20,000 ms, so the loading state lasts 20 seconds.
        viewModel.showLoadingFor(20 * 1000L)
    }

    /**
     * The tutorial is scheduled only while the view model is busy, and runs 500 ms later.
     */
    private fun scheduleTutorial() = when (viewModel.isBusy) {
        false -> Unit
        true -> {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ showTutorialIfNeeded() }, 500L)
        }
    }

    private fun showTutorialIfNeeded() {
        // The delayed runnable can fire after the fragment has been detached, so it stops here
        // when the fragment is not added or has no activity.
        if (isAdded.not()) return
        if (activity == null) return

        if (adapter?.itemCount.intOrZero() > 0) {
            // Paging's peek reads the first loaded item without triggering a page load; its
            // legacyTrip may be null when passed on.
            val trip = adapter?.peek(0)?.legacyTrip
            RideMatchedIconTutorial.start(trip, context)
        }
    }

    private fun updateHeader() {
        viewModel.buildWelcomeState().also { header ->
            binding.welcomeMsg.text = header.welcome
            binding.myRidesEmptyTextView.text = header.emptyText
        }
    }

    private fun updateEmptyState() {
        updateHeader()
        // Empty views are visible when intOrZero of the item count is 0 or less.
        binding.emptyViews.setVisible(adapter?.itemCount.intOrZero() <= 0)
    }

    private fun openTripDetails(trip: UpcomingRide) {
        // Rides without a legacyTrip cannot be opened.
        val tripModel = trip.legacyTrip ?: return
        val intent = TripDetailsAndTripTrackingActivity.createTripIntent(requireContext(), tripModel)
        // onActivityResult does not check this request code, so any RESULT_OK reply is processed.
        startActivityForResult(intent, 121)
    }

    private fun setCancelTextVisible(visible: Boolean) {
        binding.cancelText.setVisible(visible)
    }
}
