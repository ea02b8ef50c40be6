/*
 * Shows the user's earlier conversations as a list that loads more when scrolled to the bottom,
 * and opens the chat screen for an existing or a new conversation. The view model is built from
 * the service locator. Once the view exists, this fragment observes the view model's LiveData
 * streams and uses them to show or hide the list, the empty state, the offline banner, the
 * no-network panel, the button labels and the watermark. Swipe-to-refresh, retry and the reconnect
 * event all call fetchConversations with isRefreshing true, while reaching the bottom of the list
 * calls it with false. onResume passes the activity's intent extras to the view model, and its
 * openConversationWithId event then triggers navigation.
 */
package com.dranebex.ui.ui.chathistory

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.res.Configuration
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusInitialMessage
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentChatHistoryBinding
import com.dranebex.ui.model.KusDescribeAttributes
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.model.KusUIConversation
import app.map.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import app.map.show

/**
 * This fragment is responsible for rendering all user's previous conversations in a feed.
 */
internal class KusChatHistoryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no reference to a
     * destroyed view hierarchy.
     */
    private var _binding: KusFragmentChatHistoryBinding? = null

    /**
     * Throws while _binding is null, which is outside the view lifecycle; the observers are tied
     * to viewLifecycleOwner, so they stop before that point.
     */
    private val binding get() = _binding!!

    /**
     * Assigned in setupRecyclerView and unregistered in onDestroyView, so each adapter gets
     * exactly one registration and one removal.
     */
    private lateinit var dataChangeObserver: RecyclerView.AdapterDataObserver

    /**
     * Carries the default message, description and title that go with the conversation opened from
     * the view model's openConversationWithId event.
     */
    private val safeArgs by navArgs<KusChatHistoryFragmentArgs>()

    /**
     * The factory lambda runs on the first access to viewModel, so requireContext is called only
     * once the fragment is attached.
     */
    private val viewModel by viewModels<KusChatHistoryViewModel> {
        KusChatHistoryViewModelFactory(
            KusUiServiceLocator.chatProvider(),
            KusUiServiceLocator.provideConversationRepository(),
            KusUiServiceLocator.provideNetworkLiveData(requireContext())
        )
    }

    /**
     * Called with no arguments by both new-conversation buttons, so every navigation argument is
     * null; a tapped list row passes only its id.
     */
    private fun openChat(
        conversationId: String? = null,
        initialMessage: KusInitialMessage? = null,
        attributes: KusDescribeAttributes? = null,
        title: String? = null
    ) {
        // navigate throws when the current destination lacks this action, for example when a
        // second tap arrives after the first has already left this screen; that case is logged
        // instead of crashing.
        try {
            // The generated directions take attributes, conversationId, title, initialMessage in
            // that order, which differs from this method's parameter order.
            val action = KusChatHistoryFragmentDirections.actionOpenConversation(
                attributes, conversationId, title, initialMessage
            )

            findNavController().navigate(action, navOptions {
                // A repeat navigation to the destination already on top does not stack a second
                // copy of it.
                launchSingleTop = true
            })
        } catch (e: Exception) {
            KusLog.kusLogInfo("Error while navigating to conversation", e)
        }
    }

    private fun setupAppBar() {
        // View binding makes a view nullable when only some layout variants contain it, hence the
        // safe calls; the close action finishes the whole activity, not just this fragment.
        binding.min?.setOnClickListener { requireActivity().finish() }
        binding.appbarLayout.background = null

        // A result with no data leaves the header unchanged.
        viewModel.chatSettings.observe(viewLifecycleOwner) { result ->
            result.dataOrNull?.let { data ->

                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Avatar and greeting are set only in portrait; the title below is set in
                    // every orientation.
                    binding.motionToolbar?.teamAvatar?.setAvatarView(data.teamName, data.teamIconUrl)
                    binding.motionToolbar?.greeting?.text = data.greeting
                }

                binding.title?.text = data.teamName
            }
        }
    }

    /**
     * Builds an adapter with one delegate for conversation rows. A row tap opens that conversation
     * by id, without the safeArgs extras.
     */
    private fun setupRecyclerView(): KusAdapter {
        val adapterDelegates = arrayOf(
            KusConversationItemView(
                object : KusConversationItemViewHolder.ConversationItemListener {
                    override fun onClick(conversation: KusUIConversation) {
                        openChat(conversationId = conversation.id)
                    }
                },
                viewLifecycleOwner
            )
        )

        val adapter = KusAdapter.createInstance(*adapterDelegates)

        binding.rvConversation.addItemDecoration(
            DividerItemDecoration(
                context, DividerItemDecoration.VERTICAL
            )
        )

        binding.rvConversation.adapter = adapter
        binding.rvConversation.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false only at the bottom edge, and requiring
                // SCROLL_STATE_IDLE means one non-refreshing fetch per settled scroll rather than
                // one per scroll frame.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    viewModel.fetchConversations(isRefreshing = false)
                }
            }
        })

        // Adapter changes jump the list back to the top, except items inserted below the first
        // position, so a new list from the view model shows its first item and appended pages do not.
        dataChangeObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onChanged() {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // For example, the first list of 20 rows is inserted at position 0 and scrolls to
                // the top, while rows appended at position 20 leave the user's position alone.
                if (positionStart == 0) binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                binding.rvConversation.scrollToPosition(0)
            }
        }

        adapter.registerAdapterDataObserver(dataChangeObserver)

        return adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = KusFragmentChatHistoryBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Reads _binding with safe calls because binding would throw here if the view was never
        // bound.
        _binding?.rvConversation?.adapter?.unregisterAdapterDataObserver(dataChangeObserver)
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including a return from the chat screen.
        binding.root.hideKeyboard()

        val deepLink = requireActivity().intent.extras
        // Bundle.getInt returns 0 for a missing key, so -1 is used only when the intent has no
        // extras at all; a missing string becomes "-1".
        val pushNotificationId = deepLink?.getInt("pushNotificationId") ?: -1
        val messageDeepLinkId = deepLink?.getString("openConversationWithId") ?: "-1"

        viewModel.openChat(pushNotificationId, messageDeepLinkId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safeArgs values are sent along with whatever id the view model emits.
        viewModel.openConversationWithId.observe(
            viewLifecycleOwner,
            KusEventObserver { conversationId ->
                KusLog.kusLogDebug("Opening conversation with id $conversationId")
                openChat(
                    conversationId = conversationId,
                    initialMessage = safeArgs.openNewConversationWithDefaultMessage,
                    attributes = safeArgs.openNewConversationWithDescription,
                    title = safeArgs.openNewConversationWithTitle
                )
            }
        )

        // with(binding) lets the views be named directly. The app bar and adapter are set up
        // before any observer can submit data to them.
        with(binding) {
            setupAppBar()

            val adapter = setupRecyclerView()

            viewModel.conversationList.observe(viewLifecycleOwner) { list ->
                if (list.isEmpty()) {
                    // An empty list only hides the RecyclerView and submits nothing, so the
                    // adapter keeps its previous items while hidden.
                    rvConversation.remove()
                } else {
                    rvConversation.show()
                    adapter.submitList(list)
                }
            }

            viewModel.emptyChatHistory.observe(viewLifecycleOwner) { (show, imageUrl) ->
                if (show) {
                    emptyChatView.apply {
                        val metrics = requireContext().resources.displayMetrics
                        // Example: 1920 px tall at density 2.625 is about 731 dp, which selects
                        // 162 dp, or 425.25 px after applyDimension below.
                        val dpHeight = metrics.heightPixels / metrics.density

                        // Image size in dp depends on the screen height in dp
                        val sizeDp = when {
                            dpHeight >= 700f -> 162f
                            dpHeight >= 550f -> 98f
                            else -> 50f
                        }
                        val sizePx =
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                sizeDp,
                                resources.displayMetrics
                            )

                        // The image is requested at the square pixel size computed above and
                        // scaled to fit inside it; the bundled drawable is shown until it loads.
                        Glide.with(requireContext()).load(imageUrl)
                            .apply(RequestOptions().override(sizePx.toInt(), sizePx.toInt()))
                            .centerInside()
                            .placeholder(R.drawable.ic_kus_empty_chat_history)
                            .into(emptyChatView.offlineImage)
                    }

                    emptyChatView.root.show()
                } else {
                    emptyChatView.root.remove()
                }
            }

            viewModel.hideNewConversationButton.observe(viewLifecycleOwner) { shouldHide ->
                if (shouldHide) {
                    btnNewConversation.remove()
                } else {
                    btnNewConversation.show()
                }
            }

            viewModel.hideNewConversationButtonInEmptyView.observe(viewLifecycleOwner) { shouldHide ->
                if (shouldHide) {
                    emptyChatView.btnCreateConversation.remove()
                } else {
                    emptyChatView.btnCreateConversation.show()
                }
            }

            viewModel.networkError.observe(viewLifecycleOwner) { errorValue ->
                if (errorValue) {
                    noNetworkView.root.show()
                } else {
                    noNetworkView.root.remove()
                }
            }

            // While offline, the new-conversation button is disabled and drawn at half opacity,
            // and the banner is shown; reconnecting reverses both.
            viewModel.networkConnected.observe(viewLifecycleOwner) { isConnected ->
                if (isConnected) {
                    conversationOfflineBanner.apply {
                        remove()
                    }

                    btnNewConversation.apply {
                        isEnabled = true
                        alpha = 1f
                    }
                } else {
                    conversationOfflineBanner.apply {
                        show()
                    }

                    btnNewConversation.apply {
                        isEnabled = false
                        alpha = 0.5f
                    }
                }
            }

            // A reconnect event triggers a full refresh; a false value does nothing.
            viewModel.tryReconnect.observe(viewLifecycleOwner, KusEventObserver { reconnect ->
                if (reconnect) {
                    viewModel.fetchConversations(isRefreshing = true)
                }
            })

            emptyChatView.btnCreateConversation.setOnClickListener {
                openChat()
            }

            noNetworkView.retryConversation.setOnClickListener {
                viewModel.fetchConversations(isRefreshing = true)
            }

            // The spinner follows the view model, so it shows for refreshes started from any
            // trigger, not only from a swipe.
            viewModel.swipeRefreshValue.observe(viewLifecycleOwner) { swipeRefreshValue ->
                conversationListSwipeRefresh.isRefreshing = swipeRefreshValue
            }

            conversationListSwipeRefresh.setOnRefreshListener {
                KusLog.kusLogDebug("onRefresh called from KUS Conversation")
                viewModel.fetchConversations(isRefreshing = true)
            }

            btnNewConversation.setOnClickListener {
                openChat()
            }

            // Every status other than KUS_ONLINE gives both buttons the leave-a-message label;
            // online restores the new-conversation label.
            viewModel.chatAvailability.observe(viewLifecycleOwner) { status ->
                if (status != KusChatAvailability.KUS_ONLINE) {
                    btnNewConversation.text = getString(R.string.kus_leave_a_message)
                    emptyChatView.btnCreateConversation.text =
                        getString(R.string.kus_leave_a_message)
                } else {
                    btnNewConversation.text = getString(R.string.kus_new_conversation)
                    emptyChatView.btnCreateConversation.text =
                        getString(R.string.kus_new_conversation)
                }
            }

            // Blank text is ignored, so the greeting already set from chatSettings stays in place.
            viewModel.greetingText.observe(viewLifecycleOwner) { text ->
                if (!text.isNullOrBlank()) {
                    binding.motionToolbar?.greeting?.text = text
                }
            }

            // The same blank-text rule applies to the waiting text in the toolbar.
            viewModel.waitingText.observe(viewLifecycleOwner) { text ->
                if (!text.isNullOrBlank()) {
                    binding.motionToolbar?.waiting?.text = text
                }
            }

            // The watermark is shown only while the branding flag is true.
            viewModel.dranebexBranding.observe(viewLifecycleOwner) { isBranding ->
                if (isBranding) {
                    dranebexWatermark.show()
                } else {
                    dranebexWatermark.remove()
                }
            }
        }
    }
}
