/*
 * Shows a knowledge base article in a WebView. The article id comes from the navigation arguments,
 * or from the hosting activity's intent extra when the arguments hold the placeholder
 * "invalid_page". The view model is built from the core's KB provider and the knowledge base id,
 * and the screen follows its LiveData: loadingError switches between the error text and the scroll
 * container, article loads the embed URL, and openInBrowserEvent launches an outside app. Links
 * tapped inside the page never load in place; each becomes an intent for another app. The binding
 * is only valid between onCreateView and onDestroyView.
 */
package com.dranebex.ui.ui.kb.articles

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dranebex.core.DranebexCore
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusFragmentArticleBinding
import app.map.hide
import app.map.show
import com.dranebex.ui.utils.extensions.showToast

internal class KusArticleFragment : Fragment() {

    private val safeArgs: KusArticleFragmentArgs by navArgs()
    /**
     * The factory lambda runs on first access to viewModel, which happens in onCreateView, so
     * safeArgs is already readable; knowledgeBaseId may be null here.
     */
    private val viewModel: KusArticleViewModel by viewModels {
        KusArticleViewModelFactory(
            DranebexCore.getInstance().kusKbProvider(),
            safeArgs.knowledgeBaseId
        )
    }

    /**
     * Null before onCreateView and after onDestroyView; all view access goes through the binding
     * getter below.
     */
    private var _binding: KusFragmentArticleBinding? = null
    /**
     * Read once in onViewCreated and used later to pick the article's bottom padding.
     */
    private var navBarIsVisible = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KusFragmentArticleBinding.inflate(inflater, container, false)
        val intentExtras = requireActivity().intent.extras
        // The intent extra is read only when the arguments carry the "invalid_page" placeholder;
        // real navigation arguments win over the intent.
        val articleIdFromIntent = if (safeArgs.articleId == "invalid_page") intentExtras?.getString("openArticleWithId") else safeArgs.articleId
        // If neither source has an id, the placeholder itself is passed on. Results come back
        // through LiveData observed in onViewCreated, so requesting the article before the view
        // exists is fine.
        viewModel.openArticleById(articleIdFromIntent ?: safeArgs.articleId)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar()
        navBarIsVisible = requireActivity().findViewById<BottomNavigationView>(R.id.kus_bottom_navigation_view).isVisible

        viewModel.loadingError.observe(viewLifecycleOwner) { hasError ->
            if (hasError) {
                binding.errorTextView.show()
                binding.scrollContainer.hide()
            } else {
                binding.errorTextView.hide()
                binding.scrollContainer.show()
            }
        }

        viewModel.openInBrowserEvent.observe(viewLifecycleOwner) { url ->
            url.contentIfNotHandled?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.peekContent()))
                // Checks for a handler up front instead of catching ActivityNotFoundException;
                // with no handler, the user gets a toast and nothing starts.
                if (intent.resolveActivity(requireContext().packageManager) == null) {
                    requireContext().showToast(resources.getString(R.string.kus_something_went_wrong))
                    KusLog.kusLogError("Error opening in browser: No Activity found to handle intent")
                } else {
                    startActivity(intent)
                }
            }
        }

        viewModel.article.observe(viewLifecycleOwner) { articleResult ->
            val article = articleResult.dataOrNull
            article?.let {
                binding.articleWebview.visibility = View.GONE
                binding.articleWebview.loadUrl(it.articleEmbedUrl)
                binding.articleWebview.reload()

                // The dp value is converted to pixels and rounded to the nearest pixel, e.g.
                // density 2.625 gives 52 × 2.625 = 136.5, then 137 px with the nav bar visible, or
                // 16 × 2.625 = 42 px without it.
                val bottomPadding = (if (navBarIsVisible) 52 else 16) * resources.displayMetrics.density
                binding.scrollContainer.setPadding(0, 0, 0, (bottomPadding + 0.5f).toInt())
                binding.articleWebview.visibility = View.VISIBLE
            }
        }

        // LiveData observers only receive values once the view lifecycle is at least STARTED,
        // which comes after onViewCreated, so these settings are in place before the first loadUrl
        // above runs.
        binding.articleWebview.settings.javaScriptEnabled = true

        // The custom client sends every link out of the WebView; the default chrome client handles
        // page UI callbacks.
        binding.articleWebview.webViewClient = ArticleWebViewClient()
        binding.articleWebview.webChromeClient = WebChromeClient()
        enableDarkModeOnWebView()
    }

    /**
     * Catches a missing handler and shows the same toast and log line as the open-in-browser path.
     */
    private fun startLinkActivity(intent: Intent) {
        try {
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            requireContext().showToast(resources.getString(R.string.kus_something_went_wrong))
            KusLog.kusLogError("Error opening link: No Activity found to handle intent")
        }
    }

    /**
     * Applies only when the system is in night mode and the WebView supports FORCE_DARK; otherwise
     * the page keeps its own colours.
     */
    @Suppress("DEPRECATION")
    private fun enableDarkModeOnWebView(){
        val config = resources.configuration
        if(config.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES){
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(binding.articleWebview.settings, WebSettingsCompat.FORCE_DARK_ON)
            }
        }
    }

    /**
     * Inner so that it can call the fragment's startLinkActivity.
     */
    inner class ArticleWebViewClient : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        /**
         * Returning true cancels navigation inside the WebView for every URL. A null URL is
         * dropped with no intent, tel: opens the dialer without placing a call, and mailto: and
         * all other schemes go to ACTION_VIEW.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url == null) return true

            if (url.startsWith("tel:")) {
                Intent(Intent.ACTION_DIAL, Uri.parse(url)).also {
                    startLinkActivity(it)
                }
            } else if (url.startsWith("mailto:")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
                    startLinkActivity(it)
                }
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).also { intent ->
                    startLinkActivity(intent)
                }
            }
            return true
        }
    }

    private val binding: KusFragmentArticleBinding
        get() = _binding!!

    private fun setupAppbar() {
        val navController = findNavController()
        // Top-level destinations come from the graph's start destination, there is no drawer, and
        // when the nav controller cannot go up, the fallback returns false so nothing else
        // happens.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)

        // Despite its name, this holds the menu item, not a boolean.
        val shouldShowShareButton = binding.toolbar.menu.findItem(R.id.kb_open_browser)
        val dranebexOptions = Dranebex.dranebexOptions
        // The share button is hidden when no Dranebex options are set, as well as when
        // hideKbArticleShare is true.
        shouldShowShareButton.isVisible =  dranebexOptions != null && !dranebexOptions.hideKbArticleShare

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.kb_open_browser -> {
                    viewModel.openInBrowser()
                }
                R.id.close_chat -> {
                    requireActivity().finish()
                }
                R.id.kb_search -> {
                    try {
                        // Navigation errors, such as an action unknown from the current
                        // destination, are logged rather than crashing.
                        val actionArticleToSearch = KusArticleFragmentDirections.actionOpenSearch()
                        findNavController().navigate(actionArticleToSearch)
                    } catch (ex: Exception) {
                        KusLog.kusLogInfo("Error while navigating to kb search from article", ex)
                    }
                }
            }
            // Every click is reported as handled, including unknown item ids.
            true
        }
    }
}
