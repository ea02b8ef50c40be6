/*
 * Opens the help center from the main screen's drawer in Robolectric, with chat switched on
 * through the LaunchDarkly flags file and the chat UI started on the backend that ChatBackendTest
 * provides. One test sets an always-open chat schedule and checks that the chat row is tinted as
 * available, even after the rows are rebuilt. It then checks that tapping the row starts the chat
 * activity and service and signs the parent into chat. The other test checks the call row's
 * confirmation dialog and the dial intent it sends. Each test starts its own signed-in server and
 * shuts it down in finally.
 */
package com.teltanix.hsd_android_v2.helpCenter

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.ChatBackendTest
import com.dranebex.ui.ChatUi
import com.dranebex.ui.Dranebex
import com.dranebex.ui.activities.KusMainActivity
import app.core.AppPreferenceStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.launchdarkly.sdk.android.LDClient
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.dranebex.DranebexChatService
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.layOutTall
import com.teltanix.hsd_android_v2.signedInParent
import help.items.HelpItemAdapter
import help.items.HelpItemType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog

/** The main screen's drawer opens the help center; with chat on, its chat row shows the availability and opens the chat; its call row asks and dials support. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class HelpCenterChatJobTest : ChatBackendTest() {
    /** With the chat flag on and the chat SDK started, the main screen's drawer opens the help center: its rows. */
    private fun openHelpCenter(): RecyclerView {
        // commit writes the flag synchronously, so the app reads chat as enabled when the main
        // screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(LDClient.FLAGS_FILE, 0).edit().putBoolean("mobile.dranebex_chat_enabled", true).commit()
        ChatUi.init(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.DrawerOptionCallSupport).performClick()
        // Three rows are expected with chat on: the chat row sits at position 1 and the call row
        // at position 2.
        return ChatUi.waitFor("the help rows") { main.findViewById<RecyclerView>(R.id.helpItemList)?.takeIf { it.adapter?.itemCount == 3 } }
    }

    @Test
    fun theChatRowOpensTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val server = signedInParent(app)
        try {
            // chat open all week, no holidays: available
            backend.schedule.add("hours", JsonObject().apply { (0..6).forEach { add(it.toString(), JsonArray().apply { add(JsonArray().apply { add(0); add(1440) }) }) } })
            backend.schedule.add("holidays", JsonArray())
            val list = openHelpCenter()
            val flags = app.getSharedPreferences(LDClient.FLAGS_FILE, 0)
            // the chat row (item and icon) carries the available tint, whether the rows or the availability came first
            fun chatRowTinted() = ChatUi.waitFor("the chat row's tint") {
                // Laid out on every pass so RecyclerView rebinds and a view holder exists for
                // position 1; the check needs both the adapter item's tint and the icon's actual
                // tint list.
                list.layOutTall(1920)
                val icon = list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.helpIcon)
                (list.adapter as HelpItemAdapter).items.getOrNull(1)?.takeIf { it.type == HelpItemType.CHAT && it.tint == R.color.theme
                    && icon != null && ImageViewCompat.getImageTintList(icon)?.defaultColor == app.getColor(R.color.theme) }
            }
            chatRowTinted()
            // rows rebuilt after the availability (the chat flag turned off and on again)
            flags.edit().putBoolean("mobile.dranebex_chat_enabled", false).commit()
            // With the flag off the chat row is gone, leaving two rows; turning the flag back on
            // must rebuild the rows with the availability already known.
            ChatUi.waitFor("the rows without chat") { list.adapter?.itemCount?.takeIf { it == 2 } }
            flags.edit().putBoolean("mobile.dranebex_chat_enabled", true).commit()
            chatRowTinted()
            val shadowApp = shadowOf(app)
            // Drains earlier started activities so the next read returns the one the chat row
            // starts.
            while (shadowApp.nextStartedActivity != null) Unit
            list.layOutTall(1920)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

            assertEquals(KusMainActivity::class.java.name, shadowApp.nextStartedActivity.component?.className)
            assertEquals(DranebexChatService::class.java.name, shadowApp.nextStartedService.component?.className)
            // the help screen signed the parent into chat with the token the app's backend signs
            val parentId = AppPreferenceStore.getOrganizer(app)!!.id.toString()
            // isLoggedIn is polled until its dataOrNull is true for the stored organizer's id.
            ChatUi.waitFor("the parent identified in chat") { Dranebex.getInstance().isLoggedIn(externalId = parentId).dataOrNull?.takeIf { it } }
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun theCallRowDialsSupport() {
        val app = RuntimeEnvironment.getApplication()
        val server = signedInParent(app)
        try {
            val list = openHelpCenter()
            list.layOutTall(1920)
            list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // call support

            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Would you like to call our support team?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals("Call", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            // Registers an activity for the exact dial intent so the package manager resolves it.
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + app.getString(R.string.support_number_call))), // the phone's dialer
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "phone.dialer"; name = "Dialer" } })
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Pulls started activities until a dial one appears; first throws if the queue runs
            // out without one.
            val dial = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
            assertEquals("tel:" + app.getString(R.string.support_number_call), dial.data.toString())
        } finally {
            server.shutdown()
        }
    }
}
