/*
 * A list row that shows a link's description and url, and forwards its two buttons and a long
 * press on the path to a DeeplinkListener, passing the link bound at that moment. Only the
 * listener constructor attaches handlers; rows built through the other constructors react to
 * nothing.
 */
package us.cylevik.common.testScreen.branchLinks.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import branch.BranchLink
import app.ui.binding.TestBranchLinksItemBinding
import deeplink.DeeplinkListener
import us.cylevik.common.contract.BindableView

class TestDeeplinkItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BindableView<BranchLink> {

    private val binding: TestBranchLinksItemBinding = TestBranchLinksItemBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * A click before the first non-null setData throws UninitializedPropertyAccessException.
     */
    private lateinit var deeplink: BranchLink

    init {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    constructor(context: Context, listener: DeeplinkListener) : this(context) {
        // The lambdas read deeplink at click time, so rebinding a recycled row redirects its
        // clicks without resetting the handlers.
        binding.deeplinkButton.setOnClickListener { listener.openDeeplink(deeplink) }
        binding.pushNotificationButton.setOnClickListener { listener.openDeeplinkViaPush(deeplink) }
        binding.deeplinkPath.setOnLongClickListener {
            listener.copyDeeplink(deeplink)
            // Returning true consumes the long press, so no normal click follows.
            true
        }
    }

    override fun setData(item: BranchLink?) {
        // A null item leaves the previous link and texts in place.
        if (item == null) return
        deeplink = item
        binding.deeplinkName.text = item.description
        binding.deeplinkPath.text = item.url
    }

    override fun isSelectable(): Boolean {
        return false
    }
}
