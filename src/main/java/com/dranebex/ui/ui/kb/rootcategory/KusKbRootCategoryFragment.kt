/*
 * Shows the knowledge base root screen, a list of categories and articles backed by a view model
 * built from the core's kb and chat providers and a network live data. onViewCreated sets up the
 * app bar, binds an adapter to the categories LiveData and collects several view model flows that
 * toggle the spinner, empty, no-network, offline and watermark views. Row, search and close taps
 * either navigate through the nav graph actions or finish the host activity, and navigation errors
 * are logged rather than thrown. The binding only exists between onCreateView and onDestroyView,
 * so code reaches it through the nullable accessor.
 */
package com.dranebex.ui.ui.kb.rootcategory

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentKbRootCategoryBinding
import com.dranebex.ui.ui.kb.itemview.KbArticleItemListener
import com.dranebex.ui.ui.kb.itemview.KbCategoryItemListener
import com.dranebex.ui.ui.kb.itemview.KusKbArticleItemView
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryItemView
import app.map.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class KusKbRootCategoryFragment : Fragment() {

    /**
     * The factory lambda runs when viewModel is first read, and it calls requireContext, so the
     * view model must not be touched before the fragment is attached.
     */
    private val viewModel: KusKbRootCategoryViewModel by viewModels{
        val kbProvider = DranebexCore.getInstance().kusKbProvider()
        val chatProvider = DranebexCore.getInstance().kusChatProvider()
        KusKbViewModelFactory(kbProvider, chatProvider, KusUiServiceLocator.provideNetworkLiveData(requireContext()))
    }

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment instance does not keep a
     * destroyed view hierarchy while it stays on the back stack.
     */
    private var _binding: KusFragmentKbRootCategoryBinding? = null
    private val binding get() = _binding

    private fun openSearch() {
        // navigate can throw, for example when a second tap arrives after the destination has
        // already changed, so the failure is only logged.
        try {
            val direction = KusKbRootCategoryFragmentDirections.actionFromCategoryToSearch()
            findNavController().navigate(direction)
        } catch (error: Exception) {
            KusLog.kusLogInfo("Error while navigating to Search from category", error)
        }
    }

    private fun setupAdapter() {
        val categoryListener = object : KbCategoryItemListener {
            override fun onClick(category: KusKbCategory) {
                try {
                    // The category id is passed as the argument of the sub-category destination.
                    val direction = KusKbRootCategoryFragmentDirections.actionFromCategoryToSubCategory(
                        category.id
                    )
                    findNavController().navigate(direction)
                } catch (error: Exception) {
                    KusLog.kusLogInfo("Error while navigating to Sub category from category", error)
                }
            }

        }
        val articleListener = object : KbArticleItemListener {
            override fun onClick(article: KusKbArticle) {
                try {
                    // The article id is passed as the argument of the article destination.
                    val direction = KusKbRootCategoryFragmentDirections.actionFromCategoryToArticle(
                        article.id
                    )
                    findNavController().navigate(direction)
                } catch (error: Exception) {
                    KusLog.kusLogInfo(
                        "Error while navigating to Article from category",
                        error
                    )
                }
            }
        }
        // One adapter gets both a category and an article item view, matching the two kinds of
        // rows it renders in the same list.
        val adapter = KusAdapter.createInstance(
            KusKbCategoryItemView(categoryListener),
            KusKbArticleItemView(articleListener)
        )

        // setupAdapter runs once per view creation on a fresh binding, so the divider decoration
        // is not stacked.
        binding?.rvKbCategories?.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        binding?.rvKbCategories?.adapter = adapter
        // The observer is tied to viewLifecycleOwner so it is dropped with the view. Null or empty
        // lists are skipped, which leaves earlier rows on screen. toList hands the adapter a new
        // list instance each time.
        viewModel.categories.observe(this.viewLifecycleOwner) {
            if (it.isNullOrEmpty()) return@observe
            adapter.submitList(it.toList())
        }
    }

    private fun setupAppBar() {
        // The current settings are read once. If they have not loaded yet, dataOrNull is null and
        // the title and avatar get null, because nothing here observes later changes.
        val chatSettings = viewModel.chatSettings.value.dataOrNull
        val orientation = this.resources.configuration.orientation
        // Portrait uses the custom search toolbar with its own buttons, while other orientations
        // use the standard toolbar's menu items.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding?.searchToolbar?.teamAvatar?.setAvatarView(chatSettings?.teamName, chatSettings?.teamIconUrl)
            binding?.searchToolbar?.title?.text = chatSettings?.teamName
            binding?.searchToolbar?.min?.setOnClickListener {
                requireActivity().finish()
            }
            binding?.searchToolbar?.searchBar?.setOnClickListener {
                openSearch()
            }

            binding?.searchToolbar?.searchButton?.setOnClickListener {
                openSearch()
            }
        } else {
            binding?.toolbar?.title = chatSettings?.teamName
            binding?.toolbar?.setOnMenuItemClickListener {
                when(it.itemId) {
                    R.id.close_chat -> {
                        requireActivity().finish()
                    }
                    R.id.kb_search -> {
                        openSearch()
                    }
                    else -> {}
                }
                // Returns true for every item, including unmatched ids, so each menu click counts
                // as handled.
                return@setOnMenuItemClickListener true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = KusFragmentKbRootCategoryBinding.inflate(inflater, container, false)
        // The non-null assertion holds because _binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example after coming back from search, so a keyboard left open
        // there is hidden.
        binding?.root?.let {
            hideKeyboard(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        setupAdapter()
        setupObservers()

        // The retry button on the no-network view starts the root category fetch again.
        binding?.noNetworkView?.retryConversation?.setOnClickListener {
            viewModel.fetchRootCategory()
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors start when the view reaches STARTED and are cancelled when it stops, then
            // relaunched on the next start. Each launchIn(this) runs its flow in parallel inside
            // that scope.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.networkResult.onEach { result ->
                    if (result is KusResult.Loading) {
                        binding?.loadingSpinner?.isVisible = true
                    } else {
                        binding?.loadingSpinner?.isVisible = false
                    }
                }.launchIn(this)
                viewModel.noResult.onEach {
                    binding?.emptySearchView?.root?.apply {
                        if (it) this.show() else this.remove()
                    }
                }.launchIn(this)

                viewModel.networkError.onEach {
                    binding?.noNetworkView?.root?.apply {
                        if (it) this.show() else this.remove()
                    }
                }.launchIn(this)
                // The logic is inverted here: the offline banner is shown when connected is false.
                viewModel.networkConnected.onEach {
                    binding?.offlineBanner?.root?.apply {
                        if (it) this.remove() else this.show()
                    }
                }.launchIn(this)

                viewModel.tryReconnect.onEach {
                    // A refetch happens only when contentIfNotHandled yields true; false or null
                    // leaves the list unchanged.
                    if (it.contentIfNotHandled == true) {
                        viewModel.fetchRootCategory()
                    }
                }.launchIn(this)

                viewModel.dranebexBranding.onEach {
                    // Comparing to true treats null the same as false, so the watermark is
                    // removed.
                    if (it == true) {
                        binding?.dranebexWatermark?.show()
                    } else {
                        binding?.dranebexWatermark?.remove()
                    }
                }.launchIn(this)

            }
        }
    }
}
