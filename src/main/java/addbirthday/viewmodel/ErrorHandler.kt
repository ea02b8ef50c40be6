/*
 * Handles uncaught exceptions from the passenger update coroutines it is installed on. It clears
 * the view model's loading flag, then posts an error dialog built from the exception to
 * errorDialog.
 */
package addbirthday.viewmodel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ErrorHandler internal constructor(key: CoroutineExceptionHandler.Key, private val viewModel: AddBirthdaysViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.mutableFlag.value = false
        viewModel.errorDialog.value = viewModel.buildErrorInfo(exception)
    }

}
