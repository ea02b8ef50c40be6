package io.refiner

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import io.refiner.shared.AppInfo
import io.refiner.shared.LibKoinContext
import io.refiner.shared.ext.toJsonElement
import io.refiner.shared.ext.toJsonObject
import io.refiner.shared.ext.toJsonString
import io.refiner.shared.initShared
import io.refiner.shared.model.BaseResponse
import io.refiner.shared.model.DataState
import io.refiner.ui.RefinerSurveyActivity
import io.refiner.ui.RefinerSurveyFragment
import io.refiner.ui.RefinerSurveyViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.dsl.module
import util.DefaultUtils
import kotlin.time.Duration.Companion.milliseconds

/**
 * A singleton class representing the Refiner instance.
 */
object Refiner {
    private const val UUID = "uuid"
    private const val CONFIG = "config"
    val sharedPreferences: SharedPreferences
        get() = context.getSharedPreferences(
            "REFINER_SETTINGS",
            Context.MODE_PRIVATE
        )
    private val context: Context by lazy { LibKoinContext.koinApp.koin.get<Context>() }
    private val viewModel: RefinerSurveyViewModel by lazy { LibKoinContext.koinApp.koin.get<RefinerSurveyViewModel>() }
    // Callback functions
    internal var onShowCallback: ((formId: String) -> Unit)? = null
    internal var onCompleteCallback: ((formId: String, formData: Any) -> Unit)? = null
    internal var onNavigationCallback: ((formId: String, questionId: Any?, value: Any?) -> Unit)? =
        null
    internal var onCloseCallback: ((formId: String) -> Unit)? = null
    internal var onDismissCallback: ((formId: String) -> Unit)? = null
    private var onBeforeShowCallback: ((formUuid: String, componentData: Any?) -> Unit)? = null

    private suspend fun checkAvailableSurvey(response: DataState<BaseResponse>) {
        when {
            response.error.isNullOrEmpty() && response.data != null -> {
                showSurvey(response)
            }

            else -> {
                response.error?.let { DefaultUtils.logger.e(it) }
            }
        }
    }

