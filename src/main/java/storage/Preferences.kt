package storage

import android.content.Context
import app.core.AppPreferenceStore
import us.cylevik.client.data.User

/** The signed-in user's stored data, read from the app's preference store on each access. */
class Preferences(private val context: Context) {

    val user: User?
        get() = AppPreferenceStore.getOrganizer(context)
}
