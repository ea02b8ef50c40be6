/*
 * Drives phone verification: resendSmsCode asks the server for a new code and verifySmsCode
 * submits the user's code, both using the inherited loading flag and message. Each request runs in
 * viewModelScope with its own exception handler, which clears loading and shows the error text.
 * Only the verify handler also posts false to verified and records a failed-verification analytics
 * event.
 */
package verifyphone

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import text.NumberParser
import app.api.RestServiceV1
import com.teltanix.hsd_android_v2.R
import app.map.displayMessage
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import ride.analytics.RideAnalytics
import us.cylevik.client.data.VerificationStatus
import us.cylevik.client.request.VerifySmsCodeRequest
import viewmodel.BaseViewModel
class VerifyPhoneCodeViewModel(application: Application) : BaseViewModel(application) {

    private val verified = MutableLiveData<Boolean>()

    fun getVerified(): LiveData<Boolean> = verified

    fun resendSmsCode() {
        // The loading flag works as a lock, so a tap during a request is ignored.
        if (loading.value == true) return
        mutableLoading().value = true
        viewModelScope.launch(ResendCodeErrorHandler()) {
            RestServiceV1.getInstance().api?.startPhoneVerification()
            // Reached only on success; on a thrown error the handler clears loading instead.
            mutableLoading().value = false
        }
    }

    fun verifySmsCode(code: String) {

        if (loading.value == true) return

        // Codes that NumberParser rejects get a message and no network call.
        if (NumberParser.isInvalid(code)) {
            message.value = appContext().getString(R.string.invalid_code_try_again)
            return
        }

        mutableLoading().value = true
        viewModelScope.launch(VerifyCodeErrorHandler()) {
            val response = RestServiceV1.getInstance().api?.verifySmsCode(VerifySmsCodeRequest(code))
            mutableLoading().value = false
            // A missing api instance or any status other than APPROVED posts false.
            verified.value = response?.status == VerificationStatus.APPROVED
        }
    }

    private inner class ResendCodeErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableLoading().value = false
            message.value = exception.displayMessage(appContext())
        }
    }

    private inner class VerifyCodeErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            mutableLoading().value = false
            message.value = exception.displayMessage(appContext())

            // A failed request posts false so observers see an outcome, not just the message.
            verified.value = false

            RideAnalytics.trackFailedVerifyPhone(appContext())
        }
    }
}
