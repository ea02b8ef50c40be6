/*
 * Runs the shared screens the way the app's own screens open them, under Robolectric. The cases
 * are the location chooser searched by typed text, the date sheet opened from the rider editor's
 * birthday field, the web page fragment in a Hilt host, and the tooltip overlay for every pointer
 * side. idleUntil drains the main looper with short real sleeps for steps that finish off the main
 * thread, such as the debounced search. Results are read from activity results, the editor's own
 * field or view positions, and each screen is expected to finish after a tap.
 */
package us.cylevik.common

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.graphics.PointF
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ListView
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.api.RestServiceV2
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.addEditRider.newFlow.EditRiderActivity
import com.teltanix.hsd_android_v2.signedInParent
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.cylevik.client.gson.GsonExtras
import us.cylevik.common.activity.LocationChooserActivity
import us.cylevik.common.dateSelector.DateSelectorDialogFragment
import us.cylevik.common.model.PlacesModel
import us.cylevik.common.tooltip.PointerPosition
import us.cylevik.common.tooltip.PointerSide
import us.cylevik.common.tooltip.TooltipActivity
import us.cylevik.common.tooltip.TooltipConfig
import us.cylevik.common.web.fragment.WebViewFragment

/** A host the app would give WebViewFragment: an activity in the app's Hilt component, as its @AndroidEntryPoint activities are (no app screen hosts the fragment). */
class WebPageHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    /**
     * Delegating GeneratedComponentManager to an ActivityComponentManager lets Hilt find a
     * component for this activity, as it does for the app's entry points, so a fragment added here
     * can be injected.
     */
    private val components = ActivityComponentManager(this)
    override fun generatedComponent(): Any = components.generatedComponent()
}

/** The shared screens as the app's screens open them: L1 the location chooser, V5 the date sheet, V9 the web page fragment. */
@RunWith(RobolectricTestRunner::class)
class SharedScreensJobTest {
    /**
     * Up to 300 rounds of idling plus 10 ms sleeps, about three seconds. It stops early once done
     * holds and does not fail by itself.
     */
    private fun idleUntil(done: () -> Boolean) = repeat(300) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

