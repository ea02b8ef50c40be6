/*
 * Stores the current chat conversation id in ride preferences while the chat SDK reports
 * conversations. onCreate builds the preferences before it registers as a listener, so callbacks
 * find them set. An ended conversation clears the stored session and stops the service, and
 * onDestroy unregisters the listener.
 */
package com.teltanix.hsd_android_v2.dranebex

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.ui.Dranebex
import app.core.RidePreferences
import us.cylevik.common.model.DranebexChatSession

/**
 * Dranebex Chat Service listens to chat conversations and keeps the last chat session.
 */
class DranebexChatService: Service(), KusChatListener {

    /**
     * Assigned in onCreate, before the listener is registered.
     */
    lateinit var prefs: RidePreferences

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onConversationCreated(conversation: KusConversation) {
        // A conversation without an id returns early and leaves the stored session unchanged.
        prefs.setLastDranebexChatSession(DranebexChatSession(conversation.id ?: return))
    }

    override fun onConversationEnded(conversation: KusConversation) {
        prefs.setLastDranebexChatSession(null)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        prefs = RidePreferences(this)
        Dranebex.getInstance().addChatListener(this)
    }

    override fun onDestroy() {
        Dranebex.getInstance().removeChatListener(this)
        super.onDestroy()
    }

    /**
     * Asks the system to recreate the service if its process is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY_COMPATIBILITY
}
