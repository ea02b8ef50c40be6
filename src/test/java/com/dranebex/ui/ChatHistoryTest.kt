package com.dranebex.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.ui.activities.KusMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import stubs.chat.ChatBackend

/** Job C3: the chat opens on the customer's conversation history. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class ChatHistoryTest {

    companion object {
        private lateinit var backend: ChatBackend

        @BeforeClass @JvmStatic
        fun startBackend() {
            backend = ChatBackend().start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun historyListsTheCustomersConversations() {
        val options = DranebexOptions.Builder().setHostDomain("chat.test").setBrandId("brand-1").build()
        Dranebex.init(RuntimeEnvironment.getApplication(), ChatBackend.apiKey(), options)
        val dranebex = Dranebex.getInstance()
        runBlocking {
            assertTrue(dranebex.logIn(ChatBackend.customerJwt("rider-parent-9", "parent9@example.com")) is KusResult.Success)
            val created = DranebexCore.getInstance().kusChatProvider()
                .createConversation(messages = listOf("Is my ride on time?"), attachments = emptyList())
            assertTrue("$created", created is KusResult.Success)
        }

        val activity = Robolectric.buildActivity(KusMainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 15_000
        var list: RecyclerView? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            list = activity.findViewById<RecyclerView>(R.id.rv_conversation)?.takeIf { it.adapter?.itemCount == 1 }
            if (list != null) break
            Thread.sleep(50)
        }
        list!!.measure(0, 0); list.layout(0, 0, 480, 1600)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Is my ride on time?", row.findViewById<TextView>(R.id.tv_conversation_message).text.toString())
        dranebex.logOut()
    }
}
