/*
 * open takes the package's launch Intent, adds the link and shows a notification with the given id
 * and title; if the package has no launch intent, it does nothing.
 */
package deeplinktest

import android.content.Context
import android.content.Intent
import notifications.BaseNotificationConfigBuilder

/**
 * Sends a test deep link the way a push does: a notification that opens the app's launcher screen
 * with the link in the "$deeplink_path" extra, which LaunchActivity reads.
 */
object DeeplinkTester {

    fun open(title: String, link: String, id: Int, context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // The backslash stops Kotlin from reading $deeplink_path as a string template, so the key
        // is the literal text.
        launch.putExtra("\$deeplink_path", link)
        PushBuilder(context).setIntent(launch).setTitle(title).setContentText(link).setNotificationId(id).show()
    }

    fun launchDeepLinkFromTestScreen(title: String, link: String, id: Int, context: Context) =
        open(title, link, id, context)

    private class PushBuilder(context: Context) : BaseNotificationConfigBuilder<PushBuilder>(context) {
        override fun createIntent() = Intent()
    }
}