    private suspend fun showSurvey(baseResponse: DataState<BaseResponse>) {
        val componentData = baseResponse.data?.componentData?.toJsonElement()?.jsonObject
        val styles = baseResponse.data?.styles?.toJsonElement()?.jsonObject
        val formUuid = componentData?.get(UUID)?.jsonPrimitive?.content
        val config = componentData?.get(CONFIG)?.toJsonElement()?.jsonObject

        // Parsing happens before this guard, but nothing is shown, delayed or called back when the
        // payload has no component data or an empty object.
        if (componentData == null || componentData.isEmpty()) return
        // The delay runs on the collecting coroutine before switching to Main, so a 1500 value
        // waits 1.5 seconds and holds up later emissions from the same flow.
        baseResponse.data?.onScreenDelay?.let {
            delay(it.milliseconds)
        }
        // The before-show callback runs only when the component data carries a uuid, and it
        // receives the nested config object rather than the whole component data.
        formUuid?.let { onBeforeShowCallback?.invoke(it, config) }
        withContext(Dispatchers.Main) {
            val intent = Intent(
                context,
                RefinerSurveyActivity::class.java
            )
            val data = Bundle()
            data.putString("componentData", componentData.toString())
            if (styles != null && styles.isNotEmpty()) {
                data.putString("styles", styles.toString())
            }
            intent.putExtras(data)
            // The context here is the one registered in the module, usually the application
            // context, which cannot start an activity without a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * This method will identify a user to Refiner.
     *
     * @param userId - The unique ID for your user.
     * @param traits - User traits to include with the request.
     * @param locale - Locale code (e.g., "en") for the language.
     * @param token - Signature stored and sent with the identify request.
     * @return void
     */
    fun identifyUser(
        userId: String,
        traits: LinkedHashMap<String, Any?>? = null,
        locale: String? = null,
        token: String? = null
    ) {
        // Fails with IllegalArgumentException until initialize has stored a non-empty project id,
        // so identification cannot run before setup.
        require(
            sharedPreferences.getString(
                "PROJECT_ID",
                null
            ).isNullOrEmpty().not()
        ) { "Please initialize Refiner in your Application Class first!" }
        // The stored values are compared first, so a repeated call with unchanged user, traits,
        // locale and token sends no identify request; any single difference triggers both the
        // write and the request.
        if (sharedPreferences.getString("USER_ID", null) != userId
            || sharedPreferences.getString("USER_TRAITS", null) != traits?.toJsonString()
            || sharedPreferences.getString("LOCALE", null) != locale
            || sharedPreferences.getString("SIGNATURE", null) != token
        ) {
            sharedPreferences.edit {
                putString("USER_ID", userId)
                // Null traits or locale leave the previous stored value in place, so a later call
                // with the same nulls still differs from storage and repeats the write and
                // request.
                traits?.let { putString("USER_TRAITS", it.toJsonString()) }
                locale?.let { putString("LOCALE", it) }
                // The token is written even when null, which removes any earlier signature.
                putString("SIGNATURE", token)
            }
            // An empty user id is still persisted, but no request is made for it.
            if (userId.isNotEmpty()) {
                viewModel.identifyUser(userId, traits?.toJsonObject(), locale, token)
            }
        }
    }

    /**
     * @param formUuid the survey uuid
     * @param ignoreShowOnce passed on to the view model together with the uuid.
     * @return void
     */
    fun showForm(formUuid: String, ignoreShowOnce: Boolean = false) {
        viewModel.showForm(formUuid, ignoreShowOnce)
    }

    /**
     * This method will reset a previously identified user.
     * @return void
     */
    fun resetUser() {
        // Only the id and traits are removed; locale, signature and contextual data stay stored.
        sharedPreferences.edit {
            remove("USER_ID")
            remove("USER_TRAITS")
        }
    }

    /**
     * Initialize Refiner
     * @param refinerConfigs - The Refiner SDK configuration options.
     * @return void
     */
    fun initialize(
        context: Context,
        refinerConfigs: RefinerConfigs
    ) {
        // The Koin module must exist before the view model or context is first resolved, because
        // both lazy properties read from it on first access.
        initShared(module {
            single<Context> { context }
            single<SharedPreferences> {
                get<Context>().getSharedPreferences("REFINER_SETTINGS", Context.MODE_PRIVATE)
            }
            single<AppInfo> { AndroidLibraryInfo }
            single<DefaultUtils> { DefaultUtils() }
            single<io.refiner.shared.model.RefinerConfigs> {
                io.refiner.shared.model.RefinerConfigs(projectId = refinerConfigs.projectId, enableDebugMode = refinerConfigs.enableDebugMode)
            }
            single<() -> Long> { { System.currentTimeMillis() } }
            single<co.touchlab.kermit.Logger> { co.touchlab.kermit.Logger }
            // Factory bindings create a fresh instance per lookup, but the lazy property caches
            // the first one, so all calls here share a single view model.
            factory { RefinerSurveyViewModel() }
            factory { RefinerSurveyFragment() }
        })
        // The project id is stored after the module is registered because the preferences getter
        // resolves the context through Koin.
        sharedPreferences.edit {
            putString("PROJECT_ID", refinerConfigs.projectId)
        }
        // Each result flow is collected in its own coroutine so one flow's delay or suspension
        // does not block the others; every emission can open a survey.
        viewModel.viewModelScope.launch {
            viewModel.identifyUserStateFlow.collect {
                checkAvailableSurvey(it)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.trackEventStateFlow.collect {
                checkAvailableSurvey(it)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.trackScreenStateFlow.collect {
                checkAvailableSurvey(it)
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.showFormStateFlow.collect {
                checkAvailableSurvey(it)
            }
        }
    }

    /**
     * Set a callback to be called when the form is shown.
     * @param function A callback with the form uuid as parameter
     * @return void
     */
    fun onShow(function: (formId: Any?) -> Unit) {
        // The wrapper widens a callback taking Any? to the internal String-typed slot; a later
        // call replaces the previous callback.
        this.onShowCallback = {
            function(it)
        }
    }

    /**
     * Set a callback to be called when a response is completed.
     * @param function A callback with the form uuid and form data as parameter
     * @return void
     */
    fun onComplete(function: (formId: Any?, formData: Any?) -> Unit) {
        this.onCompleteCallback = { formId, formData ->
            function(
                formId,
                formData
            )
        }
    }

    /**
     * Set a callback to be called when a response is navigated.
     * @param function A callback with the form uuid, question_id and question value as parameter
     * @return void
     */
    fun onNavigation(function: (formId: String, questionId: Any?, value: Any?) -> Unit) {
        this.onNavigationCallback = { formId, questionId, value -> function(formId, questionId, value) }
    }

    /**
     * Set a callback to be called when a form is closed.
     * @param function A callback with the form uuid as parameter
     * @return void
     */
    fun onClose(function: (formId: Any?) -> Unit) {
        this.onCloseCallback = { function(it) }
    }

    /**
     * Set a callback to be called when a form is dismissed.
     * @param function A callback with the form uuid as parameter
     * @return void
     */
    fun onDismiss(function: (formId: Any?) -> Unit) {
        this.onDismissCallback = { function(it) }
    }


    /**
     * Stores the given contextual data so it can be attached to responses.
     * Pass `null` or an empty map to clear it.
     * @param data
     * @return void
     */
    fun attachToResponse(data: HashMap<String, Any?>? = null) {
        sharedPreferences.edit {
            // A null or empty map is stored as null, which removes the key instead of saving an
            // empty object.
            putString("CONTEXTUAL_DATA", data.takeIf { it?.isNotEmpty() == true }?.toJsonString())
        }
    }

    /**
     * Tracks the given event.
     * @param eventName
     * @return void
     */
    fun trackEvent(eventName: String) {
        viewModel.trackEvent(eventName)
    }

    /**
     * Tracks the given screen.
     * @param screenName
     * @return void
     */
    fun trackScreen(screenName: String) {
        viewModel.trackScreen(screenName)
    }

    /**
     * Set a callback to be called before a form is shown.
     * @param function A callback with the form uuid and config data as parameter
     * @return void
     */
    fun onBeforeShow(function: (formUuid: String, componentData: Any?) -> Unit) {
        this.onBeforeShowCallback = { formUuid, componentData ->
            function(
                formUuid,
                componentData
            )
        }
    }
}
