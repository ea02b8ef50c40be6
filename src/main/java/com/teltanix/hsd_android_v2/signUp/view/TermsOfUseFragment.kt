package com.teltanix.hsd_android_v2.signUp.view

import ride.analytics.RideAnalytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltanix.hsd_android_v2.R
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import app.binding.TermsOfUseBinding as FragmentTermsOfUseBinding
import app.extensions.NullableNumbers
import app.resources.AnimationPrefs
import app.location2.ViewUtils
import app.core.AppPreferenceStore

class TermsOfUseFragment : BaseSignUpFragment() {
    private val binding by viewBinding(FragmentTermsOfUseBinding::bind)
    private var termsRead = false
    private var contentHeight: Int? = null
    private var contentBottom: Int? = null
    private var scrollPosted = false

    override fun validate(): Boolean = true

    override fun showValidationErrors() {
        // no validation
    }

    override fun onPageShown(index: Int) {
        super.onPageShown(index)
        ViewUtils.hideKeyboard(binding.webView)

        if (!scrollPosted) {
            binding.webView.postDelayed({ measureAndCheck(this) }, 1000)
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
        if (contentHeight == null && contentBottom == null) {
            contentHeight = binding.webviewContainer.height
            contentBottom = binding.webviewContainer.getChildAt(0)?.bottom
        }
    }

    // Marks the terms as read once the scroll position is within 10px of the content's end
    private fun observeScroll() {
        fh.a_2.a(binding.webviewContainer).a(object : jt.a_2<fh.c_2> {
            override fun d(sc: fh.c_2) {
                if (termsRead) { return }

                val deltaPosition = contentBottom?.minus(sc.a() + NullableNumbers.intOrZero(contentHeight))

                val threshold = NullableNumbers.intOrDefault(deltaPosition, 100)
                if (threshold <= 10 && !termsRead) {
                    termsRead = true
                    onTermsScrolledToEnd(this@TermsOfUseFragment)
                }
            }
        })
    }

    private fun loadTermsUrl() {
        val termsParams = AnimationPrefs.getTerms(context)
        val url = termsParams?.url
        if (url != null) {
            binding.webView.loadUrl(url)
        }
    }

    private fun notifyActivityTermsRead() {
        listener?.showTermsView()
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
