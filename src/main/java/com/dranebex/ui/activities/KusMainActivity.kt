/*
 * Builds the chat navigation graph in code rather than from an XML graph. DESTINATIONS lists the
 * fragment destinations with their actions, and four bottom sheets are added as dialog
 * destinations. onCreate finds or creates the NavHostFragment, registers every destination under
 * its fragment class name and starts at chat history. The launching intent's extras become the
 * start arguments, which is how Dranebex.start hands over a conversation id. The bottom navigation
 * menu is then tied to the controller and hidden when no knowledge base id is set.
 */
package com.dranebex.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavAction
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.dranebex.ui.Dranebex
import com.dranebex.ui.R
import com.dranebex.ui.databinding.KusActivityMainBinding

/** Hosts the chat navigation: history and conversations, and the knowledge base when one is set. */
class KusMainActivity : AppCompatActivity() {

    /**
     * Every action target must be registered in onCreate, either in DESTINATIONS or among the
     * dialog destinations, or navigating with that action fails at run time.
     */
    private companion object {
        /**
         * Joined to each relative class name, so "chat.KusChatFragment" becomes
         * "com.dranebex.ui.ui.chat.KusChatFragment"; the result must be the fragment's full class
         * name.
         */
        const val PKG = "com.dranebex.ui.ui."
        /** Destination id, fragment class, then its actions as (action id, destination id). */
        val DESTINATIONS = listOf(
            Triple(R.id.kus_chat_history_dest, "chathistory.KusChatHistoryFragment",
                listOf(R.id.action_open_conversation to R.id.kus_chat_screen_dest, R.id.show_conversation to R.id.kus_chat_screen_dest)),
            Triple(R.id.kus_chat_screen_dest, "chat.KusChatFragment",
                listOf(R.id.action_open_new_conversation to R.id.kus_chat_screen_dest, R.id.showKbDeflectArticle to R.id.kus_kb_article_dest,
                    R.id.showEndChatBottomSheet to R.id.kus_end_chat_dest, R.id.showCsatResponseBottomSheet to R.id.kus_csat_response_dest,
                    R.id.showCsatconfirmation to R.id.kus_csat_confirmation_bottomsheet_dest,
                    R.id.action_show_large_imageviewer to R.id.kus_large_imageviewer_dest, R.id.showMLLBottomSheet to R.id.kus_mll_bottomsheet_dest)),
            Triple(R.id.kus_large_imageviewer_dest, "imageviewer.KusImageViewerFragment", emptyList()),
            Triple(R.id.kus_kb_root_dest, "kb.rootcategory.KusKbRootCategoryFragment",
                listOf(R.id.action_from_category_to_article to R.id.kus_kb_article_dest,
                    R.id.action_from_category_to_sub_category to R.id.kus_kb_sub_category_dest,
                    R.id.action_from_category_to_search to R.id.kus_kb_search_dest)),
            Triple(R.id.kus_kb_sub_category_dest, "kb.subcategory.KusKbSubCategoryFragment",
                listOf(R.id.action_from_sub_category_to_article to R.id.kus_kb_article_dest,
                    R.id.action_from_sub_category_to_sub_category to R.id.kus_kb_sub_category_dest,
                    R.id.action_from_sub_category_to_search to R.id.kus_kb_search_dest)),
            Triple(R.id.kus_kb_article_dest, "kb.articles.KusArticleFragment", listOf(R.id.action_open_search to R.id.kus_kb_search_dest)),
            Triple(R.id.kus_kb_search_dest, "kb.search.KusKbSearchFragment", listOf(R.id.action_open_article to R.id.kus_kb_article_dest))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = KusActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Reuses a host fragment the fragment manager already holds, as after recreation, and adds
        // one only otherwise; commitNow attaches it at once so its navController can be read on
        // the next line.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment_container, it).setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        val provider = navController.navigatorProvider
        // The graph's navigator, like each destination's navigator below, comes from this
        // controller's provider, so destinations are tied to this host.
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        for ((id, className, actions) in DESTINATIONS) {
            graph.addDestination(FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java)).apply {
                this.id = id
                setClassName(PKG + className)
                // Each action stores only a destination id, with no default arguments or nav
                // options, so targets get only what the navigating code passes.
                actions.forEach { (actionId, destId) -> putAction(actionId, NavAction(destId)) }
            })
        }
        // The bottom sheets use DialogFragmentNavigator, so they show over the current screen
        // instead of replacing it; they have no actions of their own.
        for ((id, className) in listOf(R.id.kus_end_chat_dest to "chat.KusEndChatBottomSheet", R.id.kus_csat_response_dest to "chat.csat.KusCsatResponseBottomSheet",
                R.id.kus_csat_confirmation_bottomsheet_dest to "chat.csat.KusCsatConfirmationBottomSheet", R.id.kus_mll_bottomsheet_dest to "chat.KusMLLBottomSheet")) {
            graph.addDestination(DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator::class.java)).apply {
                this.id = id
                setClassName(PKG + className)
            })
        }
        // Chat history is the start screen even when a conversation id is passed in.
        graph.setStartDestination(R.id.kus_chat_history_dest)
        // The intent extras become the start destination's arguments, carrying
        // openConversationWithId from Dranebex.start to the history screen.
        navController.setGraph(graph, intent.extras)
        binding.kusBottomNavigationView.inflateMenu(R.menu.kus_bottom_navigation)
        // Menu item ids are matched to destination ids, so selecting an item navigates to the
        // destination with the same id.
        binding.kusBottomNavigationView.setupWithNavController(navController)
        // Without a knowledge base id the whole bar is hidden, so its items cannot be selected.
        if (Dranebex.dranebexOptions?.knowledgeBaseId == null) binding.kusBottomNavigationView.visibility = View.GONE
    }
}
