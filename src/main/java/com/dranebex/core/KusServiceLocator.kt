/*
 * Wires the chat and knowledge-base SDK together by hand. Each service, repository and provider is
 * a lazy property that builds itself from the ones it names on first access, so nothing is created
 * until a public getter asks for it. Every public getter first calls attach to record the
 * application context, which the context-needing lazies read, so a getter must run before anything
 * touches them. All network managers share the one Moshi instance and start from a fresh OkHttp
 * builder with the same header interceptor. Once built, each object is kept and shared for the
 * life of the process.
 */
package com.dranebex.core

import android.content.Context
import com.dranebex.core.adapters.moshi.KusChatSettingJsonAdapter
import com.dranebex.core.adapters.moshi.KusConvoPreviewJsonAdapter
import com.dranebex.core.adapters.moshi.KusDateJsonAdapter
import com.dranebex.core.adapters.moshi.KusIdentityJsonAdapter
import com.dranebex.core.adapters.moshi.KusOptionalDateJsonAdapter
import com.dranebex.core.adapters.moshi.KusPubnubAuthJsonAdapter
import com.dranebex.core.adapters.moshi.KusScheduleJsonAdapter
import com.dranebex.core.adapters.moshi.KusTrackingTokenJsonAdapter
import com.dranebex.core.adapters.moshi.KusUserJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusAssistantJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusChatMessageJsonAdapter
import com.dranebex.core.adapters.moshi.chat.KusChatSatisfactionFormJsonAdapter
import com.dranebex.core.models.chat.KusCsatQuestionTemplate
import com.dranebex.core.models.chat.KusCsatQuestionTemplateType
import com.dranebex.core.models.chat.KusCsatRadioTemplate
import com.dranebex.core.models.chat.KusCsatTextTemplate
import com.dranebex.core.adapters.moshi.chat.KusConversationEnvelopeJsonAdapter
import com.dranebex.core.adapters.moshi.kb.KusKbEnvelopeJsonAdapter
import com.dranebex.core.listeners.KusListenerManagerImpl
import com.dranebex.core.network.interceptors.KusHeadersInterceptor
import com.dranebex.core.network.services.KusClientNetworkManager
import com.dranebex.core.network.services.KusPublicNetworkManager
import com.dranebex.core.network.services.KusPubnubListener
import com.dranebex.core.network.services.KusPubnubService
import com.dranebex.core.network.services.KusTTNetworkManager
import com.dranebex.core.providers.KusChatProvider
import com.dranebex.core.providers.KusChatProviderImpl
import com.dranebex.core.providers.KusKbProvider
import com.dranebex.core.providers.KusKbProviderImpl
import com.dranebex.core.providers.KusPushRegistrationProviderImpl
import com.dranebex.core.repository.KusChatSettingRepository
import com.dranebex.core.repository.KusChatSettingRepositoryImpl
import com.dranebex.core.repository.KusCurrentUserRepositoryImpl
import com.dranebex.core.repository.KusTrackingTokenRepository
import com.dranebex.core.repository.KusTrackingTokenRepositoryImpl
import com.dranebex.core.repository.chat.KusAssistantRepositoryImpl
import com.dranebex.core.repository.chat.KusChatMessageRepositoryImpl
import com.dranebex.core.repository.chat.KusConversationRepositoryImpl
import com.dranebex.core.repository.chat.KusUserRepositoryImpl
import com.dranebex.core.repository.kb.KusKbRepositoryImpl
import com.dranebex.core.utils.ChatAssistantRulesEngine
import com.dranebex.core.utils.helpers.KusSharedPreferences
import com.dranebex.core.models.chat.KusKbDeflectMessageTemplate
import com.dranebex.core.models.chat.KusMLLMessageTemplate
import com.dranebex.core.models.chat.KusMessageTemplate
import com.dranebex.core.models.chat.KusMessageTemplateType
import com.dranebex.core.models.chat.KusQuickReplyMessageTemplate
import com.dranebex.core.models.chat.KusTextMessageTemplate
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient

/**
 * Builds and holds the SDK's objects: one per process, made on first use from the application
 * context and DranebexCore's base URL.
 */
internal object KusServiceLocator {

