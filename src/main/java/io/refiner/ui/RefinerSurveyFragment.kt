/*
 * Shows a survey in a bottom sheet whose content is a web page rendered in a JavaScript-enabled
 * WebView. onCreate reads the serialized form data and styles from the arguments and starts
 * collecting four result flows from the view model, logging only their errors. onInitDataBinding
 * configures the WebView, registers a JavaScript bridge under the name Android, and loads the
 * render page. When that page finishes loading, the form data is posted into it, and a listener
 * relays the page's messages back through the bridge. Bridge callbacks resize the view, dismiss
 * the sheet, or pass form events to the global callbacks on Refiner and to the view model.
 */
package io.refiner.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.util.Xml
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import io.refiner.R
import io.refiner.Refiner
import io.refiner.databinding.FragmentSurveyRefinerBinding
import io.refiner.shared.LibKoinContext
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.ui.base.BaseBottomSheetDialogFragment
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class RefinerSurveyFragment: BaseBottomSheetDialogFragment<FragmentSurveyRefinerBinding>(R.layout.fragment_survey_refiner) {

    /**
     * Invoked from onDismiss for any dismissal, and also directly from closingFinished.
     */
    var activityFinishCallback: (() -> Unit)? = null
    /**
     * Raw JSON text, spliced unescaped into the injected script on page load. When it is null or
     * empty, nothing is posted to the page.
     */
    private var componentData: String? = null
    /**
     * Spliced into the script as-is, so a null value becomes the literal null in the message.
     */
    private var styles: String? = null
    /**
     * Resolved from the shared Koin container on first access, which happens in onCreate.
     */
    private val viewModel: RefinerSurveyViewModel by lazy {
        LibKoinContext.koinApp.koin.get<RefinerSurveyViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments are absent or a key is missing, the field stays null.
        arguments?.apply {
            getString(COMPONENT_DATA)?.let { componentData = it }
            getString(STYLES)?.let { styles = it }
        }

        // The results of the four view model requests are only logged when they carry an error;
        // nothing in the UI reacts to them.
        viewModel.viewModelScope.launch {
            viewModel.partialSubmitFormStateFlow.collect {
                logException(it)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.submitFormStateFlow.collect {
                logException(it)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.dismissFormStateFlow.collect {
                logException(it)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.markFormAsShownStateFlow.collect {
                logException(it)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityFinishCallback?.invoke()
    }

    override fun onInitDataBinding() {
        binding.webView.apply {
            val settings = settings
            val cookieManager = CookieManager.getInstance()
            modifyWebSettings(this, settings, cookieManager)

            webChromeClient = object : WebChromeClient() {}
            // JavascriptInterface methods run on a background thread, so every resize is posted to
            // the main dispatcher through lifecycleScope.
            addJavascriptInterface(
                RefinerSurveyJavaScriptInterface(
                    updateDimensions = { width, height ->
                        Logger.log("updateDimensions = w:$width h:$height")
                        lifecycleScope.launch(Dispatchers.Main) {
                            adjustSize(this@apply, width, height)
                        }
                    },
                    movingStarted = {
                        Logger.log("movingStarted = h:$it")
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Only a height is passed, so the width keeps its current value. For
                            // example, a height of 400 changes only the height.
                            adjustSize(this@apply, newHeight = it)
                        }
                    },
                    closingStarted = {
                        Logger.log("closingStarted")
                    },
                    closingFinished = {
                        Logger.log("closingFinished")
                        dismiss()
                            activityFinishCallback?.invoke()
                    },
                    addToQueue = { requestInfo ->

                        val formUuid = requestInfo[1].jsonPrimitive.content
                            when (requestInfo[0].jsonPrimitive.contentOrNull) {
                                // requestInfo is a JSON array: index 0 holds the trigger name and
                                // index 1 the form uuid. For the two submit triggers, index 2
                                // holds the answerer object and index 3 the post state. Unknown
                                // trigger names do nothing.
                                TRIGGER_MARK_FORM_AS_SHOWN -> {
                                    Refiner.onShowCallback?.invoke(formUuid)
                                    viewModel.markFormAsShown(formUuid)
                                }
                                TRIGGER_PARTIAL_SUBMIT_FORM -> {
                                    val answererUuid = requestInfo[2].jsonObject
                                    val postState = requestInfo[3].jsonObject
                                    viewModel.partialSubmitForm(answererUuid, postState, formUuid)
                                }
                                TRIGGER_SUBMIT_FORM -> {
                                    val answererUuid = requestInfo[2].jsonObject
                                    val postState = requestInfo[3].jsonObject
                                    // The global completion callback runs before the view model
                                    // submits, and it receives the answerer object rather than a
                                    // string.
                                    Refiner.onCompleteCallback?.invoke(formUuid, answererUuid)
                                    viewModel.submitForm(answererUuid, postState, formUuid)
                                }
                                TRIGGER_DISMISS_FORM -> {
                                    Refiner.onDismissCallback?.invoke(formUuid)
                                    viewModel.dismissForm(formUuid)
                                }
                            }
                    },
                    navigatedTo = { formUuid, element, progress ->
                        Refiner.onNavigationCallback?.invoke(formUuid, element, progress)
                    }
                ),
                ANDROID
            )

            loadUrl("https://js.refiner.io/v001/render/index.html")

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)

                    // Only the render page gets the injection; pages loaded later through
                    // shouldOverrideUrlLoading do not.
                    if (url == "https://js.refiner.io/v001/render/index.html" && !componentData.isNullOrEmpty()) {
                        // For example, data {"a":1} with null styles yields a message whose data
                        // field is {"a":1} and whose customStyles field is null.
                        val script = "postMessage({" +
                            "sender: 'refiner'," +
                            "name: 'form-mobile-sdk'," +
                            "data: $componentData," +
                            "customStyles: $styles" +
                            "   }, '*');"

                        view?.loadUrl("javascript:window.parent.$script")
                        // Forwards the data of every message event, as a JSON string, to
                        // postMessage on the object registered as Android.
                        view?.loadUrl("javascript:(function() {" +
                            "window.parent.addEventListener ('message', function(event) {" +
                            " Android.postMessage(JSON.stringify(event.data));"+
                            "});"+
                            "})()")
                    }
                }

                // Always returns true, so the WebView never navigates on its own. URLs on the two
                // allowed hosts, matched case-insensitively, are loaded explicitly, and any other
                // URL is handed to an external ACTION_VIEW activity.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url.toString()
                    val host = request?.url?.host
                    if (host.equals(API_REFINER_IO, ignoreCase = true) || host.equals(JS_REFINER_IO, ignoreCase = true)) {
                        view?.loadUrl(url)
                    } else {
                        val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(i)
                        } catch (e: ActivityNotFoundException) {
                            // If no app can handle the link, it is only logged and the survey page
                            // stays as it is.
                            Logger.log("No activity to open $url")
                        }
                    }
                    return true
                }
            }
        }
    }

    /**
     * A null argument keeps the current dimension. Reassigning layoutParams makes the view request
     * a new layout.
     */
    private fun adjustSize(webView: WebView, newWidth: Int? = null, newHeight: Int? = null) {
        (webView.layoutParams as ViewGroup.LayoutParams).apply {
            newWidth?.let { width = it }
            newHeight?.let { height = it }
            webView.layoutParams = this
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun modifyWebSettings(webView: WebView, settings: WebSettings, cookieManager: CookieManager) {
        settings.javaScriptEnabled = true // controls Enabling JavaScript
        settings.domStorageEnabled = true // DOM Storage API is used
        settings.javaScriptCanOpenWindowsAutomatically = true
        // With no cache, every opening fetches the page afresh.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE // caching of content disabled
        settings.setDisplayZoomControls(false) // hide on-screen zoom buttons
        settings.defaultTextEncodingName = Xml.Encoding.UTF_8.name
        // Compatibility mode lets a secure page load some plain HTTP subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        cookieManager.setAcceptThirdPartyCookies(webView, true)
        // This process-wide setting is on only for debuggable builds: when FLAG_DEBUGGABLE is set,
        // the masked value is nonzero, which gives true.
        WebView.setWebContentsDebuggingEnabled(
            (webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
    }

    /**
     * A null or empty error logs nothing.
     */
    private fun logException(state: DataState<BaseResponse>) {
        if (!state.error.isNullOrEmpty())
            Logger.log(state.error.toString())
    }

    companion object {
        private val TAG = "RefinerSurveyFragment"

        private const val JS_REFINER_IO = "js.refiner.io"
        private const val API_REFINER_IO = "api.refiner.io"
        /**
         * The bridge name exposed to page script; it must match the Android prefix used in the
         * injected listener.
         */
        private const val ANDROID = "Android"

        /**
         * These must match the strings the page sends at index 0 of addToQueue's array.
         */
        private const val TRIGGER_MARK_FORM_AS_SHOWN = "triggerMarkFormAsShown"
        private const val TRIGGER_PARTIAL_SUBMIT_FORM = "triggerPartialSubmitForm"
        private const val TRIGGER_SUBMIT_FORM = "triggerSubmitForm"
        private const val TRIGGER_DISMISS_FORM = "triggerDismissForm"

        /**
         * Argument keys read in onCreate; they are public so callers can build the Bundle with the
         * same keys.
         */
        const val COMPONENT_DATA = "componentData"
        const val STYLES = "styles"
        const val UUID = "uuid"
    }
}
