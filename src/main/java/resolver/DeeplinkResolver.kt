/*
 * A blank url gives null, and a url with any scheme passes unchanged. A bare path such as rides/12
 * has no scheme, so it gets the organizer scheme and :// prepended.
 */
package resolver

import android.content.Context
import android.net.Uri
import branch.BranchLink

/** Turns a test link into a link the app opens: a bare deep-link path gets the organizer scheme. */
object DeeplinkResolver {
    suspend fun resolve(link: BranchLink, context: Context): String? {
        val url = link.url.takeIf { it.isNotBlank() } ?: return null
        return if (Uri.parse(url).scheme != null) url else "hsd-organizer://$url"
    }
}
