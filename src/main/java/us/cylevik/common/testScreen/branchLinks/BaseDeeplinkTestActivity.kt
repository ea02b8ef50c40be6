/*
 * Shows a toolbar and a divided list of the links a subclass supplies, and acts as the list's
 * listener for every row action. Opening a link resolves it in a lifecycle coroutine and opens the
 * result as a URL. The push route resolves the same way, but hands the description, resolved URL
 * and index to the subclass instead. Copying puts the raw, unresolved url on the clipboard. The
 * binding is inflated on first use, and onCreate sets it as content before wiring the views.
 */
package us.cylevik.common.testScreen.branchLinks

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import branch.BranchLink
import app.ui.binding.TestDeepLinksBinding
import deeplink.DeeplinkAdapter
import deeplink.DeeplinkListener
import app.location2.LocationUtility
import kotlinx.coroutines.launch
import resolver.DeeplinkResolver
import app.resources.StringResources
import app.map.copyToClipboard
import app.map.setupToolbar
import app.map.showShortToastRes
import us.cylevik.common.mvvm.BaseMvvmActivity
import viewmodel.BaseViewModel

abstract class BaseDeeplinkTestActivity : BaseMvvmActivity<BaseViewModel>(),
    DeeplinkListener {

    abstract fun getDeeplinks(): List<BranchLink>
    abstract fun onDeeplinkOpened(description: String, url: String, index: Int)

    /**
     * Unsynchronized lazy, since only main-thread UI code reads it; the first read inflates it and
     * every later read reuses that one binding.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { TestDeepLinksBinding.inflate(layoutInflater) }
    override fun createViewModel(): BaseViewModel = ViewModelProvider(this)[BaseViewModel::class.java]

    private fun setupViews() = with(getBinding()) {
        // Setup toolbar
        this@BaseDeeplinkTestActivity.setupToolbar(branchTestToolbar)

        val adapter = DeeplinkAdapter(listener = this@BaseDeeplinkTestActivity).also {
            branchLinkList.adapter = it
            branchLinkList.addItemDecoration(DividerItemDecoration(applicationContext , DividerItemDecoration.VERTICAL))
        }
        // getDeeplinks is called once per setupViews, and its result is copied into a new mutable
        // list for the adapter.
        adapter.submitList(getDeeplinks().toMutableList())
    }

    // in case you need to give the page an extra title
    fun setTitleText(title: String) {
        // Writes to the same binding that onCreate set as content, so the change shows on the
        // visible toolbar.
        getBinding().toolbarTitle.text = title
    }

    override fun openDeeplink(link: BranchLink) {
        lifecycleScope.launch {
            // Resolving runs in a coroutine tied to this activity's lifecycle, so it is cancelled
            // when the activity is destroyed.
            val resolvedLink = DeeplinkResolver.resolve(link, this@BaseDeeplinkTestActivity)
            // A null result opens nothing and shows no message.
            if (resolvedLink != null) {
                LocationUtility.openUrl(resolvedLink, this@BaseDeeplinkTestActivity)
            }
        }
    }

    override fun openDeeplinkViaPush(link: BranchLink) {
        lifecycleScope.launch {
            val resolvedLink = DeeplinkResolver.resolve(link, this@BaseDeeplinkTestActivity)
            if (resolvedLink != null) {
                // Nothing is opened here; the subclass decides what to do with the resolved URL
                // and the link's index.
                onDeeplinkOpened(link.description, resolvedLink, link.index)
            }
        }
    }

    override fun copyDeeplink(link: BranchLink) {
        // Copies link.url as stored, not the resolved form used by the two open methods.
        link.url.copyToClipboard(applicationContext)
        showShortToastRes(StringResources.generic_copied_to_clipboard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getBinding().root)
        setupViews()
    }

    private fun getBinding() = bindingLazy.value
}
