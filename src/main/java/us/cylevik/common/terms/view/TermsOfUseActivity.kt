package us.cylevik.common.terms.view

import app.location2.ActionBarUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import callback.ResultCallback
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TermsOfUseBinding
import kotlinx.parcelize.Parcelize
import app.extensions.intOrDefault
import app.extensions.orZero
import com.teltanix.hsd_android_v2.R
import scroll.ScrollChangeEvent
import scroll.scrollChangeEvents
import app.map.hide
import app.map.show
import us.cylevik.common.terms.viewModel.TermsOfUseViewModel

@AndroidEntryPoint
class TermsOfUseActivity : Hilt_TermsOfUseActivity<TermsOfUseViewModel>() {

    /**
     * Both measurements are taken once, after the page has finished loading; until then they stay
     * null.
     */
    private var viewportHeight: Int? = null
    private var contentBottom: Int? = null

    private var loading = false
    /**
     * Latches true the first time the end is reached, so the action button is shown only once.
     */
    private var bottomReached = false

    private val binding: TermsOfUseBinding by lazy(LazyThreadSafetyMode.NONE) {
        TermsOfUseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        ActionBarUtils.setActionBarTitleRes(this, R.string.updated_tou, 0)

        setupViews()
    }

    private fun watchScrollPosition() {
        measureContent()

        binding.webviewContainer.scrollChangeEvents().subscribe(object : ResultCallback<ScrollChangeEvent> {
            override fun onResult(result: ScrollChangeEvent) {
                if (bottomReached) return

                // Reveal the action button once the content is scrolled to within 10px of its end
                val offset = contentBottom?.let { it - (result.scrollY() + viewportHeight.orZero()) }
                // When nothing is measured the offset defaults to 100, which keeps the button
                // hidden. Example: content bottom 2000, scrollY 1195, viewport 800 gives an offset
                // of 5, which reveals it.
                if (offset.intOrDefault(100) <= 10 && !bottomReached) {
                    bottomReached = true
                    showActionButton()
                }
            }
        })
    }

    private fun measureContent() {
        // Measures only on the first call, so later calls keep the first page size.
        if (viewportHeight != null || contentBottom != null) return

        viewportHeight = binding.webviewContainer.height

        // The container's first child is taken as the content, and its bottom edge is where
        // scrolling ends.
        val child = binding.webviewContainer.getChildAt(0)
        contentBottom = child?.bottom
    }

    private fun setupViews() {
        binding.actionButton.setBackgroundColor(
            ContextCompat.getColor(
                applicationContext,
                android.R.color.transparent
            )
        )
        binding.actionButton.setAllCaps(false)
        binding.actionButton.setListener { vm.clickedAcceptTerms() }
        binding.webview.webChromeClient = createWebChromeClient()
    }

    private fun showActionButton() {
        binding.actionButton.show()
    }

    private fun createWebChromeClient() = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            binding.webProgress.progress = newProgress

            // Progress callbacks arrive many times; the flag shows the bar on the first one only.
            if (!loading) {
                loading = true
                binding.webProgress.show()
            }

            // Check if finished loading
            if (newProgress >= 100 && loading) {
                binding.webProgress.hide()
                loading = false

                // Start scroll observation after a short delay
                binding.webview.postDelayed({
                    watchScrollPosition()
                }, 500)
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        vm.loading.observe(this) { binding.actionButton.setProgressVisible(it) }
        // The emitted Boolean is passed back to the caller as the "terms_accepted" extra.
        vm.accepted.observe(this) {
            val intent = Intent().apply {
                putExtra("terms_accepted", it)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Any failure while accepting closes the screen and returns a cancelled result.
        vm.error.observe(this) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        vm.url.observe(this) {
            binding.webview.loadUrl(it)
        }
    }

    override fun createViewModel(): TermsOfUseViewModel {
        return ViewModelProvider(this)[TermsOfUseViewModel::class.java]
    }

    /**
     * Back is swallowed, so the screen closes only through an accepted or error result.
     */
    override fun onBackPressed() {
        // Do nothing to prohibit back press
        return
    }

    /**
     * Sent to the view model through the intent extra named by ParamUiModel.
     */
    @Parcelize
    class UiModel(
        val url: String,
        val termsVersion: String,
        val userSlug: String,
        val userId: Int,
        val sendAcceptedPostRequest: Boolean = true
    ) : Parcelable

    companion object {
        /**
         * This is the only way the view model receives its required UiModel.
         */
        fun createIntent(context: Context, model: UiModel): Intent {
            return Intent(context, TermsOfUseActivity::class.java).apply {
                putExtra(TermsOfUseViewModel.ParamUiModel, model)
            }
        }
    }
}
