/*
 * Lists the user's rides in a paged, swipe-to-refresh list, as the view side of an MVP pair whose
 * presenter loads trips and calls back into the show, append, clear and empty-state methods here.
 * After the view is created, setupViews builds the adapter and pagination before fetchTrips starts
 * loading, so presenter results find an adapter to fill. Page numbers come from the number of
 * trips the adapter holds plus the presenter's extra count. Trip details open for a result, and
 * onActivityResult then completes, removes, cancels or adds the returned trip. A main-thread
 * handler times the updating banner and is cleared in onDestroy.
 */
package com.teltanix.hsd_android_v2.myRides.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.viewBindingOf
import com.teltanix.hsd_android_v2.R
import app.binding.MyRidesBinding as FragmentQuariRixBinding
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity
import com.teltanix.hsd_android_v2.tutorial.RideMatchedIconTutorial
import app.extensions.orZero
import extras.ExtraReader
import ridesadapter.RidesAdapter
import ridespresenter.MyRidesPresenter
import ridesview.MyRidesView
import session.SessionUtils
import session.SyncManager
import toast.ToastUtils
import typeface.TypefaceHelper
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.User
import us.cylevik.common.mvp.SwipeRefreshPaginationMvpFragment
import utils.TripExtras
import utils.formatText
import utils.visibilityFromBoolean

