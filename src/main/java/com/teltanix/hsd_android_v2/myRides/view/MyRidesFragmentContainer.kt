/*
 * Builds the My Rides screen from the stored account state when the view is created. An active
 * account gets a two-tab pager of upcoming and completed rides. A wait-listed account gets a
 * single coming-soon page. Inactive, deactivated or unknown accounts are handed back to the main
 * activity. Header buttons open the schedule flow, help pages and a once-a-day notice, and their
 * labels are styled by whether a ride is scheduled. Trip updates and schedule-flow results go
 * either to the upcoming tab, looked up at adapter index 0, or to the local database on the IO
 * dispatcher.
 */
package com.teltanix.hsd_android_v2.myRides.view

import ride.analytics.RideAnalytics
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.fenreVel.FenreVelFragment
import com.teltanix.hsd_android_v2.databinding.FragmentMyRidesFragmentContainerBinding
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.myRides.ui.QuariRixFragment
import com.teltanix.hsd_android_v2.scheduleFlow.main.view.ScheduleFlowActivity
import com.teltanix.hsd_android_v2.waitList.ComingSoonFragment
import app.core.AppPreferenceStore
import app.core.RideLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import pager.TabPagerAdapter
import steps.FragmentStep
import app.map.DateTimeUtils
import app.map.getDimensionPixels
import app.map.hide
import app.map.show
import app.map.showFor
import app.map.showLongToast
import app.map.underlineSubstring
import us.cylevik.client.data.SettingsTripType
import us.cylevik.client.data.Trip
import us.cylevik.client.data.TripState
import us.cylevik.client.data.UserState
import us.cylevik.client.db.HsdDb
import us.cylevik.client.gson.GsonExtras
import us.cylevik.client.util.StringCipher
import us.cylevik.common.mvp.SwipeRefreshPaginationMvpFragment
import app.location2.ActionBarUtils
import app.location2.PhoneIntents
import app.location2.SpanUtils
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

/**
 * The fragment registers itself as the page-change listener only in setupViewPager, so page
 * callbacks arrive only in the two-tab mode.
 */
class MyRidesFragmentContainer: Fragment(R.layout.fragment_my_rides_fragment_container), ViewPager.OnPageChangeListener {

    private val binding by viewBinding(FragmentMyRidesFragmentContainerBinding::bind)
    /**
     * Only setupViewPager and setupComingSoonView assign this. It stays null for inactive,
     * deactivated or unknown accounts, and then getUpcomingFragment and refreshPageAt do nothing.
     */
    private var pagerAdapter: TabPagerAdapter? = null

    /**
     * Does nothing unless the host activity is a MainActivity.
     */
    private fun refreshMainActivity() {
        (activity as? MainActivity)?.onAccountUnavailable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The deep-link check is posted to the pager's queue, so it runs after this setup pass
        // rather than inside onViewCreated.
        loadAccountState()
        binding.myRidesVp.post{ handleDeepLinkPath()}
        setupCovidInfo()
    }

    /**
     * Public hook that re-reads the stored scheduled-ride flag and resyncs both header buttons
     * with it.
     */
    fun refreshHeaderViews(){
        updateInfoButtonVisibility()
        updateEmptyStateText(AppPreferenceStore.hasScheduledRide(activity))
    }

    private fun updateInfoButtonVisibility(){
        with(binding){
            if(AppPreferenceStore.hasScheduledRide(activity)) {
                myRidesInfoButton.show()
            }else{
                myRidesInfoButton.hide()
            }
        }
    }

    /**
     * Returns true only when a date is stored and it falls on the same day as now. With no stored
     * date it returns false, so the notice shows on first use.
     */
    private fun wasCovidInfoShownToday(): Boolean{
        val lastCovidDate = AppPreferenceStore.getLastCovidInfoDisplayDate(context)
        lastCovidDate?.let { lastDate ->
            return DateTimeUtils.isSameDay(DateTime(), lastDate)
        }
        return false
    }

    private fun setupViewPager(){
        with(binding){
            val steps = arrayOf(
                FragmentStep(QuariRixFragment::class.java.name, R.string.upcoming),
                FragmentStep(FenreVelFragment::class.java.name, R.string.completed)
            )

            // The step order fixes the tab indexes: 0 is upcoming and 1 is completed.
            // getUpcomingFragment relies on index 0.
            pagerAdapter = TabPagerAdapter(childFragmentManager, steps, activity?.applicationContext)

            myRidesVp.adapter = pagerAdapter
            myRidesTabLayout.setupWithViewPager(myRidesVp)
            myRidesVp.addOnPageChangeListener(this@MyRidesFragmentContainer)
            updateEmptyStateText(AppPreferenceStore.hasScheduledRide(activity))
            updateInfoButtonVisibility()
            ActionBarUtils.setActionBarTitleRes(activity, R.string.fragment_title_my_rides, 4)
            myRidesScheduleButton.setOnClickListener { openScheduleFlow() }
            myRidesInfoButton.setOnClickListener { openCaregiverHelp() }
            // Dismissing only hides the two views and writes no preference. The date was already
            // stamped when the notice was shown.
            closeInfoButton.setOnClickListener {
                closeInfoButton.hide()
                covidInfoTv.hide()
            }
            covidInfoTv.setOnClickListener { openCovidBlog() }
            wheelchairButton.setOnClickListener { openWheelchairFaq() }
        }
    }

