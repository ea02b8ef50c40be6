package us.cylevik.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.IntentCompat
import kotlinx.parcelize.Parcelize
import us.cylevik.common.activity.BaseHsdActivity

/**
 * Shows one web page ([UiModel.url]) with its title in the action bar.
 */
class WebViewActivity : BaseHsdActivity() {

    @Parcelize
    data class UiModel(
        val url: String,
        val title: String? = null,
        val showInActionBar: Boolean = false,
        val shouldOpenAsModal: Boolean = false,
    ) : Parcelable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = IntentCompat.getParcelableExtra(intent, EXTRA_UI_MODEL, UiModel::class.java)
        if (model == null) {
            finish()
            return
        }
        title = model.title
        supportActionBar?.setDisplayHomeAsUpEnabled(model.showInActionBar)
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        webView.loadUrl(model.url)
    }

    companion object {
        private const val EXTRA_UI_MODEL = "ui_model"

        fun createIntent(context: Context, model: UiModel): Intent =
            Intent(context, WebViewActivity::class.java).putExtra(EXTRA_UI_MODEL, model).apply {
                // A modal page opens in its own task, above the caller.
                if (model.shouldOpenAsModal) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }
}
