/*
 * Exposes the URL a WebViewFragment was started with.
 */
package us.cylevik.common.web.fragment

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseViewModel

/** The page a [WebViewFragment] shows: the URL from its arguments. */
class WebViewViewModel(application: Application, handle: SavedStateHandle) : BaseViewModel(application) {
    /**
     * Read once at construction from the fragment arguments; null when the argument is absent.
     */
    val url: String? = handle[WebViewFragment.EXTRA_URL]
}