    private fun handleDeepLinkPath(){
        val deepLinkPath = arguments?.getString("path", null)
        // Only the "book_ride" path acts. Missing arguments or any other path leave the screen as
        // set up.
        when(deepLinkPath){
            "book_ride" -> {
                openScheduleFlow()
            }
        }
    }

    private fun loadAccountState(){
        val organizer = AppPreferenceStore.getOrganizer(activity)
        // A null organizer or a null userState falls through to the else branch.
        when (organizer?.userState) {
            UserState.ACTIVE -> setupViewPager()
            UserState.WAIT_LISTED -> {
                ActionBarUtils.setActionBarTitleRes(activity, R.string.app_name, 0)
                // The coming-soon page is built only when a wait-list id is stored. Without one,
                // the pager keeps no adapter.
                StringCipher.getWaitListId(activity)?.let {
                    setupComingSoonView()
                }            }
            UserState.INACTIVE,
            UserState.DEACTIVATED -> {
                val toastMessage = getString(R.string.deactivated_account_msg, getString(R.string.support_email))
                val mainLooper = Looper.getMainLooper()
                // The toast is posted to the main looper, so it runs after the current message.
                // The context is checked at that moment, so a detached fragment shows nothing.
                Handler(mainLooper).post {
                    context?.let {
                        it.showLongToast(toastMessage)
                    }
                }
                // This runs immediately, before the posted toast is shown.
                refreshMainActivity()
            }
            else -> refreshMainActivity()
        }
    }

    private fun openCovidBlog(){
        PhoneIntents.openUri(activity, Uri.parse("https://www.rides.example/blog/service-updates-covid-19"))
    }

    private fun showCovidInfo(){
        with(binding){
            closeInfoButton.show()
            covidInfoTv.show()
        }
    }

    private fun openCaregiverHelp(){
        PhoneIntents.openUri(activity, Uri.parse("https://caregiver-help.example"))
        RideAnalytics.trackGetMoreInfo(activity)
    }

    private fun openWheelchairFaq(){
        PhoneIntents.openUri(activity, Uri.parse("https://caregiver-help.example/en_us/can-i-get-wheelchair-accessible-rides-SyeQPL32V"))
        RideAnalytics.trackWavLinkClicked(context)
    }

    private fun openScheduleFlow(){
        val intent = Intent(context, ScheduleFlowActivity::class.java)
        intent.putExtra("com.teltanix.hsd_android_v2.mvp.schedule_flow.view.ScheduleFlowActivity.tripType", SettingsTripType.TRIP.name)

        // Request code 113 is the one onActivityResult matches to accept the scheduled trip.
        startActivityForResult(intent, 113)
        // Shows the progress bar through showFor(1500) while the schedule activity starts.
        binding.scheduleRideProgressBar.showFor(1500)
    }

    private fun updateEmptyStateText(hasScheduledRide: Boolean){
        with(binding){
            val textArgs: Array<String>
            val textAppearances: IntArray
            val format: String
            // With a ride scheduled, the label is one part, "%1", in a single style. Otherwise it
            // is a two-line header and ride-type list, and both buttons are also set to the
            // standard_height2 height.
            if (hasScheduledRide) {
                textArgs = arrayOf(getString(R.string.my_rides_empty_text))
                textAppearances = intArrayOf(R.style.Body_White)
                format = "%1"
            } else {
                textArgs = arrayOf(
                    getString(R.string.my_rides_empty_text),
                    getString(R.string.book_ride_types)
                )
                textAppearances = intArrayOf(R.style.HeadLine_SM_White, R.style.Body_XSM_White)
                format = "%1\n%2"
                // When the fragment has no context, the buttons are not resized.
                context?.apply {
                    val height = getDimensionPixels(R.dimen.standard_height2)
                    myRidesScheduleButton.layoutParams?.height = height
                    myRidesInfoButton.layoutParams?.height = height
                }
            }
            myRidesScheduleButton.text = SpanUtils.formatWithTextAppearance(activity, format, textArgs, textAppearances)

            // The info button label is the same whichever branch ran above.
            val caregiverArgs = arrayOf(getString(R.string.get_more_info), getString(R.string.learn_more_at_help_center))
            myRidesInfoButton.text = SpanUtils.formatWithTextAppearance(activity, "%1\n%2", caregiverArgs, intArrayOf(R.style.HeadLine_SM_White, R.style.Body_XSM_White))
        }
    }

