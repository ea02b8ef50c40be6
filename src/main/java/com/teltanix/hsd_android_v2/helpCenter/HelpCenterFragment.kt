/*
 * Shows the help items from `HelpCenterViewModel`, tints the chat row by chat availability, and
 * sends taps to chat, a support call or the web help center. The adapter exists only between
 * `onViewCreated` and `onDestroyView`, and the observers reach it through safe calls. Chat opens
 * through `Dranebex`, by conversation id when one is active, with a fallback to the plain chat
 * screen. Each chat tap also starts `DranebexChatService`. An `open_chat` argument opens chat once
 * in `onCreate`, before any view exists.
 */
package com.teltanix.hsd_android_v2.helpCenter

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.location2.ActionBarUtils
import app.location2.PhoneIntents
import com.teltanix.hsd_android_v2.R
import app.binding.FragmentHelpCenterBinding
import com.teltanix.hsd_android_v2.dranebex.DranebexChatService
import com.dranebex.core.models.KusResult
import com.dranebex.ui.Dranebex
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import help.items.HelpItemAdapter
import help.items.HelpItemType
import ride.analytics.RideAnalytics
import androidx.lifecycle.ViewModelProvider

@AndroidEntryPoint
class HelpCenterFragment : Hilt_HelpCenterFragment<HelpCenterViewModel>(R.layout.fragment_help_center) {
    private val binding by viewBinding(FragmentHelpCenterBinding::bind)
    /**
     * It is nullable so it can be released with the view; updates that arrive while it is null are
     * dropped.
     */
    private var adapter: HelpItemAdapter? = null

    override fun createViewModel(): HelpCenterViewModel = ViewModelProvider(this).get(HelpCenterViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in `onCreate`, not `onViewCreated`, so recreating only the view does not
        // reopen chat.
        openChatIfRequested()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        // The refresh comes after `setupList`, so the adapter already exists when items are
        // delivered.
        viewModel.refreshItems()
        ActionBarUtils.setActionBarTitleRes(activity, R.string.drawer_option_support, 4)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // New rows take the availability already known; later availability tints the rows present.
        viewModel.items.observe(this) {
            adapter?.setItems(it)
            viewModel.chatAvailable.value?.let { available -> adapter?.setChatTint(viewModel.statusColorId(available)) }
        }
        viewModel.chatAvailable.observe(this) {
            val chatTint = viewModel.statusColorId(it)
            adapter?.setChatTint(chatTint)
        }
    }

    private fun setupList() {
        adapter =
            HelpItemAdapter().also { created ->
                binding.helpItemList.adapter = created
                // The click observer is tied to the view lifecycle, so it ends when the view is
                // destroyed.
                created.itemClicks.observe(viewLifecycleOwner) { handleOption(it.item.type) }
            }
    }

    private fun handleOption(option: HelpItemType) {
        when (option) {
            HelpItemType.CHAT -> openChat()
            HelpItemType.CALL_SUPPORT -> callSupport()
            // Any other item type is ignored.
            HelpItemType.WEBSITE -> viewModel.openHelpCenter()
            else -> {}
        }
    }

    private fun callSupport() {
        PhoneIntents.showCallSupportDialogNoCallback(context)
        RideAnalytics.trackTappedCallUs(requireContext())
    }

    private fun openChat() {
        val conversationId = viewModel.getActiveConversationId()
        // A null id means there is no active conversation, so the general chat screen opens.
        if (conversationId == null) {
            Dranebex.getInstance().open()
        } else {
            // If opening the stored conversation reports an error, the general chat screen opens
            // instead.
            Dranebex.getInstance().openConversationWithId(conversationId) { result ->
                if (result is KusResult.Error) Dranebex.getInstance().open()
            }
        }
        // The service starts in both branches. If the fragment has no context, the safe call skips
        // the start.
        context?.startService(Intent(context, DranebexChatService::class.java))
    }

    private fun openChatIfRequested() {
        // Missing arguments and a missing key both count as false.
        val openChat = arguments?.getBoolean("open_chat", false) == true
        if (openChat) Dranebex.getInstance().open()
    }

    companion object
}
