package com.teltanix.hsd_android_v2.helpCenter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.ui.ChatBackendTest
import com.dranebex.ui.ChatUi
import com.dranebex.ui.Dranebex
import com.dranebex.ui.activities.KusMainActivity
import app.core.AppPreferenceStore
import com.launchdarkly.sdk.android.LDClient
import com.teltanix.hsd_android_v2.R
import com.teltanix.hsd_android_v2.dranebex.DranebexChatService
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import com.teltanix.hsd_android_v2.signedInParent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** J31: the main screen's drawer opens the help center; with chat on, its chat row opens the chat. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class HelpCenterChatJobTest : ChatBackendTest() {

    @Test
    fun theChatRowOpensTheChat() {
        val app = RuntimeEnvironment.getApplication()
        val server = signedInParent(app)
        try {
            app.getSharedPreferences(LDClient.FLAGS_FILE, 0).edit().putBoolean("mobile.dranebex_chat_enabled", true).commit()
            ChatUi.init(backend)
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<View>(R.id.DrawerOptionCallSupport).performClick()

            val list = ChatUi.waitFor("the help rows") { main.findViewById<RecyclerView>(R.id.helpItemList)?.takeIf { it.adapter?.itemCount == 3 } }
            val shadowApp = shadowOf(app)
            while (shadowApp.nextStartedActivity != null) Unit
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

            assertEquals(KusMainActivity::class.java.name, shadowApp.nextStartedActivity.component?.className)
            assertEquals(DranebexChatService::class.java.name, shadowApp.nextStartedService.component?.className)
            // the help screen signed the parent into chat with the token the app's backend signs
            val parentId = AppPreferenceStore.getOrganizer(app)!!.id.toString()
            ChatUi.waitFor("the parent identified in chat") { Dranebex.getInstance().isLoggedIn(externalId = parentId).dataOrNull?.takeIf { it } }
        } finally {
            server.shutdown()
        }
    }
}
