/*
 * Hosts the profile screen as two tabs, the edit-profile form and the riders list, in a ViewPager
 * linked to a TabLayout. The adapter is built from FragmentStep entries. After layout, a "path"
 * argument equal to "view_riders" switches to the riders tab. refreshRiders forwards to the riders
 * fragment the adapter has registered at position 1.
 */
package com.teltanix.hsd_android_v2.profile.view

import pager.TabPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.myRiders.view.MyRidersFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.core.AppPreferenceStore
import app.binding.FragmentProfileContainerBinding
import steps.FragmentStep
import app.location2.ActionBarUtils

/**
 * Fragment that contains Edit Profile and View Riders
 */
class ProfileFragmentContainer :
    androidx.fragment.app.Fragment(),
        EditProfileFragment.OnProfileContainerHost {

        private val binding by viewBinding(FragmentProfileContainerBinding::bind)

        private var pagerAdapter: TabPagerAdapter? = null

        override fun onActivityCreated(savedInstanceState: Bundle?) {
                super.onActivityCreated(savedInstanceState)

                ActionBarUtils.setActionBarTitleRes(
                        activity,
                        R.string.drawer_option_profile,
                        4
                )
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): View? {

                val view = inflater.inflate(
                        R.layout.fragment_profile_container,
                        container,
                        false
                )

                return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
                super.onViewCreated(view, savedInstanceState)

                setupTabs()
        }

        private fun setupTabs(): Boolean {
                val organizer = AppPreferenceStore.getOrganizer(context)

                // Uses the stored organizer's first name as the first tab's title, and falls back
                // to the profile string when there is no organizer or first name.
                val editProfileTitle = organizer?.firstName
                        ?: getString(R.string.drawer_option_profile)

        // The tab order is relied on elsewhere: index 1 must stay the riders tab for
        // selectRidersTabIfRequested and getRidersFragment.
        val tabs = arrayOf(
            FragmentStep(
                EditProfileFragment::class.java.name,
                editProfileTitle
            ),
            FragmentStep(
                MyRidersFragment::class.java.name,
                R.string.riders_title
            )
        )

                pagerAdapter = TabPagerAdapter(
                        childFragmentManager,
                        tabs,
                        activity?.applicationContext
                )

                binding.profileViewPager.adapter = pagerAdapter
                binding.profileTabLayout.setupWithViewPager(binding.profileViewPager)

                // Posting defers the tab switch until the pager has processed its new adapter. The
                // Boolean returned is whether the runnable was queued.
                return binding.profileViewPager.post {
                        selectRidersTabIfRequested()
                }
        }

        private fun selectRidersTabIfRequested() {
                // Returns without changing the tab when there are no arguments or no "path" entry.
                val type = arguments?.getString("path", null) ?: return

                // Switch to the riders tab when the arguments ask for it
                if (type == "view_riders") {
                        binding.profileViewPager.currentItem = 1
                }
        }

        private fun getRidersFragment(): MyRidersFragment? {
                // Null when position 1 has no registered fragment yet or holds something other
                // than MyRidersFragment.
                val fragment = pagerAdapter?.getRegisteredFragment(1)

                return if (fragment is MyRidersFragment) fragment else null
        }

        fun refreshRiders() {
                // Does nothing if the riders fragment has not been created yet.
                getRidersFragment()?.refreshRiders()
        }
}
