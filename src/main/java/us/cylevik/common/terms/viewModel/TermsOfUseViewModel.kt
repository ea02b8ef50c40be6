/*
 * Backs the terms screen: it reads the UiModel from saved state, publishes its URL for the web
 * view, and performs acceptance when the button is tapped. Acceptance runs in viewModelScope with
 * a custom exception handler. Any failure therefore becomes an error signal rather than a crash,
 * and loading is cleared on both paths.
 */
package us.cylevik.common.terms.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.api.RestServiceV1
import viewmodel.BaseViewModel
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import app.resources.AnimationPrefs
import us.cylevik.common.terms.view.TermsOfUseActivity

class TermsOfUseViewModel(application: Application, handle: SavedStateHandle) : BaseViewModel(application) {

    /**
     * Throws during construction when the intent lacked the model, so the screen cannot be shown
     * without createIntent.
     */
    val uiModel =
        handle.get<TermsOfUseActivity.UiModel>(ParamUiModel)
            ?: throw IllegalArgumentException("TermsOfUseActivity.UiModel must not be null. Please use the createIntent() method.")

    private val mutableAccepted = MutableLiveData<Boolean>()
    val accepted = mutableAccepted as LiveData<Boolean>

    private val mutableError = MutableLiveData<Boolean>()
    val error = mutableError as LiveData<Boolean>

    private val mutableUrl = MutableLiveData<String>()
    val url = mutableUrl as LiveData<String>

    init {
        mutableUrl.postValue(uiModel.url)

        // Writing the model back keeps it in saved state for restoration.
        handle[ParamUiModel] = uiModel
    }

    fun clickedAcceptTerms() {
        mutableLoading().postValue(true)

        val tos = AnimationPrefs.loadTermsOfUse(appContext())
        // The version sent to the server comes from stored prefs, with an empty-string fallback,
        // while analytics reports uiModel.termsVersion.
        val termsVersion = tos?.version ?: ""

        viewModelScope.launch(ExceptionHandler()) {
            if (uiModel.sendAcceptedPostRequest) {
                // If api is null, the call is skipped and acceptance still proceeds.
                RestServiceV1.getInstance().api?.acceptTerms(termsVersion)
            }

            // Local acceptance is stamped with the current time, and only if the optional request
            // did not throw.
            AnimationPrefs.markTermsAccepted(DateTime(), appContext())

            trackAcceptance()

            mutableLoading().postValue(false)
            // Set last, after loading is cleared, because the activity finishes as soon as it
            // observes this.
            mutableAccepted.postValue(true)
        }
    }

    private fun trackAcceptance() {
        Analytics.with(appContext()).track("Accepted Terms of Service", Properties().apply {
            put("slug", uiModel.userSlug)
            put("id", uiModel.userId)
            put("termsAcceptedVersion", uiModel.termsVersion)
        })
    }

    /**
     * Attached to the launch in clickedAcceptTerms; it clears loading and raises error, which
     * makes the activity finish with RESULT_CANCELED.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableLoading().postValue(false)
            mutableError.postValue(true)
        }
    }

    companion object {
        const val ParamUiModel = "ui_model"
    }
}
