/*
 * Shows a TestDeeplink as a full-width row with its title and URL, plus open and copy buttons
 * whose taps are sent to the row's public openLink and copyLink methods.
 */
package us.cylevik.common.testScreen.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import bindings.TestDeeplinkRowBinding
import deeplinks.TestDeeplink
import us.cylevik.common.contract.BindableView

class TestDeeplinkRowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<TestDeeplink> {

    private var deeplink: TestDeeplink? = null
    private val binding = TestDeeplinkRowBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setData(deeplink: TestDeeplink?) {
        // A null deeplink keeps the previously bound deeplink and text unchanged.
        if (deeplink == null) return
        this.deeplink = deeplink
        // A URL with a slash or an equals sign gets "{...}" appended, which marks that it takes
        // further parameters. For example, "item/" shows as "item/{...}", while "settings" shows
        // unchanged.
        val urlPattern = if (deeplink.url().contains("/") || deeplink.url().contains("=")) "{...}" else ""
        binding.titleText.text = deeplink.title()
        binding.linkText.text = "${deeplink.url()}$urlPattern"
    }

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.openButton.setOnClickListener { onOpenTapped(this, it) }
        binding.copyButton.setOnClickListener { onCopyTapped(this, it) }
    }


    private fun onOpenTapped(row: TestDeeplinkRowView, view: View) {
        row.openLink()
    }

    fun openLink() {

    }


    private fun onCopyTapped(row: TestDeeplinkRowView, view: View) {
        row.copyLink()
    }

    fun copyLink() {

    }
}