    /** JSON:API envelope adapters first; generated adapters next to the models; reflection last. */
    val moshi: Moshi by lazy {
        // Moshi tries adapters added with add in the order they were added, ahead of its built-in
        // ones. addLast puts the reflective Kotlin factory behind everything. So the custom date,
        // envelope and model adapters win for any type they claim, and reflection covers only what
        // is left.
        Moshi.Builder()
            .add(KusDateJsonAdapter())
            .add(KusOptionalDateJsonAdapter())
            .add(KusConvoPreviewJsonAdapter())
            .add(KusChatSettingJsonAdapter())
            .add(KusIdentityJsonAdapter())
            .add(KusPubnubAuthJsonAdapter())
            .add(KusScheduleJsonAdapter())
            .add(KusTrackingTokenJsonAdapter())
            .add(KusUserJsonAdapter())
            .add(KusAssistantJsonAdapter())
            .add(KusChatMessageJsonAdapter())
            .add(KusChatSatisfactionFormJsonAdapter())
            .add(KusConversationEnvelopeJsonAdapter())
            .add(KusKbEnvelopeJsonAdapter())
            // a message's template, by its "templateType"; templates of other types read as none
            .add(
                PolymorphicJsonAdapterFactory.of(KusMessageTemplate::class.java, "templateType")
                    .withSubtype(KusTextMessageTemplate::class.java, KusMessageTemplateType.TEXT.value)
                    .withSubtype(KusQuickReplyMessageTemplate::class.java, KusMessageTemplateType.QUICK_REPLY.value)
                    .withSubtype(KusKbDeflectMessageTemplate::class.java, KusMessageTemplateType.DEFLECTION.value)
                    .withSubtype(KusMLLMessageTemplate::class.java, KusMessageTemplateType.MLL.value)
                    .withDefaultValue(null)
            )
            // a satisfaction form's question, by its "displayType"; checkbox questions have no model and read as none
            .add(
                PolymorphicJsonAdapterFactory.of(KusCsatQuestionTemplate::class.java, "displayType")
                    .withSubtype(KusCsatTextTemplate::class.java, KusCsatQuestionTemplateType.TEXT.value)
                    .withSubtype(KusCsatRadioTemplate::class.java, KusCsatQuestionTemplateType.RADIO.value)
                    .withDefaultValue(null)
            )
            .addLast(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Set once by attach and never replaced. A lazy that reads it before any getter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * A function rather than a stored value, so each network manager gets its own builder object.
     * The locale is taken when the builder is made, which happens once per manager.
     */
    private fun httpClientBuilder() = OkHttpClient.Builder()
        .addInterceptor(KusHeadersInterceptor(DranebexCore.dranebexOptions?.locale))

    private val sharedPreferences by lazy { KusSharedPreferences(appContext) }

    /**
     * The token repository is built from this manager, so the manager must not depend on that
     * repository; otherwise the two lazies would call each other endlessly.
     */
    private val ttNetworkManager by lazy { KusTTNetworkManager(httpClientBuilder(), moshi, DranebexCore.baseUrl()) }

    private val trackingTokenRepository: KusTrackingTokenRepository by lazy {
        KusTrackingTokenRepositoryImpl(ttNetworkManager.ttService, sharedPreferences)
    }

    /**
     * Takes the token repository, which the public manager does not. The chatService and
     * pubnubService used by the rest of the graph come from here.
     */
    private val clientNetworkManager by lazy {
        KusClientNetworkManager(httpClientBuilder(), moshi, DranebexCore.baseUrl(), trackingTokenRepository)
    }

    /**
     * Needs the context but not the token repository. The chat settings and knowledge-base
     * services come from it.
     */
    private val publicNetworkManager by lazy {
        KusPublicNetworkManager(httpClientBuilder(), moshi, DranebexCore.baseUrl(), appContext)
    }

    private val chatSettingRepository: KusChatSettingRepository by lazy {
        KusChatSettingRepositoryImpl(publicNetworkManager.chatService)
    }

    /**
     * The same instance goes to both the PubNub listener and the chat provider.
     */
    private val listenerManager by lazy { KusListenerManagerImpl() }

    /**
     * Reading this builds any of the client manager, token repository, chat settings repository
     * and shared preferences not built yet. It needs appContext both directly and through
     * sharedPreferences, so it works only after attach has run.
     */
    private val pubnubService by lazy {
        KusPubnubService(
            clientNetworkManager.pubnubService, trackingTokenRepository, chatSettingRepository,
            sharedPreferences, appContext
        )
    }

    private val assistantRepository by lazy { KusAssistantRepositoryImpl(clientNetworkManager.chatService) }

    private val userRepository by lazy { KusUserRepositoryImpl(clientNetworkManager.chatService, assistantRepository) }

    /**
     * The assistant, user and conversation repositories are each built once and passed on, so the
     * message repository, PubNub listener and chat provider all share the same instances.
     */
    private val conversationRepository by lazy {
        KusConversationRepositoryImpl(clientNetworkManager.chatService, pubnubService, userRepository)
    }

    private val chatMessageRepository by lazy {
        KusChatMessageRepositoryImpl(moshi, clientNetworkManager.chatService, pubnubService, conversationRepository, userRepository)
    }

    private val pubnubListener by lazy {
        KusPubnubListener(chatMessageRepository, conversationRepository, userRepository, trackingTokenRepository, pubnubService, listenerManager)
    }

    /**
     * KusCurrentUserRepositoryImpl and ChatAssistantRulesEngine are created inline, so only the
     * chat provider holds them.
     */
    private val chatProvider: KusChatProvider by lazy {
        KusChatProviderImpl(
            moshi, chatSettingRepository, trackingTokenRepository, conversationRepository, chatMessageRepository,
            userRepository, KusCurrentUserRepositoryImpl(clientNetworkManager.chatService), pubnubService,
            listenerManager, assistantRepository, ChatAssistantRulesEngine()
        )
    }

    /**
     * Builds its knowledge-base repository inline and shares the chat settings repository with
     * chat.
     */
    private val kbProvider: KusKbProvider by lazy {
        KusKbProviderImpl(KusKbRepositoryImpl(publicNetworkManager.kbService), chatSettingRepository)
    }

    /**
     * Keeps only the first context it sees, stored as its application context. Later calls with
     * other contexts change nothing, and no activity is held.
     */
    private fun attach(context: Context) {
        if (!::appContext.isInitialized) appContext = context.applicationContext
    }

    /**
     * attach returns Unit, and let only orders the steps: attach runs before the lazy is read,
     * which ensures appContext is set first.
     */
    fun getChatProvider(context: Context): KusChatProvider = attach(context).let { chatProvider }

    fun getKBProvider(context: Context): KusKbProvider = attach(context).let { kbProvider }

    /**
     * Unlike the other getters, this builds a new registration provider on every call, around the
     * shared PubNub service.
     */
    fun KusPushRegistrationProvider(context: Context): com.dranebex.core.providers.KusPushRegistrationProvider =
        attach(context).let { KusPushRegistrationProviderImpl(pubnubService) }

    fun provideTrackingTokenRepository(context: Context): KusTrackingTokenRepository =
        attach(context).let { trackingTokenRepository }

    fun providePubNubListener(context: Context): KusPubnubListener = attach(context).let { pubnubListener }
}
