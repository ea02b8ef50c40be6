/*
 * Shows a paged list of upcoming rides with swipe-to-refresh, a retry footer and empty-state
 * views, and opens trip details when a ride is tapped. setUpView feeds the view model's pagerFlow
 * into the adapter. A load-state listener registered there stops the spinner, toggles the empty
 * views and, when the list is non-empty, notifies the parent and refreshes the view model. Results
 * from the details activity return through onActivityResult, which forwards a completed trip,
 * ignores a cancellation or reloads the list.
 */
package com.teltanix.hsd_android_v2.myRides.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltanix.hsd_android_v2.R
import app.binding.MyRidesBinding as FragmentQuariRixBinding
import com.teltanix.hsd_android_v2.myRides.ui.contract.IRideListener
import com.teltanix.hsd_android_v2.myRides.ui.viewModel.QuariRixViewModel
import com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tutorial.RideMatchedIconTutorial
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import extras.IntentExtras
import footer.RetryFooterAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.UpcomingRideUiModel
import rides.UpcomingRidesAdapter
import settings.AppSettings
import toast.ToastUtils
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import util.ContextDrawables
import util.ExtraUtils
import util.RecyclerViewUtils
import app.map.setVisible
@AndroidEntryPoint
class QuariRixFragment :
    BaseRidesFragment<QuariRixViewModel, FragmentQuariRixBinding>(),
    SwipeRefreshLayout.OnRefreshListener {

    private val binding by viewBinding(FragmentQuariRixBinding::bind)
    /**
     * Casts the base class's viewModel, so it holds only while that property is the
     * QuariRixViewModel built by createViewModel.
     */
    private val rideViewModel: QuariRixViewModel
        get() = viewModel as QuariRixViewModel

    override fun createViewModel(): QuariRixViewModel =
        ViewModelProvider(this)[QuariRixViewModel::class.java]

    /**
     * Created once per fragment instance, so it outlives each view; that is why its load-state
     * listener is removed in onDestroyView.
     */
    private val adapter = UpcomingRidesAdapter()
    private var listener: IRideListener? = null
    /**
     * Keeps the exact lambda that was added so it can be removed later. Without it, each recreated
     * view would add another listener tied to an old binding.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    fun onTripUpdated(trip: Trip?) {
        // Reloads the paged data from scratch; the tutorial check runs after a delay rather than
        // waiting for that load.
        adapter.refresh()
        showTutorialIfNeeded()
    }

    fun onRidesCountChanged(count: Int?) {
        adapter.setCount(count)
        // Empty views are recomputed from the adapter's itemCount, not from count.
        updateEmptyViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val trip = IntentExtras.read(data, "extraTrip", Trip::class.java)
        // The extras default to false when absent, and the == true check turns a null data intent
        // into false as well.
        val tripCanceled = data?.getBooleanExtra("com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.trip_canceled", false) == true
        val tripRepeatsCanceled = data?.getBooleanExtra("com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.repeating_set_canceled", false) == true
        val didTripComplete = trip?.state == TripState.COMPLETE

        // Any other result code skips both the branch handling and the empty-view update.
        if (resultCode == Activity.RESULT_OK) {
            // Branch order matters: a trip in state COMPLETE that is also flagged as canceled goes
            // to the first branch and is reported as completed.
            when {
                didTripComplete -> {
                    rideViewModel.selectTrip(trip)
                    listener?.onTripCompleted(trip)
                }

                // A cancel flag with a null trip fails this test, but it also fails the trip !=
                // null branch, so nothing happens either way.
                tripRepeatsCanceled || (tripCanceled && trip != null) -> {
                    // Nothing to update for canceled trips
                }

                trip != null -> {
                    onTripUpdated(trip)
                }
            }
            updateEmptyViews()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ToastUtils.showWelcome(context)
        if (!AppSettings.isEnabled(context)) {
            ToastUtils.showOther(context)
        }
        // Throws if there is no parent fragment or the parent does not implement IRideListener.
        listener = parentFragment as IRideListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_upcoming_rides, container, false)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDestroyView() {
        // Removes the same lambda that observeLoadStates registered.
        loadStateListener?.let(adapter::removeLoadStateListener)
        loadStateListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    override fun onRefresh() {
        adapter.refresh()
    }

    override fun observeLiveData() {
        super.observeLiveData()
        adapter.itemClickEvent.observe(this) { event ->
            openTripDetails(event.content)
        }

        rideViewModel.getEmptyState().observe(this) { isEmptyScreenVisible ->
            setCancelTextVisible(isEmptyScreenVisible)
        }

        rideViewModel.getSelectedTripId().observe(this) { notifyPosition ->
            onRidesCountChanged(notifyPosition)
        }
    }

    private fun observeLoadStates() {
        with(binding) {
            // A refresh in the NotLoading state stops the spinner and updates the empty views. An
            // Error only stops the spinner, and a Loading state changes nothing.
            val stateListener: (CombinedLoadStates) -> Unit = { loadState ->
                if (loadState.refresh is LoadState.NotLoading) {
                    myRidesSwipeContainer.isRefreshing = false

                    updateEmptyViews()

                    // Only report loaded rides to the parent when the list has items
                    if (adapter.itemCount > 0) {
                        listener?.onRidesLoaded()
                        // Runs after every finished refresh that leaves at least one item, not
                        // just the first one.
                        rideViewModel.refresh()
                    }
                }
                if (loadState.refresh is LoadState.Error) {
                    myRidesSwipeContainer.isRefreshing = false
                }
            }
            adapter.addLoadStateListener(stateListener)
            loadStateListener = stateListener
        }
    }

    private fun setUpView() = with(binding) {
        // The listener is registered before collection starts below, so the first load is
        // observed.
        observeLoadStates()
        // Wraps the adapter with a footer driven by append load states; its retry button
        // re-attempts the failed load.
        myRidesListView.adapter = adapter.withLoadStateFooter(
            RetryFooterAdapter(adapter::retry)
        )
        RecyclerViewUtils.addDivider(
            myRidesListView, R.drawable.recycler_divider_mercury_grey, false
        )
        RecyclerViewUtils.bindSwipeRefresh(myRidesListView, myRidesSwipeContainer)
        RecyclerViewUtils.configure(myRidesListView)
        myRidesSwipeContainer.setOnRefreshListener(this@QuariRixFragment)
        myRidesSwipeContainer.setColorSchemeColors(
            ContextDrawables.getColor(requireContext(), R.color.theme)
        )

        updateWelcomeText()

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when a new PagingData arrives, and
            // the view lifecycle scope stops collection when the view is destroyed.
            rideViewModel.pagerFlow.collectLatest(adapter::submitData)
        }
    }

    private fun setCancelTextVisible(isVisible: Boolean) {
        binding.cancelText.setVisible(isVisible)
    }

    private fun showTutorialIfNeeded() {
        if (!rideViewModel.hasQuariRix()) return
        val rideTimer = Handler(Looper.getMainLooper())
        // The callback fires 500 ms later on the main thread, possibly after the fragment is
        // detached. That is why it rechecks isAdded, the activity and a non-empty list before
        // touching the adapter.
        rideTimer.postDelayed(
            {
                if (isAdded && lifecycleActivity != null && adapter.itemCount > 0) {
                    // peek reads the first item without triggering a page load; it can be null,
                    // hence item?.trip.
                    val item = adapter.peek(0)
                    RideMatchedIconTutorial.show(item?.trip, context)
                }
            },
            500
        )
    }

    private fun updateWelcomeText() {
        val info = rideViewModel.welcomeMessage()
        binding.welcomeMsg.text = info.title
        binding.myRidesEmptyTextView.text = info.subtitle
    }

    private fun updateEmptyViews() {
        updateWelcomeText()
        // Shown only when no items are loaded, i.e. itemCount is 0.
        binding.emptyViews.setVisible(adapter.itemCount <= 0)
    }

    private fun openTripDetails(item: UpcomingRideUiModel) {
        // A row without a trip opens nothing.
        val trip = item.trip ?: return
        val intent = Intent(
            context,
            TripDetailsAndTripTrackingActivity::class.java
        ).apply {
            putExtra("extraTrip", ExtraUtils.toExtra(trip))
        }
        // The result arrives in onActivityResult, which reads the extras without checking this
        // request code.
        startActivityForResult(intent, 121)
    }
}