    /** L1: typed text is searched (after the debounce) through Places, and the picked place goes back to the caller. */
    @Test fun locationChooserSearchesAndReturnsThePickedPlace() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(LocationChooserActivity::class.java, Intent(app, LocationChooserActivity::class.java)).setup().get()
        // Setting text on the search field starts the debounced search; nothing is listed until
        // the debounce has elapsed and the results are back.
        screen.findViewById<EditText>(R.id.search_src_text).setText("Oak Avenue")
        val list = screen.findViewById<ListView>(R.id.locationChooserListView)
        idleUntil { (list.adapter?.count ?: 0) > 0 }
        // Clicking the first row sends its place back to the caller and finishes the screen.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The place comes back as Gson JSON in a string extra under the activity's own extra key.
        val place = GsonExtras.gson.fromJson(shadowOf(screen).resultIntent
            .getStringExtra("us.cylevik.common.activity.LocationChooserActivity.extra.place_model"), PlacesModel::class.java)
        assertEquals("standin-place-2", place.placeId)
        assert(screen.isFinishing)
    }

    /** V5: the rider editor's birthday opens the date sheet; the confirmed date comes back to the editor. */
    @Test fun dateSheetSendsThePickedDateToTheRiderEditor() {
        val app = RuntimeEnvironment.getApplication()
        // signedInParent returns a running server that the app's REST client now talks to. The
        // finally block shuts it down even when an assertion fails.
        val server = signedInParent(app)
        try {
            val rider = runBlocking { RestServiceV2.getInstance()!!.api!!.getPassengers() }!!.passengers!!.first()
            // The editor is opened for the first rider from the server, the same way the app opens
            // it.
            val screen = Robolectric.buildActivity(EditRiderActivity::class.java, EditRiderActivity.createIntent(app, rider)).setup().get()
            val birthday = screen.findViewById<EditText>(R.id.birthdayEt)
            birthday.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The sheet is found by the tag the editor shows it under; the cast fails if anything
            // else holds that tag.
            val sheet = screen.supportFragmentManager.findFragmentByTag("DateSelectorDialogFragment") as DateSelectorDialogFragment
            // DatePicker months start at 0, so 4 is May, which matches the text asserted below.
            sheet.requireView().findViewById<DatePicker>(R.id.date_picker).updateDate(2015, 4, 9)
            sheet.requireView().findViewById<android.view.View>(R.id.action_button).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals("May 9, 2015", birthday.text.toString())
        } finally {
            server.shutdown()
        }
    }

    /** V9: the web page fragment loads the URL of its arguments (read by its view model) and drops its progress bar once the page is in. */
    @Test fun webPageFragmentLoadsTheUrlOfItsArguments() {
        val host = Robolectric.buildActivity(WebPageHostActivity::class.java).setup().get()
        // The URL goes in under EXTRA_URL, the argument the fragment's view model reads.
        val page = WebViewFragment().apply { arguments = bundleOf(WebViewFragment.EXTRA_URL to "http://localhost:8080/help") }
        // commitNow attaches the fragment at once, so its view exists for the lookups that follow.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val web = shadowOf(page.requireView().findViewById<WebView>(R.id.webView))
        assertEquals("http://localhost:8080/help", web.lastLoadedUrl)
        // Robolectric's WebView loads nothing, so the test calls the client's onPageFinished
        // itself, and that callback hides the progress bar.
        web.webViewClient.onPageFinished(null, web.lastLoadedUrl)
        assertEquals(android.view.View.GONE, page.requireView().findViewById<android.view.View>(R.id.webProgress).visibility)
    }

    /** The tooltip overlay, started with a config as a caller of the shared UI would: for each side the arrow's tip is on the anchor, the text beside the arrow wraps within the screen's margins, and a tap closes it. */
    @Test fun tooltipPointsAtItsAnchorWithinTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // margin is the gap from each screen edge that the wrapped text must stay inside.
        val margin = app.resources.getDimensionPixelSize(R.dimen.standard_margin_SM)
        for (side in PointerSide.values()) {
            val intent = Intent(app, TooltipActivity::class.java)
            // The config goes into the intent as JSON under the config key. The text is long
            // enough to wrap, and the anchor is at (300, 200).
            GsonExtras.putJsonExtra(intent, "config", TooltipConfig("Tap here to see the rides you booked for your riders this week", Point(300, 200), side, PointerPosition.END))
            // visible() attaches the window, so the views are laid out and have positions and
            // sizes.
            val screen = Robolectric.buildActivity(TooltipActivity::class.java, intent).setup().visible().get()
            shadowOf(Looper.getMainLooper()).idle()
            val arrow = screen.findViewById<View>(R.id.arrow)
            val text = screen.findViewById<TextView>(R.id.tooltipText)
            val width = screen.window.decorView.width

            if (side == PointerSide.RIGHT) {
                // RIGHT: the middle of the arrow's right edge sits on the anchor, and the text
                // ends where the arrow begins.
                assertEquals(PointF(300f, 200f), PointF(arrow.x + arrow.width, arrow.y + arrow.height / 2))
                assertEquals(arrow.x, text.x + text.width)
            } else {
                // Every other side: the arrow's bottom centre sits on the anchor, and the text
                // ends just above the arrow.
                assertEquals(PointF(300f, 200f), PointF(arrow.x + arrow.width / 2, arrow.y + arrow.height))
                assertEquals(arrow.y, text.y + text.height)
            }
            // Whatever the side, the text lies between the margins at both edges of the window's
            // width.
            assert(text.x >= margin && text.x + text.width <= width - margin) { "$side: text from ${text.x} to ${text.x + text.width} of $width" }
            // A tap on the content root finishes the overlay; the next side gets a newly built
            // activity.
            screen.findViewById<View>(android.R.id.content).performClick()
            assert(screen.isFinishing)
        }
    }
}
