/*
 * Tells whether the stored organizer account is an affiliate; when no account is stored, the
 * answer is false.
 */
package app.affiliate

import android.content.Context
import app.core.AppPreferenceStore
import us.cylevik.client.data.User

class AffiliateChecker(private val context: Context) {

    fun isAffiliateUser(): Boolean {
        val account: User? = AppPreferenceStore.getOrganizer(context)
        return account != null && account.isAffiliate
    }
}
