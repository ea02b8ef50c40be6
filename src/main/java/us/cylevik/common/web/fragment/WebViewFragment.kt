/*
 * Shows a URL given in the fragment's arguments. The view model reads the URL from its saved-state
 * handle. onViewCreated binds the layout, hides the progress bar once a page finishes, and loads
 * the URL.
 */
package us.cylevik.common.web.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.WebViewBinding2
import com.teltanix.hsd_android_v2.R
import dagger.hilt.android.AndroidEntryPoint

/** Shows the web page named by its [EXTRA_URL] argument, with a progress bar until it has loaded. */
@AndroidEntryPoint
class WebViewFragment : Hilt_WebViewFragment<WebViewViewModel>(R.layout.fragment_web_view) {

    /**
     * Scoped to this fragment, so the view model survives configuration changes; the default
     * factory fills its SavedStateHandle from the fragment's arguments.
     */
    override fun createViewModel(): WebViewViewModel = ViewModelProvider(this)[WebViewViewModel::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WebViewBinding2.bind(view)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hides the bar on every finished page; it is never shown again.
                binding.webProgress.visibility = View.GONE
            }
        }
        // With no URL argument nothing loads and the progress bar stays visible.
        viewModel.url?.let { binding.webView.loadUrl(it) }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
