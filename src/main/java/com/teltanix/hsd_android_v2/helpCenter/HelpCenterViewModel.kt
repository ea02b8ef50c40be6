/*
 * Backs the help center screen by publishing help rows and chat availability through LiveData. On
 * creation a coroutine first loads the identified customer and then posts availability. A listener
 * on the chat feature flag rebuilds the rows on each flag change and is unregistered in onCleared.
 * Otherwise rows are rebuilt only when refreshItems is called.
 */
package com.teltanix.hsd_android_v2.helpCenter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import com.teltanix.hsd_android_v2.R
import com.launchdarkly.sdk.android.FeatureFlagListener
import com.launchdarkly.sdk.android.LDClient
import help.items.HelpItem
import help.items.HelpItemType
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import support.chat.DranebexChatHelper
import app.location2.SpanUtils
import app.map.DateTimeUtils
import us.cylevik.common.web.WebViewActivity

class HelpCenterViewModel(
    application: Application,
    private val repo: DranebexChatHelper,
) : BaseViewModel(application) {
    private val mutableItems = MutableLiveData<List<HelpItem>>()
    val items = mutableItems as LiveData<List<HelpItem>>

    private val mutableChatAvailable = MutableLiveData<Boolean>()
    val chatAvailable = mutableChatAvailable as LiveData<Boolean>

    /**
     * Kept in a field so the same instance passed to register is later passed to unregister.
     */
    private val flagListener: FeatureFlagListener = FeatureFlagListener { flag ->
        onFlagChanged(flag)
    }

    init {
        viewModelScope.launch {
            // Awaited before the availability check, which runs only after this call returns.
            repo.getIdentifiedCustomer()
            refreshChatAvailability()
        }

        LDClient.get().registerFeatureFlagListener("mobile.dranebex_chat_enabled", flagListener)
    }

    /**
     * The flag key is ignored, so any change to the listened flag rebuilds the list.
     */
    private fun onFlagChanged(flag: String?) {
        refreshItems()
    }

    private fun buildHelpItems(): List<HelpItem> {
        val phoneMessage = repo.getString(R.string.call_us_at)
        val phoneText = repo.getString(R.string.abbreviated_number)

        val children = intArrayOf(
            R.style.Body_SM_Grey,
            R.style.Body_MineShaftBlue
        )

        // Joins the call prompt and number on two lines, passing the two styles in the same order
        // as the two strings.
        val message = SpanUtils.formatWithTextAppearance(
            appContext(),
            "%1\n%2",
            arrayOf(phoneMessage, phoneText),
            children
        )

        val helpCenterText = repo.getString(R.string.go_to_the_help_center)
        // The website row always comes first and the call row last, with chat between them only
        // when a session is active, so an inactive session yields two rows.
        val items = mutableListOf(
            HelpItem(R.drawable.buoy_blue, helpCenterText, HelpItemType.WEBSITE)
        )

        if (repo.isSessionActive()) {
            val chatText = repo.getString(R.string.chat_with_us)
            items.add(HelpItem(R.drawable.chat_bubble, chatText, HelpItemType.CHAT))
        }

        items.add(HelpItem(R.drawable.phone, message, HelpItemType.CALL_SUPPORT))
        return items
    }


    /**
     * runCatching swallows any failure from the availability check, so nothing is posted then and
     * the caller ignores the result.
     */
    private suspend fun refreshChatAvailability(): Result<Unit> = runCatching {
        mutableChatAvailable.postValue(repo.isChatAvailable())
    }

    /**
     * Gives the stored conversation id only when its last update is within the session window at
     * this moment, and null when there is no stored session or it has expired.
     */
    fun getActiveConversationId(): String? {
        return repo.getChatSession()?.let {
            val now = DateTime()
            when (DateTimeUtils.isWithinSession(it.updatedAt, now)) {
                true -> it.conversationId
                false -> null
            }
        }
    }

    fun openHelpCenter() {
        webView.postValue(
            WebViewActivity.UiModel(
                url = "https://help-center.example",
                title = getString(R.string.kb_cap),
                enableSwipeToRefresh = true,
                showNetworkError = true
            )
        )
    }

    override fun onCleared() {
        LDClient.get().unregisterFeatureFlagListener("mobile.dranebex_chat_enabled", flagListener)
        super.onCleared()
    }

    fun statusColorId(isAvailable: Boolean): Int =
        if (isAvailable) R.color.theme else R.color.oslo_grey

    /**
     * postValue lets this be called from any thread.
     */
    fun refreshItems() {
        mutableItems.postValue(buildHelpItems())
    }
}
