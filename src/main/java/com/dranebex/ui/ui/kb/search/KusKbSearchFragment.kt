/*
 * Shows a knowledge-base search screen. A submitted query goes to the search view model, and that
 * view model's LiveData drives the article list and the empty, network-error and offline views.
 * onViewCreated wires the toolbar, the list adapter and the observers, and each of them relies on
 * the binding created in onCreateView. Tapping an article opens it through the generated
 * directions, and a reconnect event repeats the search with the search bar's current text.
 */
package com.dranebex.ui.ui.kb.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.dranebex.core.DranebexCore
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentKbSearchBinding
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.ui.customviews.KusTextItem
import com.dranebex.ui.ui.customviews.KusTextItemView
import com.dranebex.ui.ui.kb.itemview.KbArticleItemListener
import com.dranebex.ui.ui.kb.itemview.KusKbArticleItemView
import com.dranebex.ui.utils.extensions.forceShowKeyboard
import app.map.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import app.map.show

internal class KusKbSearchFragment : Fragment() {

    private var _binding: KusFragmentKbSearchBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * The factory lambda runs on first access to viewModel, so requireContext() needs the fragment
     * to be attached at that point.
     */
    private val viewModel: KusKbSearchViewModel by viewModels {
        KusKbSearchViewModelFactory(
            DranebexCore.getInstance().kusKbProvider(),
            KusUiServiceLocator.provideNetworkLiveData(requireContext())
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = KusFragmentKbSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden while the root view still exists; _binding is cleared afterwards
        // so the fragment stops holding the destroyed view.
        binding.root.hideKeyboard()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        binding.root.hideKeyboard()
    }

    private fun setupAdapter() {
        // One adapter renders two kinds of rows: article rows that react to taps, and plain text
        // rows.
        val adapter = KusAdapter.createInstance(
            KusKbArticleItemView(object : KbArticleItemListener {
                override fun onClick(article: KusKbArticle) {
                    try {
                        // Passes the tapped article's id as the navigation argument; any exception
                        // raised while navigating is logged instead of propagating.
                        val action = KusKbSearchFragmentDirections.actionOpenArticle(article.id)
                        this@KusKbSearchFragment.findNavController().navigate(action)
                    } catch (e: Exception) {
                        KusLog.kusLogInfo("Error while navigating to article from search", e)
                    }
                }
            }),
            KusTextItemView()
        )

        binding.rvSearchArticles.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        binding.rvSearchArticles.adapter = adapter

        // A null or empty result removes the list; otherwise the list is shown and refilled.
        viewModel.articles.observe(viewLifecycleOwner) { articleItems ->
            if (!articleItems.isNullOrEmpty()) {
                binding.rvSearchArticles.show()
                // More than 100 results get a trailing "100+ results" note
                if (articleItems.size > 100) {
                    // With 101 articles, the adapter receives 102 items: the 101 articles followed
                    // by one text item.
                    adapter.submitList(
                        articleItems.toList() +
                                KusTextItem(getString(R.string.kus_100_plus_results))
                    )
                } else {
                    adapter.submitList(articleItems)
                }
            } else {
                binding.rvSearchArticles.remove()
            }
        }
    }

    private fun setupAppbar() {
        val navController = this.findNavController()
        // No openable layout is set, and when navigating up finds no destination, the fallback
        // reports the up action as unhandled.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()

        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.close_chat) {
                requireActivity().finish()
            }
            // Every menu click is reported as handled, including items other than close_chat.
            true
        }
    }

    private fun setupObservers() {
        viewModel.noResult.observe(viewLifecycleOwner) { noResult ->
            if (noResult == true) {
                binding.emptySearchView.root.show()
            } else {
                binding.emptySearchView.root.remove()
            }
        }

        viewModel.networkError.observe(viewLifecycleOwner) { error ->
            if (error == true) {
                binding.noNetworkView.root.show()
            } else {
                binding.noNetworkView.root.remove()
            }
        }

        viewModel.networkConnected.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected == true) {
                binding.offlineBanner.root.remove()
            } else {
                binding.offlineBanner.root.show()
            }
        }

        viewModel.tryReconnect.observe(viewLifecycleOwner, KusEventObserver {
            // Reacts to tryReconnect events by repeating the search with the search bar's current
            // text, untrimmed.
            if (it == true) {
                viewModel.search(binding.searchBar.query.toString())
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAppbar()
        setupAdapter()
        setupObservers()

        binding.searchBar.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                KusLog.kusLogDebug("Kb search $query")
                // Null or blank queries start no search; a query such as " faq " is searched as
                // "faq".
                if (query?.isNotBlank() == true) {
                    viewModel.search(query.trim())
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing alone never triggers a search; only submitting does.
                return true
            }
        })

        // If the search bar already has focus when the view is created, the keyboard is shown for
        // it.
        if (binding.searchBar.hasFocus()) {
            binding.searchBar.forceShowKeyboard()
        }
    }

}
