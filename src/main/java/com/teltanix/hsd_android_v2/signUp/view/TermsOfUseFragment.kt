/*
 * Shows the terms of use in a web view and tells the hosting sign-up activity once the user has
 * scrolled to the bottom. One second after the page is shown, it measures the scroll container and
 * its first child, then subscribes to scroll events. When the remaining distance is 10px or less
 * it calls showTermsView on the host, at most once. The page has no validation and always reports
 * valid.
 */
package com.teltanix.hsd_android_v2.signUp.view

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import com.jakewharton.rxbinding3.view.ViewScrollChangeEvent
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import io.reactivex.functions.Consumer
import app.binding.FragmentTermsOfUseBinding
import app.extensions.intOrDefault
import app.extensions.intOrZero
import contract.SignUpView
import app.resources.AnimationPrefs
import app.location2.ViewUtils
import app.core.AppPreferenceStore

class TermsOfUseFragment : BaseSignUpFragment() {
    private val binding by viewBinding(FragmentTermsOfUseBinding::bind)
    /**
     * Guards the scroll observer so the host is notified only once.
     */
    private var termsRead = false
    /**
     * Null until measureScrollContent runs; both stay fixed after the first measurement.
     */
    private var contentHeight: Int? = null
    private var contentBottom: Int? = null
    private var scrollPosted = false

    override fun validate(): Boolean = true

    override fun showValidationErrors() {
        // no validation
    }

    override fun onPageShown(index: Int) {
        super.onPageShown(index)
        ViewUtils.hideKeyboard(binding.webview)

        if (!scrollPosted) {
            // The view check skips measuring if the fragment's view was destroyed during the
            // one-second delay.
            binding.webview.postDelayed({ if (view != null) measureAndCheck(this) }, 1000)
        }

        RideAnalytics.trackParentTermsViewed(AppPreferenceStore.getUserSlug(context), context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_terms_of_use, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTermsUrl()
    }

    private fun measureScrollContent() {
        // Both values are set together, so later calls keep the first measurement.
        if (contentHeight == null && contentBottom == null) {
            contentHeight = binding.webviewContainer.height
            contentBottom = binding.webviewContainer.getChildAt(0)?.bottom
        }
    }

    // Marks the terms as read once the scroll position is within 10px of the content's end
    private fun observeScroll() {
        binding.webviewContainer.scrollChangeEvents().subscribe(object : Consumer<ViewScrollChangeEvent> {
            override fun accept(sc: ViewScrollChangeEvent) {
                if (termsRead) { return }

                // Example: bottom 2000, height 800, scrollY 1195 gives 5, which passes the 10px
                // test. A null bottom gives null, which becomes 100 and never passes.
                val deltaPosition = contentBottom?.minus(sc.scrollY + contentHeight.intOrZero())

                val threshold = deltaPosition.intOrDefault(100)
                if (threshold <= 10 && !termsRead) {
                    termsRead = true
                    onTermsScrolledToEnd(this@TermsOfUseFragment)
                }
            }
        })
    }

    private fun loadTermsUrl() {
        // Without a stored URL the web view is left empty.
        val termsParams = AnimationPrefs.loadTermsOfUse(context)
        val url = termsParams?.url
        if (url != null) {
            binding.webview.loadUrl(url)
        }
    }

    /**
     * The safe cast makes this a no-op when the host activity is not a SignUpView.
     */
    private fun notifyActivityTermsRead() {
        (activity as? SignUpView)?.showTermsView()
    }

    companion object {
        private fun measureAndCheck(fragment: TermsOfUseFragment) {
            fragment.measureScrollContent()
            fragment.observeScroll()
        }

        private fun onTermsScrolledToEnd(fragment: TermsOfUseFragment) {
            fragment.notifyActivityTermsRead()
        }
    }
}