class MyRidesFragment : SwipeRefreshPaginationMvpFragment<MyRidesView, MyRidesPresenter>(), RidesAdapter.Listener,
    MyRidesView {
    interface RidesCallbacks {
        fun onTripTapped(trip: Trip?)
        fun onRidesUpdated()
        fun onTripRescheduled(trip: Trip?)
    }

    private val binding: FragmentQuariRixBinding by viewBindingOf(
        this,
        FragmentQuariRixBinding::bind
    )
    /**
     * Set in onAttach only when the parent fragment implements RidesCallbacks; otherwise every
     * rides-updated notification is dropped.
     */
    private var listener: RidesCallbacks? = null
    private var adapter: RidesAdapter? = null
    private var handler: Handler? = null
    /**
     * The number of full pages already held, using integer division: 25 adapter trips plus 5 extra
     * with a page size of 10 gives 30 / 10 = 3, so loadNextPage asks for page 4.
     */
    private val currentPage: Int
        private get() = (adapter?.tripCount().orZero() + presenter.extraTripCount()) / pageSize()

    /**
     * Drops the whole repeating set at once, then waits 100 ms before showing the spinner and
     * reloading from page 1, with the banner shown for 20 seconds.
     */
    private fun removeTripAndRefresh(trip: Trip?) {
        adapter?.removeRepeatingSet(trip)
        refreshLayout()?.postDelayed({
            refreshLayout()?.isRefreshing = true
            refreshTrips()
            showRefreshingFor(20000)
        }, 100)
    }

    private fun setupViews() {
        setRecyclerView(binding.myRidesRecyclerView)
        adapter = RidesAdapter()
        adapter?.setListener(this)
        recyclerView()?.adapter = adapter
        val lm = LinearLayoutManager(context)
        setLinearLayoutManager(lm)
        recyclerView()?.layoutManager = lm
        setRefreshLayout(binding.myRidesSwipeRefresh)
        binding.myRidesEmptyTextView.typeface = TypefaceHelper.getDefaultTypeface(
            context
        )
        initPagination()
        updateWelcomeMessage()
    }

    /**
     * The banner hides only through the handler; onResume also hides it, in case the delayed hide
     * never ran.
     */
    private fun showRefreshingFor(ms: Long) {
        setBannerVisible(true)
        handler?.postDelayed(
            {
                setBannerVisible(
                    false
                )
            },
            ms
        )
    }

    private fun setBannerVisible(isVisible: Boolean) {
        // The banner is nullable in the binding, so this does nothing on a layout that lacks it.
        binding.updatingBanner?.visibilityFromBoolean = isVisible
    }

    /**
     * While a sync is running, the spinner is stopped and no reload is requested, so a pull
     * gesture has no effect until the sync ends.
     */
    override fun refreshTrips() {
        if (SyncManager.getInstance().getSyncState() == SyncManager.SyncState.SYNC_IN_PROGRESS) {
            refreshLayout()?.isRefreshing = false
        } else {
            presenter.reloadPage(
                1, true, lifecycleActivity
            )
        }
    }

    override fun loadNextPage() {
        loadPage(currentPage + 1)
    }

    override fun showTrips(trips: List<Trip>) {
        adapter?.setTrips(trips)
    }

    /**
     * updateWelcomeMessage hides the empty state once the adapter holds items. The tutorial points
     * at the first list item, which is not always newTrip.
     */
    fun addTripAndShowTutorial(newTrip: Trip) {
        adapter?.addTrip(newTrip, true)
        updateWelcomeMessage()

        if (!SessionUtils.isTutorialSuppressed(context)) {
            binding.myRidesEmptyImageView.postDelayed(
                {
                    // The fragment may detach during the 500 ms delay, so it is checked again
                    // before the tutorial uses the context.
                    if (isAdded && lifecycleActivity != null) {
                        if (adapter?.getItemCount().orZero() > 0) {
                            val trip = adapter?.getItem(0)?.trip
                            RideMatchedIconTutorial.show(trip, context)
                        }
                    }
                },
                500
            )
        }
    }

    override fun createPresenter(): MyRidesPresenter {
        return MyRidesPresenter()
    }

    override fun notifyRidesUpdated() {
        listener?.onRidesUpdated()
    }

    override fun showLoadingMore(isVisible: Boolean) {
        adapter?.setLoadingMore(isVisible)
    }

    /**
     * Returns false when there is no adapter. The empty state is shown as soon as the list has no
     * items left.
     */
    override fun removeTripFromList(tripToRemove: Trip?): Boolean {
        val removed = adapter?.removeTrip(tripToRemove) == true
        showEmptyState(itemCount() <= 0)
        return removed
    }

    fun loadPage(page: Int) {
        presenter.requestPage(page, lifecycleActivity)
    }

    /**
     * True once the held trips reach the presenter's total; for example, 20 adapter trips plus 3
     * extra against a total of 23 means no more pages.
     */
    override fun hasLoadedAllTrips(): Boolean {
        return adapter?.tripCount().orZero() + presenter.extraTripCount() >= presenter.totalTripCount()
    }

    fun fetchTrips() {
        presenter.loadTrips(context)
    }

    fun updateTrip(trip: Trip?) {
        adapter?.replaceTrip(trip)
    }

    fun loadPendingTrips() {
        presenter.requestPendingTrips(context)
    }

    override fun onTripAction(trip: Trip?) {
        // No action is needed on this screen.
    }

    override fun itemsPerPage(): Int {
        return pageSize()
    }

    override fun onTripSelected(trip: Trip?) {
        (lifecycleActivity as? MainActivity)?.showTrip(trip)
    }

    /**
     * The result is read in a fixed order: completed, then repeating set canceled (even when no
     * trip came back), then canceled with a trip, then any other returned trip, which is added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val trip: Trip? = ExtraReader.read(data, "extraTrip", Trip::class.java)
        val tripCanceled =
            data?.getBooleanExtra("com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.trip_canceled", false) == true
        val repeatingSetCanceled =
            data?.getBooleanExtra("com.teltanix.hsd_android_v2.tripDetails.TripDetailsAndTripTrackingActivity.repeating_set_canceled", false) == true
        val tripCompleted = trip?.state == TripState.COMPLETE

        if (resultCode == Activity.RESULT_OK) {
            if (tripCompleted) {
                presenter.onTripCompleted(trip)
            } else if (repeatingSetCanceled) {
                removeTripAndRefresh(trip)
            } else if (tripCanceled && trip != null) {
                presenter.onTripCanceled(trip, context)
            } else if (trip != null) {
                addTripAndShowTutorial(trip)
            }

            // Runs for every OK result, including one with no trip or flags.
            presenter.onTripDetailsClosed()
        }
    }

    /**
     * The new-user toast appears only when the session is not marked as a returning user.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ToastUtils.prepare(context)
        if (!SessionUtils.isReturningUser(this.context)) {
            ToastUtils.showNewUserToast(lifecycleActivity)
        }
        val parent: Fragment? = parentFragment
        if (parent is RidesCallbacks) {
            listener = parent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_upcoming_rides, container, false
        )
    }

    override fun onDestroy() {
        listener = null
        // Removes pending banner-hide callbacks so none run after the fragment is gone.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        setBannerVisible(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handler exists only from here on; a banner request made earlier gets no delayed
        // hide.
        handler = Handler(Looper.getMainLooper())
        setupViews()
        // setupViews must run first, because presenter callbacks reach the list only through the
        // adapter it creates.
        fetchTrips()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        refreshLayout()?.isRefreshing = isRefreshing
    }

    override fun clearTrips() {
        adapter?.clear()
    }

    override fun showEmptyState(isEmpty: Boolean) {
        binding.myRidesEmptyTextView.visibilityFromBoolean = isEmpty
        binding.welcomeMsg.visibilityFromBoolean = isEmpty
        binding.myRidesEmptyImageView.visibilityFromBoolean = isEmpty
        binding.emptyViewBackground.visibilityFromBoolean = isEmpty
    }

    override fun appendTrips(trips: List<Trip>) {
        adapter?.addTrips(trips)
    }

    /**
     * Notifies the listener first, then picks the welcome and empty-list strings by returning-user
     * status. It can hide the empty state but never shows it.
     */
    override fun updateWelcomeMessage() {
        listener?.onRidesUpdated()
        val isReturningUser: Boolean = SessionUtils.isReturningUser(lifecycleActivity)
        val user: User? = SessionUtils.getCurrentUser(context)
        // The name becomes an empty string when there is no user or no first name.
        val name: String? = user?.getFirstName() ?: ""
        if (isReturningUser) {
            binding.welcomeMsg.text = getString(R.string.welcome_back_msg, name)
            binding.welcomeMsg.formatText()
            binding.myRidesEmptyTextView.setText(R.string.no_upcoming_rides)
        } else {
            binding.welcomeMsg.text = getString(R.string.welcome_msg, name)
            binding.welcomeMsg.formatText()
            binding.myRidesEmptyTextView.setText(R.string.what_would_you_like_to_do)
        }
        if (adapter?.getItemCount().orZero() > 0) {
            showEmptyState(false)
        }
    }

    override fun itemCount(): Int {
        return adapter?.getItemCount().orZero()
    }

    override fun openTripDetails(trip: Trip?) {
        trip?.let {
            val intent = Intent(lifecycleActivity, TripDetailsAndTripTrackingActivity::class.java)
            intent.putExtra("extraTrip", TripExtras.wrap(it))
            // The result returns to onActivityResult; a null trip opens nothing.
            startActivityForResult(intent, 121)
        }
    }
}
