/*
 * Shows one knowledge-base category as a single scrolling list and sends taps to a child category,
 * an article or search. The view binding exists only between onCreateView and onDestroyView.
 * onViewCreated wires the toolbar first, then the adapter with its data observer, then the status
 * observers, and all of them observe with viewLifecycleOwner so they stop when the view is
 * destroyed. The view model comes from a factory fed with the categoryId navigation argument, core
 * providers and a network monitor. Failed navigations are caught and logged, so a bad tap does not
 * crash the screen.
 */
package com.dranebex.ui.ui.kb.subcategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.models.kb.KusKbCategory
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentKbSubCategoryBinding
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.ui.kb.itemview.KbArticleItemListener
import com.dranebex.ui.ui.kb.itemview.KbCategoryItemListener
import com.dranebex.ui.ui.kb.itemview.KusKbArticleItemView
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryDescription
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryDescriptionItemView
import com.dranebex.ui.ui.kb.itemview.KusKbCategoryItemView
import com.dranebex.ui.utils.extensions.remove
import app.map.show

internal class KusKbSubCategoryFragment : Fragment() {

    private var _binding: KusFragmentKbSubCategoryBinding? = null
    /**
     * The non-null assertion makes any access before onCreateView or after onDestroyView throw
     * instead of touching a stale view.
     */
    private val binding get() = _binding!!

    /**
     * Read from the fragment arguments through KusKbSubCategoryFragmentArgs.fromBundle, which
     * throws if categoryId is absent or null.
     */
    private val safeArgs: KusKbSubCategoryFragmentArgs by navArgs()

    /**
     * viewModels is lazy, so the factory lambda first runs when onViewCreated reaches
     * setupAdapter, after the fragment is attached and requireContext can succeed.
     */
    private val viewModel: KusKbSubCategoryViewModel by viewModels {
        KusKbSubCategoryViewModelFactory(
            categoryId = safeArgs.categoryId,
            kbProvider = DranebexCore.getInstance().kusKbProvider(),
            chatProvider = DranebexCore.getInstance().kusChatProvider(),
            networkMonitor = KusUiServiceLocator.provideNetworkLiveData(requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KusFragmentKbSubCategoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the destroyed view tree while the fragment instance
        // may still be kept on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        setupAdapter()
        setupObservers()
    }

    private fun setupAdapter() {
        val adapter = KusAdapter.createInstance(
            KusKbCategoryItemView(object : KbCategoryItemListener {
                // A child category opens another instance of this same screen through the
                // sub-category-to-sub-category action, carrying the child's id as its categoryId.
                override fun onClick(category: KusKbCategory) {
                    try {
                        val action = KusKbSubCategoryFragmentDirections
                            .actionFromSubCategoryToSubCategory(category.id)
                        // NavController.navigate throws if the action is not valid from the
                        // current destination; the catch turns that into a log entry.
                        findNavController().navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo("Error while navigating to sub category from sub category", e)
                    }
                }
            }),
            KusKbArticleItemView(object : KbArticleItemListener {
                override fun onClick(article: KusKbArticle) {
                    try {
                        val action = KusKbSubCategoryFragmentDirections
                            .actionFromSubCategoryToArticle(article.id)
                        findNavController().navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo("Error while navigating to article from subcategory", e)
                    }
                }
            }),
            KusKbCategoryDescriptionItemView()
        )
        // Adds a vertical divider between rows; it is added once per view creation, because the
        // RecyclerView is re-inflated each time.
        binding.rvSubCategories.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvSubCategories.adapter = adapter

        // The toolbar title set here comes from the loaded category data, not from the destination
        // label.
        viewModel.subCategoriesUiData.observe(viewLifecycleOwner) { uiData ->
            binding.toolbar.title = uiData.title
            // Rows are ordered description, then sub-categories, then articles. For example, a
            // description of "Intro " with 2 sub-categories and 3 articles gives 6 rows, while a
            // description of "   " with the same lists gives 5, and all-null data submits an empty
            // list.
            val list = mutableListOf<Any>()
            // Trimming happens before the blank check, so whitespace-only descriptions produce no
            // description row.
            uiData.categoryDescription?.trim()?.takeUnless { it.isBlank() }?.also {
                list.add(KusKbCategoryDescription(it))
            }
            uiData.subCategories?.also { list.addAll(it) }
            uiData.articles?.also { list.addAll(it) }
            adapter.submitList(list)
        }
    }

    private fun setupAppBar() {
        // Built from the graph, so the graph's start destination counts as top level. There is no
        // drawer, and the fallback returns false, so nothing else happens when navigateUp cannot
        // go back.
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        // The listener returns true for every item, including ids it does not match, so all menu
        // clicks count as handled.
        binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                // Finishes the whole host activity, not just this fragment.
                R.id.close_chat -> requireActivity().finish()
                R.id.kb_search -> {
                    try {
                        val action =
                            KusKbSubCategoryFragmentDirections.actionFromSubCategoryToSearch()
                        findNavController().navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo("Error while navigating to search from subcategory", e)
                    }
                }
            }
            true
        }
    }

    private fun setupObservers() {
        // For true, the empty view shows the no-articles title and its description line is
        // removed.
        viewModel.noResult.observe(viewLifecycleOwner) { noResult ->
            if (noResult) {
                binding.emptySearchView.root.show()
                binding.emptySearchView.emptyTitle.text =
                    getString(R.string.kus_no_articles)
                binding.emptySearchView.emptyDescription.remove()
            } else {
                binding.emptySearchView.root.remove()
            }
        }

        viewModel.networkError.observe(viewLifecycleOwner) { networkError ->
            if (networkError) {
                binding.noNetworkView.root.show()
            } else {
                binding.noNetworkView.root.remove()
            }
        }

        viewModel.networkConnected.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected) {
                binding.offlineBanner.root.remove()
            } else {
                binding.offlineBanner.root.show()
            }
        }
        // When the event delivers true, the category is fetched again through the view model.
        viewModel.tryReconnect.observe(viewLifecycleOwner, KusEventObserver {
            if (it) viewModel.fetchCategoryById()
        })

        viewModel.dranebexBranding.observe(viewLifecycleOwner) { dranebexBranding ->
            if (dranebexBranding) {
                binding.dranebexWatermark.show()
            } else {
                binding.dranebexWatermark.remove()
            }
        }
    }
}
