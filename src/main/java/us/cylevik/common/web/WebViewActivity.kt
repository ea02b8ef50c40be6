/*
 * Hosts a single web page in an activity whose views are built in code, driven by a parcelable
 * UiModel that createIntent puts into the launch intent. onCreate reads the model back and
 * finishes if it is missing. It then wraps a WebView in a SwipeRefreshLayout whose pull reloads
 * the page, and loads the URL only once the client callbacks are in place.
 */
package us.cylevik.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.IntentCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.parcelize.Parcelize
import us.cylevik.common.activity.BaseHsdActivity

/**
 * Shows one web page ([UiModel.url]) with its title in the action bar.
 */
class WebViewActivity : BaseHsdActivity() {

    /**
     * Parcelable so it can travel as an intent extra; every flag defaults to off.
     */
    @Parcelize
    data class UiModel(
        val url: String,
        val title: String? = null,
        val showInActionBar: Boolean = false,
        val shouldOpenAsModal: Boolean = false,
        val enableSwipeToRefresh: Boolean = false,
        val showNetworkError: Boolean = false,
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // IntentCompat reads the extra the same way on every API level, and gives null if the
        // intent carries no model.
        val model = IntentCompat.getParcelableExtra(intent, EXTRA_UI_MODEL, UiModel::class.java)
        // Without a model there is no URL to show, so the activity closes at once.
        if (model == null) {
            finish()
            return
        }
        title = model.title
        supportActionBar?.setDisplayHomeAsUpEnabled(model.showInActionBar)
        val webView = WebView(this)
        // Pull-to-refresh is off unless the model asks for it; the WebView is the layout's only
        // child.
        val refresh = SwipeRefreshLayout(this).apply { isEnabled = model.enableSwipeToRefresh; addView(webView) }
        refresh.setOnRefreshListener { webView.reload() }
        webView.webViewClient = object : WebViewClient() {
            // Clears the refresh spinner after any page load, whether or not it came from a pull.
            override fun onPageFinished(view: WebView?, url: String?) { refresh.isRefreshing = false }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Nothing is shown unless showNetworkError is set. Even then only a failure of the
                // page itself shows a toast, and errors from images, scripts and other
                // sub-resources are ignored.
                if (model.showNetworkError && request?.isForMainFrame == true) {
                    Toast.makeText(this@WebViewActivity, error?.description, Toast.LENGTH_LONG).show()
                }
            }
        }
        setContentView(refresh)
        // Loaded last, after the client is set, so the first page's finish and error callbacks
        // reach it.
        webView.loadUrl(model.url)
    }

    companion object {
        /**
         * Private, so createIntent is the only way to supply the model.
         */
        private const val EXTRA_UI_MODEL = "ui_model"

        fun createIntent(context: Context, model: UiModel): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(EXTRA_UI_MODEL, model).apply {
                // A modal page opens in its own task, above the caller.
                if (model.shouldOpenAsModal) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
