package com.teltanix.hsd_android_v2.myRiders

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferenceStore
import app.riders.adapter.RiderListAdapter
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import com.teltanix.hsd_android_v2.myRiders.view.MyRidersFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.data.Passenger

/** J24: the profile's riders tab lists the signed-in parent's riders by name after the add-rider row; that row opens the rider editor. */
@RunWith(RobolectricTestRunner::class)
class MyRidersJobTest {
    private fun rider(id: Int, name: String) =
        Passenger(name, "Lee", null, null, null, null, null, false, false, emptyList()).apply { this.id = id; displayName = name }

    @Test
    fun ridersAreListedByNameAndAddRowOpensEditor() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        AppPreferenceStore.setPassengers(listOf(rider(1, "Zoe"), rider(2, "amy")), activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MyRidersFragment()).commitNow()

        val list = activity.findViewById<RecyclerView>(R.id.ridersRv)
        val adapter = list.adapter as RiderListAdapter
        assertEquals(listOf(null, "amy", "Zoe"), adapter.items.map { it.passenger?.displayName })

        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(EditRiderActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
