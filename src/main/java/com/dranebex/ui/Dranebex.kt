/*
 * The public entry point of the chat UI. init turns the optional DranebexOptions into core
 * options, initializes DranebexCore, stores the singleton and adds a UI chat listener to the core.
 * Every instance method then goes to DranebexCore.getInstance() at call time, so it reaches
 * whatever core the last init set up. Opening the chat starts KusMainActivity with intent extras
 * that its navigation graph receives as start arguments. Calls made before init fail with
 * KusNotInitializedException.
 */
package com.dranebex.ui

import android.app.Application
import android.content.Intent
import android.os.Parcelable
import com.dranebex.core.DranebexCore
import com.dranebex.core.DranebexCoreOptions
import com.dranebex.core.exception.KusNotInitializedException
import com.dranebex.core.listeners.KusChatListener
import com.dranebex.core.models.KusChatAvailability
import com.dranebex.core.models.KusIdentifiedCustomer
import com.dranebex.core.models.KusResult
import com.dranebex.core.models.chat.KusConversation
import com.dranebex.ui.activities.KusMainActivity
import com.dranebex.ui.utils.helpers.KusApplicationLifecycleHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The chat SDK's entry: set up over [DranebexCore], log the customer in and out, open the chat screens. */
class Dranebex private constructor(private val application: Application) {

    companion object {
        @Volatile
        private var INSTANCE: Dranebex? = null

        /**
         * Read by UI code such as KusMainActivity after init; null when init was given no options.
         */
        @Volatile
        var dranebexOptions: DranebexOptions? = null
            private set

        /** Listeners of openConversationWithId, by the conversation id the chat screen was opened with. */
        val openNewConversationMap = HashMap<String?, (KusResult<KusConversation>) -> Unit>()

        /**
         * Registered with the application on the first init only, and tracks whether
         * KusMainActivity is visible for isBackground.
         */
        private val lifecycleHelper = KusApplicationLifecycleHelper()
        /**
         * Runs on the main thread under a SupervisorJob, so one failed openConversationWithId
         * launch does not cancel the others.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        fun init(application: Application, apiKey: String, options: DranebexOptions? = null,
                 onResult: (KusResult<Boolean>) -> Unit = {}) {
            // Stored before core init runs, so it is set whatever that init returns.
            dranebexOptions = options
            // Only options that are set reach the builder, so unset ones keep the builder's
            // defaults.
            val coreOptions = DranebexCoreOptions.Builder().apply {
                options?.hostDomain?.let { setHostDomain(it) }
                options?.businessScheduleId?.let { setBusinessScheduleId(it) }
                options?.knowledgeBaseId?.let { setKnowledgeBaseId(it) }
                options?.logLevel?.let { setLogLevel(it) }
                options?.chatAssistantId?.let { setChatAssistantId(it) }
                options?.brandId?.let { setBrandId(it) }
                options?.userLocale?.let { setUserLocale(it) }
            }.build()
            val result = DranebexCore.init(application, apiKey, coreOptions)
            // Checked before INSTANCE is replaced, so repeating init does not register the
            // lifecycle callbacks a second time.
            if (INSTANCE == null) application.registerActivityLifecycleCallbacks(lifecycleHelper)
            INSTANCE = Dranebex(application)
            DranebexCore.getInstance().kusChatProvider().addChatListener(KusUiServiceLocator.provideChatListener(application))
            // onResult gets the core's init result, and by then the singleton has been set whether
            // or not that result is a success.
            onResult(result)
        }

        fun getInstance(): Dranebex = INSTANCE ?: throw KusNotInitializedException("Dranebex is not initialized")

        @get:JvmName("instance")
        val instance: Dranebex get() = getInstance()

        /** True while no chat screen is on show. */
        fun isBackground(): Boolean = !lifecycleHelper.isKusMainActivityVisible
    }

    /**
     * Looked up on each use rather than stored, so a later init is picked up.
     */
    private val core get() = DranebexCore.getInstance()

    suspend fun isChatAvailable(): KusResult<KusChatAvailability> = core.kusChatProvider().isChatAvailable()

    /**
     * Both identifiers are optional and are passed to the core by parameter name, externalId as
     * userId and email as userEmail.
     */
    fun isLoggedIn(externalId: String? = null, email: String? = null): KusResult<Boolean> =
        core.isLoggedIn(userEmail = email, userId = externalId)

    suspend fun logIn(jwtToken: String): KusResult<KusIdentifiedCustomer> = core.kusChatProvider().logIn(jwtToken)

    fun logOut() = core.logOut()

    fun addChatListener(listener: KusChatListener) = core.kusChatProvider().addChatListener(listener)

    fun removeChatListener(listener: KusChatListener) = core.kusChatProvider().removeChatListener(listener)

    suspend fun registerDeviceToken(token: String): KusResult<Boolean> =
        core.kusPushRegistrationProvider().registerDeviceToken(token)

    /** Opens the chat: the conversation history, from which the customer starts or resumes one. */
    fun open() = start(null)

    /** Opens the conversation with [conversationId] if the customer has it; [onResult] gets the lookup's result. */
    fun openConversationWithId(conversationId: String, onResult: (KusResult<KusConversation?>) -> Unit = {}) {
        // The screen opens only when the lookup succeeds, and onResult is called after start with
        // either a success or a failure.
        scope.launch {
            val result = core.kusChatProvider().getConversation(conversationId)
            if (result is KusResult.Success) start(conversationId)
            onResult(result)
        }
    }

    private fun start(conversationId: String?) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context rather than from an activity.
        val intent = Intent(application, KusMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // the history screen's arguments: the conversation to open, and no default message for a new one
        conversationId?.let { intent.putExtra("openConversationWithId", it).putExtra("openNewConversationWithDefaultMessage", null as Parcelable?) }
        application.startActivity(intent)
    }
}