    private fun setupCovidInfo(){

        val textArgs = arrayOf(getString(R.string.covid_info_header), getString(R.string.covid_info_body))
        val textAppearances = intArrayOf(R.style.Body_SM_NevadaGrey_Bold, R.style.Body_SM_NevadaGrey)
        val formattedCovidInfo = SpanUtils.formatWithTextAppearance(context, "%1\n\n%2", textArgs, textAppearances)

        // The double-bang assumes formatWithTextAppearance returned a value for this two-argument
        // format.
        binding.covidInfoTv.text = formattedCovidInfo!!.underlineSubstring("Read more")

        // Shows the notice and stamps today's date the first time it is checked on a given day;
        // later checks that day hide it.
        if(!wasCovidInfoShownToday()){
            showCovidInfo()
            AppPreferenceStore.setLastCovidInfoDisplayDate(DateTime(), context)
        } else {
            binding.closeInfoButton.hide()
            binding.covidInfoTv.hide()
        }
    }

    /**
     * Returns the result of View.post, which is true when the runnable was queued. The only caller
     * ignores it. Posting defers hiding the navigation and switching the activity to wait-list
     * mode until after this setup pass.
     */
    private fun setupComingSoonView(): Boolean{
        val steps = arrayOf(FragmentStep(ComingSoonFragment::class.java.name, R.string.app_name))
        pagerAdapter = TabPagerAdapter(childFragmentManager, steps, activity?.applicationContext)
        with(binding){
            myRidesVp.adapter = pagerAdapter
            myRidesTabLayout.show()
            myRidesScheduleButton.show()
            myRidesInfoButton.show()
            return myRidesVp.post{
                (activity as? MainActivity)?.setNavigationVisible(false)
                (activity as? MainActivity)?.setWaitListMode(true)
            }

        }
    }

    /**
     * The upcoming tab is looked up before the null check, and a null trip returns with no effect.
     * Canceled trips are stored and logged. Completed trips go through addCompletedTrip. Every
     * other state is forwarded to the upcoming tab, if it exists.
     */
    fun onTripStateChanged(trip: Trip?) {
        val quariRixFragment = getUpcomingFragment()
        if (trip == null) return
        when (trip.state) {
            TripState.CANCELED -> {
                // launchWhenCreated suspends the block while the fragment's lifecycle is below
                // CREATED. The database write itself runs on the IO dispatcher.
                lifecycleScope.launchWhenCreated {
                    withContext(Dispatchers.IO){
                        val db = HsdDb.getOrCreateDatabase(requireContext())
                        db.locationDao.insertTrip(trip)
                    }
                }
                RideLogger.logCancellation("Ride canceled with slug: ${trip.slug}")
            }
            TripState.COMPLETE -> addCompletedTrip(trip)
            else -> quariRixFragment?.handleTripChanged(trip)
        }
    }

    /**
     * Does nothing when the adapter or the upcoming tab is absent.
     */
    fun reloadQuariRix(){
        getUpcomingFragment()?.reloadTrips()
    }

    /**
     * A null trip does nothing. A non-null trip is stored through insertTrips as a one-element
     * list.
     */
    private fun addCompletedTrip(trip: Trip?){
        trip?.let{
            lifecycleScope.launchWhenCreated {
                withContext(Dispatchers.IO){
                    val db = HsdDb.getOrCreateDatabase(requireContext())
                    db.locationDao.insertTrips(listOf(it))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The trip is read before the request code is checked. It is used only when all three
        // conditions below hold.
        val trip = GsonExtras.getExtraFromIntent(data, "extraTrip", Trip::class.java)

        // A repeating trip reloads the whole upcoming list, while a single trip is updated in
        // place. A null isRepeating counts as false.
        if(requestCode == 113 && resultCode == Activity.RESULT_OK && trip != null){
            if(trip.isRepeating == true){
                getUpcomingFragment()?.reloadTrips()
            }else {
                getUpcomingFragment()?.handleTripUpdated(trip)
            }
        }
    }


    private fun getUpcomingFragment(): QuariRixFragment?{
        // In coming-soon mode, index 0 holds the ComingSoonFragment, so the cast yields null and
        // callers skip their work.
        return pagerAdapter?.getRegisteredFragment(0) as? QuariRixFragment
    }

    override fun onPageScrollStateChanged(p0: Int) {}

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

    override fun onPageSelected(position: Int) {
        refreshPageAt(position)
    }

    /**
     * The page position itself is passed as the visible threshold. Unregistered positions and
     * fragments of any other type are ignored.
     */
    protected fun refreshPageAt(position: Int){
        with(pagerAdapter?.getRegisteredFragment(position)){
            if(this != null && this is SwipeRefreshPaginationMvpFragment<*, *>){
                this.setVisibleThreshold(position)
            }
        }
    }

    companion object

}
