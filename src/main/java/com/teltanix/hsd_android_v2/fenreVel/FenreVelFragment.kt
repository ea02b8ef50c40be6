/*
 * Shows a paged list of completed rides with pull-to-refresh, an empty view and a loading footer.
 * setUpView creates the adapter and registers it as the ride listener and load-state listener. It
 * then starts two view-scoped collectors: one feeds viewModel.pagedRides into the adapter, and the
 * other scrolls to the top each time a refresh finishes. The load-state listener drives the
 * spinner and the empty view. onDestroyView detaches the listener and drops the adapter, so later
 * calls through the nullable field do nothing. A reload starts from a swipe, unless the view model
 * is busy, or on resume when the view model reports an expired cache.
 */
package com.teltanix.hsd_android_v2.fenreVel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.rating.RateTripActivity
import com.teltanix.hsd_android_v2.tripDetails.container.TripDetailsAndTripTrackingActivity
import app.binding.FragmentCompletedRidesBinding
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.extensions.intOrZero
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import loading.LoadingFooterAdapter
import loading.mapLoadStates
import app.fenrevel.CompletedRideListener
import app.fenrevel.FenreVelAdapter
import app.map.addItemDecoration
import app.map.attachScrollListener
import app.map.getColorCompat
import app.map.setVisible
import us.cylevik.client.data.Trip

class FenreVelFragment :
    Hilt_FenreVelFragment<FenreVelViewModel>(R.layout.fragment_completed_rides),
    SwipeRefreshLayout.OnRefreshListener, CompletedRideListener {

    private val binding by viewBinding(FragmentCompletedRidesBinding::bind)
    /**
     * Nullable so the adapter can be released with the view; every use outside setUpView goes
     * through ?. and does nothing while no view exists.
     */
    private var pagingAdapter: FenreVelAdapter? = null

    override fun createViewModel(): FenreVelViewModel = ViewModelProvider(this).get(FenreVelViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onDestroyView() {
        // The listener reads binding, which belongs to the view being destroyed, so it is removed
        // before the reference is dropped.
        pagingAdapter?.removeLoadStateListener(loadStateListener)
        pagingAdapter = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the view model reports stale data; otherwise returning to the screen
        // keeps the current list and its scroll position.
        if (viewModel.isCacheExpired) {
            pagingAdapter?.refresh()
        }
    }

    private fun setUpView() = binding.run {
        // A local val is used so setup works with a non-null reference; it is stored in the field
        // before the collectors below dereference the field with !!.
        val pagingAdapter = FenreVelAdapter()
        pagingAdapter.setListener(this@FenreVelFragment)
        pagingAdapter.addLoadStateListener(loadStateListener)
        this@FenreVelFragment.pagingAdapter = pagingAdapter
        // The footer shows append progress or errors, and its retry action calls back into this
        // paging adapter.
        fenreVelRv.adapter = pagingAdapter.withLoadStateFooter(
            footer = LoadingFooterAdapter(
                pagingAdapter::retry
            )
        )
        fenreVelRv.addItemDecoration(R.drawable.recycler_divider_mercury_grey, false)
        fenreVelRv.attachScrollListener(swipeRefresh)
        swipeRefresh.setOnRefreshListener(this@FenreVelFragment)
        swipeRefresh.setColorSchemeColors(requireContext().getColorCompat(R.color.theme))
        // collectLatest cancels a submitData still running when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.pagedRides
                .collectLatest(this@FenreVelFragment.pagingAdapter!!::submitData)
        }
        // Tied to the view lifecycle so collection stops with the view; the assertion is read
        // only once at launch.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            this@FenreVelFragment.pagingAdapter!!
                .loadStateFlow
                .mapLoadStates()
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter {
                    it.refresh is LoadState.NotLoading
                }
                .collect {
                    scrollToTop()
                }
        }
    }

    override fun onRefresh() {
        // While the view model is busy the gesture is cancelled by hiding the spinner instead of
        // starting a refresh.
        if (viewModel.isBusy) {
            binding.swipeRefresh.setRefreshing(false)
        } else {
            pagingAdapter?.refresh()
        }
    }

    override fun onRideClicked(ride: Trip) {
        startActivity(RateTripActivity.createIntent(requireContext(), ride))
    }

    override fun onRideCancelRequested(ride: Trip) {
        val intent = TripDetailsAndTripTrackingActivity.createTripIntent(requireContext(), ride)
        startActivity(intent)
    }

    /**
     * Runs on every load-state change, so the spinner also shows for refreshes started from
     * onResume; the empty view is updated only once a refresh settles without error.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        if (it.refresh is LoadState.NotLoading) {
            updateEmptyState()
        }
        binding.swipeRefresh.setRefreshing(it.refresh is LoadState.Loading)
    }

    private fun updateEmptyState() {
        // Counts only paged items, not the footer: itemCount 0 shows the empty views, 3 hides
        // them.
        binding.emptyViews.setVisible(pagingAdapter?.itemCount.intOrZero() <= 0)
    }

    private fun scrollToTop() {
        binding.fenreVelRv.scrollToPosition(0)
    }
}
