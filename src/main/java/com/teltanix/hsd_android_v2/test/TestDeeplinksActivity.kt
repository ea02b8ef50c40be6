/*
 * Shows a fixed list of eight deeplink entries in a vertical RecyclerView with dividers, and
 * registers the activity itself as the list's click listener. When the adapter calls back,
 * launchDeeplink fires an ACTION_VIEW intent for the entry's URL right away, while
 * showDeeplinkSnackbar passes an equivalent intent to a snackbar titled with the item's id. The
 * binding is created lazily, and its first use is in onCreate through setContentView, before
 * setupDeeplinks wires up the list.
 */
package com.teltanix.hsd_android_v2.test

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import di.DeeplinkAdapter
import ei.DeeplinkClickListener
import fi.DeeplinkItem
import p7.TestDeeplinksBinding
import us.cylevik.common.activity.BaseHsdActivity
import x8.DeeplinkSnackbarBuilder

class TestDeeplinksActivity : BaseHsdActivity(), DeeplinkClickListener {
    /**
     * With LazyThreadSafetyMode.NONE the delegate skips locking, so the binding must first be read
     * on the main thread, as onCreate does.
     */
    private val binding: TestDeeplinksBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        BindingFactory(this).createBinding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.getRoot())
        val actionBar: ActionBar? = supportActionBar
        // supportActionBar is null when the theme supplies no action bar, so the up arrow is
        // enabled only when one exists.
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        setupDeeplinks()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The up arrow reports android.R.id.home and is handled as a back press; every item still
        // goes on to the superclass, whose result is returned.
        if (android.R.id.home == menuItem.getItemId()) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun launchDeeplink(item: DeeplinkItem) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.url))
        startActivity(intent)
    }

    /**
     * Builds an intent equal to the one in launchDeeplink and gives it to the snackbar builder
     * instead of starting it.
     */
    override fun showDeeplinkSnackbar(item: DeeplinkItem) {
        DeeplinkSnackbarBuilder(this)
            .setIntent(Intent(Intent.ACTION_VIEW, Uri.parse(item.url)))
            .setTitle(item.id)
            .setMessage("Tap to test the deeplink")
            .setActionText(item.title)
            .show()
    }

    /**
     * The suppression covers the numeric literals passed as the third argument of each entry.
     */
    @Suppress("MagicNumber")
    private fun setupDeeplinks() {
        val adapter = DeeplinkAdapter()
        val manager = LinearLayoutManager(getApplicationContext())
        val rv = binding.deeplinkRv
        rv.setLayoutManager(manager)
        rv.setAdapter(adapter)
        rv.addItemDecoration(DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL))
        // The activity receives item callbacks through its DeeplinkClickListener overrides.
        adapter.setClickListener(this)
        // Entries keep this order on screen, and their third argument runs from 1 to 8.
        val list: List<DeeplinkItem> =
            listOf(
                DeeplinkItem("Invite Friends", "hsd-organizer://static/invite", 1),
                DeeplinkItem("Add Location", "hsd-organizer://static/add_location", 2),
                DeeplinkItem("Add Rider", "hsd-organizer://static/add_rider", 3),
                DeeplinkItem("Riders", "hsd-organizer://static/riders", 4),
                DeeplinkItem("Book Ride", "hsd-organizer://static/book_ride", 5),
                DeeplinkItem("Profile", "hsd-organizer://static/profile", 6),
                DeeplinkItem("Add Credit Card", "hsd-organizer://static/add_credit_card", 7),
                DeeplinkItem("Fare Estimator", "hsd-organizer://static/fare_estimator", 8),
                // add currently supported deeplinks here
            )
        adapter.submitList(list)
    }

    /**
     * Inflates the layout from the activity's inflater without a parent view, so the lazy delegate
     * only needs the activity.
     */
    private class BindingFactory(private val activity: AppCompatActivity) {
        fun createBinding(): TestDeeplinksBinding {
            return TestDeeplinksBinding.inflate(activity.getLayoutInflater())
        }
    }
}
