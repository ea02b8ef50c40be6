/*
 * Drives the knowledge-base tab of the chat screens against the test backend. Each test starts
 * from the same set-up: the SDK is initialised with a knowledge base id, any customer is logged
 * out, the main chat activity is launched and the knowledge-base tab is selected. One test taps a
 * category, then an article row, and checks the URL the article WebView loaded plus the category
 * request the backend saw. The other opens the search bar, submits a query, and waits for a
 * one-row result list together with the backend's search request.
 */
package com.dranebex.ui

import android.webkit.WebView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.dranebex.core.DranebexCore
import com.dranebex.ui.activities.KusMainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltanix.hsd_android_v2.layOutTall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Jobs C6 (browse the knowledge base and read an article) and C7 (search it) through the chat screens. */
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner::class)
class KnowledgeBaseTest : ChatBackendTest() {

    private lateinit var activity: KusMainActivity

    @Before
    fun openKnowledgeBase() {
        ChatUi.init(backend, ChatUi.options(knowledgeBaseId = "kb-1"))
        // Logging out before launch means the screens open without a signed-in customer left over
        // from another test.
        DranebexCore.getInstance().logOut()
        activity = ChatUi.launch()
        activity.findViewById<BottomNavigationView>(R.id.kus_bottom_navigation_view).selectedItemId = R.id.kus_kb_root_dest
    }

    /**
     * Waits until the list's adapter holds exactly count items, so a list that is still partly
     * loaded is not returned.
     */
    private fun rows(listId: Int, count: Int): RecyclerView = ChatUi.waitFor("$count rows") {
        activity.findViewById<RecyclerView>(listId)?.takeIf { it.adapter?.itemCount == count }
    }

    /**
     * layOutTall runs before the lookup because findViewHolderForAdapterPosition returns null for
     * rows that are not laid out; the !! then makes a missing row fail the test.
     */
    private fun RecyclerView.tap(position: Int) {
        layOutTall(1600)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun browseToAnArticle() {
        // the root lists its two categories; "Rides" shows its description and two articles
        rows(R.id.rv_kb_categories, 2).tap(0)
        // Of the three rows, position 1 is the first article, following the description row.
        rows(R.id.rv_sub_categories, 3).tap(1)

        val page = ChatUi.waitFor("the article page") {
            // Robolectric's shadow records the last URL loaded into the WebView; the wait ends
            // once that URL is non-null.
            activity.findViewById<WebView>(R.id.article_webview)?.let { shadowOf(it).lastLoadedUrl }
        }
        assertTrue(page, page.endsWith("/embed/articles/book-a-ride-a1b2"))
        assertTrue(backend.requests.any { it.requestUrl?.encodedPath?.endsWith("/categories/cat-rides") == true })
    }

    @Test
    fun searchFindsMatchingArticles() {
        rows(R.id.rv_kb_categories, 2)
        activity.findViewById<android.view.View>(R.id.search_bar).performClick()
        val search = ChatUi.waitFor("the search bar") { activity.findViewById<android.view.View>(R.id.search_bar) as? SearchView }
        // Passing true submits the query, which is what triggers the backend search request
        // checked below.
        search.setQuery("card", true)

        val results = rows(R.id.rv_search_articles, 1)
        assertTrue(backend.requests.any { it.requestUrl?.encodedPath?.endsWith("/search") == true })
        assertEquals(1, results.adapter!!.itemCount)
    }
}
