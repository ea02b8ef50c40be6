/*
 * Shows a splash layout until the account is synced, then starts the main screen with this
 * activity's launch data and closes itself. If DataSyncManager already reports the account synced,
 * it moves on at once; otherwise it asks for a sync and waits for the local accountSynced
 * broadcast.
 */
package com.teltanix.hsd_android_v2.entryPoint

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.SplashBinding
import app.core.DataSyncManager
import com.teltanix.hsd_android_v2.entryPoint.main.view.MainActivity
import us.cylevik.common.activity.BaseHsdActivity

/**
 * The logged-in start while the account is not synced yet: waits for DataSyncManager's account
 * sync, then opens the main screen (with the launch URI).
 */
class SplashActivity : BaseHsdActivity() {

    private val accountSyncedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = openMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        // The receiver is registered before the sync starts, so a broadcast sent while syncing
        // cannot be missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(accountSyncedReceiver,
            IntentFilter("com.teltanix.hsd_android_v2.utility.DataSyncManager.intent.accountSynced"))
        if (DataSyncManager.isAccountSynced) openMain() else DataSyncManager.syncAccount(applicationContext)
    }

    private fun openMain() {
        val mainIntent = Intent(applicationContext, MainActivity::class.java)
        // The launch URI is passed on so the main screen can act on the link that opened the app.
        mainIntent.data = intent.data
        startActivity(mainIntent)
        // Finishing takes the splash off the back stack.
        finish()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(accountSyncedReceiver)
        super.onDestroy()
    }
}
