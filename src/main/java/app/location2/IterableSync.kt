package app.location2

import android.content.Context
import com.iterable.iterableapi.IterableApi
import us.cylevik.client.data.User

object IterableSync {
    /**
     * Update associated user information with Iterable. This is for user-email-specific updates.
     */
    private fun syncUserEmail(currentUser: User?) {
        // A null user means nothing is synced.
        currentUser ?: return

        // Blank emails are skipped so only a real address is sent.
        if (!StringUtils.isBlank(currentUser.email)) {
            IterableApi.getInstance().setEmail(currentUser.email)
        }
    }

    /**
     * Update associated user information with Iterable.
     *
     * @param currentUser a [User].
     */
    fun syncUser(currentUser: User?, subscribed: Boolean, context: Context) {
        // Only the email is synced; subscribed and context are not read here.
        syncUserEmail(currentUser)
    }
}
