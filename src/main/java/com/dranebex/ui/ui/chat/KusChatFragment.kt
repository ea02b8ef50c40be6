/*
 * Shows a single chat conversation and routes user actions from it. onCreateView reads the
 * navigation arguments, builds KusChatViewModel from service-locator dependencies and inflates the
 * binding. onViewCreated then wires the app bar, input view, adapter and LiveData observers. Data
 * flows one way: each chatUiData emission is flattened into one mixed list that KusAdapter
 * renders. Item listeners send user actions back as view-model calls or as navigation to viewers
 * and bottom sheets. The binding exists only between onCreateView and onDestroyView, so every
 * observer is bound to viewLifecycleOwner.
 */
package com.dranebex.ui.ui.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusKObjectAction
import com.dranebex.core.models.chat.KusMLLChild
import com.dranebex.core.models.chat.KusMessageAction
import com.dranebex.core.models.chat.KusMllSelection
import com.dranebex.core.models.chat.KusTypingStatus
import com.dranebex.core.models.kb.KusKbArticle
import com.dranebex.core.utils.log.KusLog
import com.dranebex.ui.Dranebex
import com.dranebex.ui.KusUiServiceLocator
import com.dranebex.ui.R
import com.dranebex.ui.adapters.KusAdapter
import com.dranebex.ui.databinding.KusFragmentChatBinding
import com.dranebex.ui.model.ChatMessageItemListener
import com.dranebex.ui.model.KusEventObserver
import com.dranebex.ui.model.KusQuickReply
import com.dranebex.ui.model.KusUIChatDeletedEvent
import com.dranebex.ui.model.KusUIChatEndedEvent
import com.dranebex.ui.model.KusUIChatMergedEvent
import com.dranebex.ui.model.KusUIChatMessage
import com.dranebex.ui.model.KusUIChatMessageError
import com.dranebex.ui.model.KusUIChatSatisfaction
import com.dranebex.ui.model.QuickReplyClickListener
import com.dranebex.ui.model.SatisfactionRatingItemListener
import com.dranebex.ui.ui.chat.itemview.KbDeflectClickListener
import com.dranebex.ui.ui.chat.itemview.KusChatDeletedItemView
import com.dranebex.ui.ui.chat.itemview.KusChatEndedItemView
import com.dranebex.ui.ui.chat.itemview.KusChatMergedItemView
import com.dranebex.ui.ui.chat.itemview.KusChatSatisfactionItemView
import com.dranebex.ui.ui.chat.itemview.KusKbDeflectItemView
import com.dranebex.ui.ui.chat.itemview.KusOpenMergedConversationClickListener
import com.dranebex.ui.ui.chat.itemview.KusOpenNewConversationClickListener
import com.dranebex.ui.ui.chat.itemview.KusOtherChatMessageItemView
import com.dranebex.ui.ui.chat.itemview.KusQuickReplyItemView
import com.dranebex.ui.ui.chat.itemview.KusSelfChatMessageItemView
import com.dranebex.ui.ui.chat.itemview.KusTypingIndicatorItemView
import com.dranebex.ui.ui.customviews.KusBlankItem
import com.dranebex.ui.ui.customviews.KusBlankItemView
import app.map.hideKeyboard
import com.dranebex.ui.utils.extensions.remove
import app.map.show
import com.dranebex.ui.utils.extensions.showRetrySnackBar
import com.dranebex.ui.utils.extensions.showSnackbar
import com.dranebex.ui.utils.extensions.showToast

/**
 * Reached through navigation with KusChatFragmentArgs, or created directly by openConversation
 * with no arguments, in which case every argument-derived value is null.
 */
class KusChatFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; the non-null getter below throws if it is
     * used outside that window.
     */
    private var _binding: KusFragmentChatBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!
    //SafeArgs
    private var safeArgs: KusChatFragmentArgs? = null
    /**
     * Assigned in setupRecyclerView; the chatUiData observer and the scroll button both read it,
     * so it must be set before either can run.
     */
    private lateinit var adapter: KusAdapter

    /**
     * Assigned in onCreateView; onDestroy checks isInitialized because the fragment can be
     * destroyed without a view ever being created.
     */
    internal lateinit var viewModel: KusChatViewModel

    /**
     * Used only to build viewModel the first time; ViewModelProvider reuses the existing instance
     * afterwards.
     */
    private lateinit var viewModelFactory: KusChatViewModelFactory

    /**
     * One instance is shared by both the self and the other message item views registered in
     * setupRecyclerView.
     */
    private val chatMessageItemClickListener = object : ChatMessageItemListener {
        // Does nothing when the attachment or its link is null. Otherwise it asks the system to
        // open the link with the attachment's content type through a chooser.
        override fun onAttachmentClicked(chatMessage: KusUIChatMessage) {
            val attachment = chatMessage.attachment
            val attachmentLink = attachment?.link
            attachmentLink?.let {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                intent.setDataAndType(
                    Uri.parse(attachment.link),
                    attachment.contentType
                )
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // var, because it is replaced below when no app can handle the document intent.
                var chooser = Intent.createChooser(
                    intent,
                    getString(R.string.kus_open_with)
                )
                // Assigning flags overwrites any flags already on the chooser intent; only
                // NEW_TASK is kept.
                chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val pm = requireContext().packageManager
                // Checks handlers for the inner document intent, not the chooser, because a
                // chooser always resolves.
                val resInfoList = pm.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                val haveApp = resInfoList.isNotEmpty()
                val startWithHttps = it.startsWith("https")
                // Example: an "https" link with no matching app falls back to a plain ACTION_VIEW
                // on the same URI so a browser can take it. A non-https link with no handler still
                // starts the chooser.
                if (!haveApp && startWithHttps) {
                    chooser = Intent(Intent.ACTION_VIEW, Uri.parse(attachment.link)).apply {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                }
                startActivity(chooser)
            }
        }

        // Only navigates when the conversation LiveData currently holds data. A null link is
        // passed on as an empty string, and navigation exceptions are logged instead of
        // propagated.
        override fun onImageClicked(link: String?) {
            val conversation = viewModel.conversation.value?.dataOrNull
            if (conversation != null) {
                try {
                    val safeArgs = KusChatFragmentDirections.actionShowLargeImageviewer(
                        conversation.id.orEmpty(),
                        link ?: ""
                    )
                    safeArgs.let { findNavController().navigate(it) }
                } catch (ex: Exception) {
                    KusLog.kusLogInfo("Error while navigating to large image viewer", ex)
                }
            }
        }

        // The failed temporary message is passed back unchanged so the view model can resend it.
        override fun onRetryClicked(tempChatMessage: KusUIChatMessage.SelfChatMessage) {
            viewModel.retryMessage(tempChatMessage)
        }

        // Uses the message text as both the clip label and its content, then confirms with a
        // snackbar on the root view.
        override fun onTextLongClicked(messageText: String?) {
            val clipboard = ContextCompat.getSystemService(
                binding.root.context,
                ClipboardManager::class.java
            ) as ClipboardManager
            val clip = ClipData.newPlainText(messageText, messageText)
            clipboard.setPrimaryClip(clip)
            binding.root.showSnackbar(
                getString(R.string.kus_text_copied)
            )
        }
    }

    /**
     * Handles rating taps and requests to change feedback coming from the satisfaction item view.
     */
    private val satisfactionRatingItemListener =
        object : SatisfactionRatingItemListener {
            override fun changeFeedbackClicked(
                satisfaction: KusUIChatSatisfaction,
                showThumb: Boolean
            ) {
                // Uses the same path as the view model's showSatisfactionFeedback event, but keeps
                // the caller's showThumb value instead of false.
                openSatisfactionFeedback(satisfaction, showThumb)
            }

            override fun onRatingClicked(rating: Int, satisfaction: KusUIChatSatisfaction) {
                viewModel.submitSatisfactionRating(rating, satisfaction)
            }
        }

    /**
     * Handles chip taps from the quick reply item. Every branch delegates to the view model except
     * a branching MLL option, which navigates.
     */
    private val quickReplyClickListener = object : QuickReplyClickListener {
        override fun kbChipSelected(option: KusMessageAction, data: KusQuickReply) {
            // Forwards the articles carried by the quick reply together with the chosen follow-up
            // option.
            viewModel.kbDeflectFollowupClicked(option, data.articles)
        }

        override fun chipSelected(data: KusMessageAction) {
            viewModel.sendQuickReply(data)
        }

        override fun kObjectActionSelected(data: KusKObjectAction) {
            viewModel.kObjectSelected(data)
        }

        // A leaf option, whose children are null or empty, is submitted at once as a selection of
        // its id and display name. An option with children opens the bottom sheet, and the choice
        // made there returns through the saved-state key read in setupMllObserver.
        override fun mllChipSelected(option: KusMLLChild, data: KusQuickReply) {
            val children = option.children
            if (children.isNullOrEmpty()) {
                viewModel.mllOptionSelected(KusMllSelection(option.id, option.displayName))
            } else {
                this@KusChatFragment.findNavController().navigate(
                    KusChatFragmentDirections.showMLLBottomSheet(option)
                )
            }
        }
    }

    /**
     * Records the visit before navigating, so an article without an articleId is still reported
     * but never opened.
     */
    private val kbDeflectClickListener = object : KbDeflectClickListener {
        override fun kbDeflectArticleClicked(data: KusKbArticle) {
            viewModel.visitKbArticle(data)
            data.articleId?.let {
                val safeArgs = KusChatFragmentDirections.showKbDeflectArticle(
                    it,
                    data.knowledgeBaseId
                )
                findNavController().navigate(safeArgs)
            }
        }
    }

    /**
     * Opens the merged conversation through the Dranebex singleton. Only a failed result is acted
     * on, by logging it.
     */
    private val openMergedConversationClickListener =
        object : KusOpenMergedConversationClickListener {
            override fun openMergedConversation(conversationId: String) {
                Dranebex.getInstance().openConversationWithId(conversationId) { result ->
                    if (result is KusResult.Error) {
                        KusLog.kusLogError("Could not open merged conversation", result.exception)
                    }
                }
            }
        }

    /**
     * Used by the deleted-chat item to start over in a fresh fragment.
     */
    private val openNewConversationClickListener = object : KusOpenNewConversationClickListener {
        override fun openNewConversation() = openConversation()
    }

    /**
     * Swaps in a new KusChatFragment through the parent fragment manager rather than the
     * NavController. Because the new fragment has no arguments, its safeArgs is null and its view
     * model receives a null conversationId. Transaction errors are logged.
     */
    private fun openConversation() {
        try {
            val fragment = KusChatFragment()
            parentFragmentManager.commit {
                replace(R.id.nav_host_fragment_container, fragment)
            }
        } catch (ex: Exception) {
            KusLog.kusLogInfo("Error while navigating to new conversation", ex)
        }
    }

    /**
     * Configures the toolbar and binds app-bar widgets to view-model state; it runs first in
     * onViewCreated.
     */
    private fun setupAppbar() {
        binding.kusChatAppBarLayout.background = null
        val appbarview = binding.chatAppBar
        // With history navigation hidden, back finishes the whole activity. The callback is tied
        // to viewLifecycleOwner, so it is dropped with the view. Otherwise the toolbar's up button
        // follows the navigation graph, and the fallback listener returns false when there is
        // nothing to navigate up to.
        if (viewModel.hideHistoryNavigation) {
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            })
        } else {
            binding.chatAppBar.chatToolbar.setupWithNavController(
                findNavController(),
                AppBarConfiguration.Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
        }
        viewModel.endChatButtonEnabled.observe(viewLifecycleOwner) {
            if (it) {
                appbarview.endChat.show()
            } else {
                appbarview.endChat.remove()
            }
        }
        // A null avatar passes null name and URL to setAvatarView and clears the title.
        viewModel.avatarView.observe(viewLifecycleOwner) {
            val name = it?.displayName
            val imageUrl = it?.avatarUrl
            appbarview.chatTeamAvatar.setAvatarView(name, imageUrl)
            appbarview.chatTitle.text = it?.displayName
        }
        // Any availability other than KUS_ONLINE counts as offline: the offline image appears and
        // the new-conversation button invites leaving a message.
        viewModel.chatAvailability.observe(viewLifecycleOwner) {
            if (it != KusChatAvailability.KUS_ONLINE) {
                binding.offlineImage.show()
                binding.btnNewConversation.text = getString(R.string.kus_leave_a_message)
            } else {
                binding.offlineImage.remove()
                binding.btnNewConversation.text = getString(R.string.kus_new_conversation)
            }
        }

        // Null or blank text is ignored, so the previous waiting text stays on screen rather than
        // being cleared.
        viewModel.waitingText.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                appbarview.chatWaiting.text = it
            }
        }

        viewModel.shouldHideWaitingLabel.observe(viewLifecycleOwner) {
            if (it) {
                appbarview.chatWaiting.remove()
            } else {
                appbarview.chatWaiting.show()
            }
        }

        // Minimizing finishes the host activity, then hides the keyboard from the root view.
        appbarview.chatMin.setOnClickListener {
            requireActivity().finish()
            binding.root.hideKeyboard()
        }

        // Acts only when the conversation value is a Success; a null id is passed as an empty
        // string.
        appbarview.endChat.setOnClickListener {
            val result = viewModel.conversation.value as? KusResult.Success
            if (result != null) {
                try {
                    val safeArgs = KusChatFragmentDirections.showEndChatBottomSheet(result.data.id.orEmpty())
                    safeArgs.let { findNavController().navigate(it) }
                } catch (ex: Exception) {
                    KusLog.kusLogInfo("Error while navigating to end chat bottom sheet", ex)
                }
            }
        }
    }

    /**
     * Receives MLL bottom-sheet selections through the back-stack entry of kus_chat_screen_dest.
     * If that destination is not on the back stack, getBackStackEntry throws, prev stays null and
     * nothing is registered.
     */
    private fun setupMllObserver() {
        val navController = findNavController()
        val prev = try {
            navController.getBackStackEntry(R.id.kus_chat_screen_dest)
        } catch (ex: Exception) {
            null
        }
        // On every resume of the entry it forwards the stored selection and then removes the key,
        // so the same choice is not delivered again on a later resume.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                if (prev?.savedStateHandle?.contains("mllSelection") == true) {
                    val mllSelection = prev.savedStateHandle.get<KusMllSelection>("mllSelection")
                    mllSelection?.let {
                        viewModel.mllOptionSelected(it)
                    }
                    prev.savedStateHandle.remove<KusMllSelection>("mllSelection")
                }
            }
        }
        prev?.lifecycle?.addObserver(observer)

        // The back-stack entry can outlive this view, so the observer is detached when the view
        // lifecycle is destroyed, so it does not reference a dead view.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    prev?.lifecycle?.removeObserver(observer)
                }
            }
        )
    }

    /**
     * Binds every remaining view-model stream to views; it must run after setupRecyclerView
     * because the first observer submits to adapter.
     */
    private fun setupObservers() {

        // Builds the list in a fixed order: a leading blank, server messages, local messages, the
        // ended event and satisfaction, the typing indicator, quick reply, merged and deleted
        // events, and a trailing blank. Example: two messages with chat ended and nothing else
        // gives [blank, m1, m2, ended, blank], five items. Empty data gives an empty list with no
        // blanks.
        viewModel.chatUiData.observe(viewLifecycleOwner) { data ->
            val uiChatList = mutableListOf<Any>()
            if (data.chatMessages?.isNotEmpty() == true) {
                uiChatList.add(KusBlankItem())
            }
            data.chatMessages?.let {
                uiChatList.addAll(it)
            }

            data.localMessages?.let {
                uiChatList.addAll(it)
            }

            // Anything that requires chat ended item
            if (data.isChatEnded == true) {
                uiChatList.add(KusUIChatEndedEvent())
                if (data.satisfaction != null)
                    uiChatList.add(data.satisfaction)
            }

            // Anything that requires typing indicator
            if (data.typingIndicator != null &&
                data.typingIndicator.status == KusTypingStatus.USER_TYPING_STARTED
            ) {
                // Added only while the status is USER_TYPING_STARTED; other statuses leave no
                // indicator item.
                uiChatList.add(data.typingIndicator)
            }

            // Add quick reply items
            data.quickReply?.let {
                uiChatList.add(it)
                binding.inputView.disableInputView()
            } ?: run {
                binding.inputView.enableInputView()
            }

            // Add merged chat ui item view
            data.conversationMergeId?.let {
                uiChatList.add(KusUIChatMergedEvent(it))
                binding.inputView.disableInputView()
            }

            // Add deleted chat ui item view
            if (data.conversationDeleted == true) {
                uiChatList.add(KusUIChatDeletedEvent())
                binding.inputView.disableInputView()
            }

            // Add spacing item
            if (uiChatList.isNotEmpty())
                uiChatList.add(KusBlankItem())

            // The whole list is resubmitted on each emission; KusAdapter is left to work out the
            // changes.
            adapter.submitList(uiChatList)

            // If the view is visible, the user has read the
            // the message. This should trigger mark read logic
            if (isVisible) viewModel.markRead()

            // The listener is rebuilt on every emission, so clearing first stops listeners piling
            // up on the RecyclerView.
            binding.rvChat.clearOnScrollListeners()
            binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // canScrollVertically(-1) is false only at the top edge, where the oldest
                    // loaded messages are, so settling there asks for an earlier page.
                    if (!recyclerView.canScrollVertically(-1) &&
                        newState == RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        // The user reached the end of the conversation.
                        // so, we should paginate through it
                        viewModel.fetchChatMessages()
                    }

                    // The scroll button is requested whenever more content lies below the current
                    // position.
                    if (recyclerView.canScrollVertically(1)) {
                        viewModel.toggleScrollButton(true)
                    } else {
                        viewModel.toggleScrollButton(false)
                    }
                }
            })
        }

        // With the new-messages label, right padding is added for the text; without it the button
        // is icon-only with zero padding.
        viewModel.showScrollButton.observe(viewLifecycleOwner) {
            if (it.shouldShowButton) {
                if (it.shouldShowNewMessageText) {
                    binding.scrollButton.text = getString(R.string.kus_new_messages)
                    binding.scrollButton.setPadding(
                        0, 0,
                        resources.getDimensionPixelSize(R.dimen.kus_padding_small), 0
                    )
                } else {
                    binding.scrollButton.text = null
                    binding.scrollButton.setPadding(
                        0, 0,
                        0, 0
                    )
                }
                binding.scrollButton.show()
            } else if (!it.shouldShowButton) {
                binding.scrollButton.remove()
            }
        }

        // The Boolean carried by the event decides whether the input view is removed or shown; the
        // deleted-conversation event below does the same.
        viewModel.chatEndedEvent.observe(viewLifecycleOwner, KusEventObserver { value ->
            if (value) {
                binding.inputView.remove()
            } else if (!value) {
                binding.inputView.show()
            }
        })

        viewModel.conversationDeletedEvent.observe(viewLifecycleOwner, KusEventObserver { value ->
            if (value) {
                binding.inputView.remove()
            } else if (!value) {
                binding.inputView.show()
            }
        })

        viewModel.hideNewConversationButton.observe(viewLifecycleOwner) {
            if (it) {
                binding.newConversationBtnLayout.remove()
            } else {
                binding.newConversationBtnLayout.show()
            }
        }

        // Requested through the fragment so the result arrives in onRequestPermissionsResult and
        // is forwarded to the input view.
        viewModel.requestPermissionEvent.observe(viewLifecycleOwner, KusEventObserver { event ->
            requestPermissions(arrayOf(event.manifestString), event.permissionCode)
        })

        // The event's permissionCode doubles as the request code that onActivityResult forwards to
        // the input view.
        viewModel.startIntentEvent.observe(viewLifecycleOwner, KusEventObserver { event ->
            startActivityForResult(event.intent, event.permissionCode)
        })

        viewModel.dranebexBranding.observe(viewLifecycleOwner) {
            if (it) {
                binding.dranebexWatermark.show()
            } else {
                binding.dranebexWatermark.remove()
            }
        }

        // Opened from the view model with showThumb fixed at false.
        viewModel.showSatisfactionFeedback.observe(
            viewLifecycleOwner,
            KusEventObserver { csat ->
                openSatisfactionFeedback(csat, false)
            }
        )

        viewModel.showSatisfactionConfirmation.observe(
            viewLifecycleOwner,
            KusEventObserver {
                showSatisfactionSubmittedConfirmation()
            }
        )

        // The event carries a string resource id. The toast is skipped when the fragment is
        // detached and context is null.
        viewModel.showOfflineErrorToast.observe(
            viewLifecycleOwner,
            KusEventObserver { errorMessageId ->
                this.context?.showToast(resources.getString(errorMessageId))
            }
        )

        // Null or blank URLs leave the offline image unchanged. Glide.with(view) ties the load to
        // that view's lifecycle.
        viewModel.offHoursImageUrl.observe(viewLifecycleOwner) {
            if (!it.isNullOrBlank()) {
                Glide.with(binding.root)
                    .load(it)
                    .into(
                        binding.offlineImage
                    )
            }
        }

        viewModel.networkConnected.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                binding.offlineBanner.root.remove()
            } else {
                binding.offlineBanner.root.show()
            }
        }

        // A true event retries with no argument, unlike the snackbar retry, which passes the
        // argument conversation id.
        viewModel.tryReconnect.observe(
            viewLifecycleOwner,
            KusEventObserver {
                if (it) {
                    viewModel.retryFetchConversation()
                }
            }
        )

        // AUTH_ERROR shows the load-error text with " (403)" appended and offers no retry.
        // OTHER_ERROR offers a retry that uses the conversationId from safeArgs, which is null
        // when no arguments were given.
        viewModel.errorFetchingMessagesEvent.observe(
            viewLifecycleOwner,
            KusEventObserver { error ->
                when (error) {
                    KusUIChatMessageError.AUTH_ERROR -> {
                        val errorMessage =
                            resources.getString(R.string.kus_error_loading_chat_messages) +
                                " (403)"
                        binding.root.showSnackbar(
                            errorMessage
                        )
                    }
                    KusUIChatMessageError.OTHER_ERROR -> {
                        val errorMessage =
                            resources.getString(R.string.kus_error_loading_chat_messages)
                        binding.root.showRetrySnackBar(
                            errorMessage,
                            RetryListener(viewModel, safeArgs?.conversationId)
                        )
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        )
    }

    /**
     * Registers one item view per UI model type that setupObservers can place in the list. Setting
     * itemAnimator to null turns off change animations for resubmitted lists. The return value
     * repeats the field and is not used by onViewCreated.
     */
    private fun setupRecyclerView(): KusAdapter {
        adapter = KusAdapter.createInstance(
            KusSelfChatMessageItemView(chatMessageItemClickListener),
            KusOtherChatMessageItemView(chatMessageItemClickListener, viewLifecycleOwner),
            KusChatEndedItemView(),
            KusChatDeletedItemView(openNewConversationClickListener),
            KusChatMergedItemView(openMergedConversationClickListener),
            KusTypingIndicatorItemView(),
            KusBlankItemView(),
            KusChatSatisfactionItemView(satisfactionRatingItemListener),
            KusQuickReplyItemView(quickReplyClickListener),
            KusKbDeflectItemView(kbDeflectClickListener)
        )
        binding.rvChat.adapter = adapter
        binding.rvChat.itemAnimator = null
        return adapter
    }

    /**
     * Opened when the view model reports a submitted rating; navigation errors are logged.
     */
    private fun showSatisfactionSubmittedConfirmation() {
        try {
            val direction = KusChatFragmentDirections.showCsatconfirmation()
            direction.let { findNavController().navigate(it) }
        } catch (ex: Exception) {
            KusLog.kusLogInfo("Error while navigating to satisfaction confirmation bottom sheet", ex)
        }
    }

    /**
     * Relies on the binding, so it must arrive while the view exists; results are handed to the
     * input view that started them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.inputView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * NavArgsLazy's producer throws IllegalStateException when arguments are null. It is caught so
     * a fragment created by openConversation gets null safeArgs and null for every value below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        safeArgs = try {
            NavArgsLazy(KusChatFragmentArgs::class) {
                arguments
                    ?: throw IllegalStateException("Fragment $this has null arguments")
            }.value
        } catch (ex: IllegalStateException) {
            null
        }

        val conversationId = safeArgs?.conversationId
        val describeAttributes = safeArgs?.describeAttributes
        val welcomeMessage = safeArgs?.conversationTitle
        val defaultMessage = safeArgs?.defaultMessage
        val chatProvider = KusUiServiceLocator.chatProvider()
        val chatMessageRepository = KusUiServiceLocator.provideChatMessageRepository()
        val chatKbRepository = KusUiServiceLocator.provideKbRepository()
        val networkLiveData =
            KusUiServiceLocator.provideNetworkLiveData(requireContext())
        viewModelFactory = KusChatViewModelFactory(
            conversationId,
            welcomeMessage,
            defaultMessage,
            describeAttributes,
            chatProvider,
            chatMessageRepository,
            chatKbRepository,
            networkLiveData
        )
        // Scoped to this fragment, so the same view model survives view recreation and
        // configuration changes, and the factory above is used only on first creation.
        viewModel = ViewModelProvider(this, viewModelFactory)[KusChatViewModel::class.java]
        _binding = KusFragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Lets the view model release its own resources when the fragment itself goes away, not just
     * its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            viewModel.onDestroy()
        }
    }

    /**
     * The keyboard is hidden before _binding is cleared because hiding needs the root view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.root.hideKeyboard()
        _binding = null
    }

    /**
     * Pausing calls markRead with true, in addition to the non-argument call made on each visible
     * list update.
     */
    override fun onPause() {
        super.onPause()
        viewModel.markRead(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        binding.inputView.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Order matters: the app bar and input view need viewModel, and setupRecyclerView must come
     * before setupObservers, which submits to adapter.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar()
        binding.inputView.initView(viewModel, viewLifecycleOwner)

        setupRecyclerView()
        setupObservers()
        binding.chatSwiperefresh.isEnabled = false
        binding.btnNewConversation.setOnClickListener {
            this.onDestroy()
            // Replaces this fragment with a fresh one through the parent fragment manager.
            openConversation()
        }
        binding.scrollButton.setOnClickListener {
            // Scrolls toward the item count, so the list moves to the bottom where the trailing
            // blank item sits.
            binding.rvChat.smoothScrollToPosition(adapter.itemCount)
        }
        setupMllObserver()
    }

    /**
     * Navigates only when the satisfaction has a follow-up question, passing the original survey
     * data and showThumb. Otherwise it only writes a debug log, and navigation failures are
     * logged.
     */
    fun openSatisfactionFeedback(
        satisfaction: KusUIChatSatisfaction,
        showThumb: Boolean
    ) {
        try {
            if (satisfaction.hasFollowupQuestion) {
                val direction = KusChatFragmentDirections.showCsatResponseBottomSheet(
                    satisfaction.originalCsat, showThumb
                )
                direction.let { findNavController().navigate(it) }
            } else {
                KusLog.kusLogDebug("Error opening satisfaction feedback, question cannot be null")
            }
        } catch (ex: Exception) {
            KusLog.kusLogInfo("Error while navigating to satisfaction response bottom sheet", ex)
        }
    }

    /**
     * Retry action for the error snackbar; it keeps the view model and the conversation id it was
     * built with.
     */
    internal class RetryListener constructor(
        val viewModel: KusChatViewModel,
        val conversationId: String?
    ) : View.OnClickListener {
        /**
         * Retries with the stored id, which may be null.
         */
        override fun onClick(view: View) {
            viewModel.retryFetchConversation(conversationId)
        }
    }
}
