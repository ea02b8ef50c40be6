/*
 * Gives each screen's view model a shared set of one-way channels to its screen: every event is a
 * MutableLiveData that the view model sets and the screen observes. The loading flag is exposed
 * read-only, and only subclasses get its writable side. The screen reports its pause state through
 * setActivityPaused. The helpers use the application context, so no activity is held.
 */
package viewmodel

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dialog.AlertDialogData
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.web.WebViewActivity

/**
 * View model under the BaseMvvm screens: it carries the screen's events (dialogs, toasts, finishing,
 * results, tutorial, web pages, links) as live data the screen observes, and the loading flag.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** A message shown in a dialog; the screen finishes after it when [finishAfter] is set. */
    data class FinishMessage(val title: String, val message: String, val finishAfter: Boolean = false)

    /** A toast by resource (when [messageRes] is not -1) or by text. */
    data class ToastMessage(val message: String? = null, @StringRes val messageRes: Int = -1, val duration: Int = 0)

    /**
     * Which tutorial to show, and the request code its result comes back with.
     */
    data class TutorialModel(val tutorialResId: Int, val requestCode: Int)

    /**
     * Written only by setActivityPaused; false until the screen first reports.
     */
    private var paused = false

    /** True while the screen is paused. */
    val isPaused: Boolean get() = paused

    /** True while work runs for the screen. */
    open val isBusy: Boolean get() = loading.value == true

    /**
     * Private writable side; subclasses set it through mutableLoading, while observers see only
     * loading.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * These fields are public and writable, so any caller can post to them. LiveData keeps the
     * last value, so an observer attaching later receives it again.
     */
    val errorDialog = MutableLiveData<AlertDialogData>()
    val alert = MutableLiveData<FinishMessage>()
    val confirm = MutableLiveData<FinishMessage>()
    val toast = MutableLiveData<String>()
    val stringResToast = MutableLiveData<Int>()
    val navigation = MutableLiveData<ToastMessage>()
    val finish = MutableLiveData<Unit>()
    val setResult = MutableLiveData<Int>()
    val tutorial = MutableLiveData<TutorialModel>()
    val webView = MutableLiveData<WebViewActivity.UiModel>()
    val genericDialog = MutableLiveData<GenericDialogFragment.DialogModel>()
    val message = MutableLiveData<String>()
    val openUrl = MutableLiveData<String>()
    val externalLink = MutableLiveData<String>()

    /**
     * isPaused reflects only what the screen passes here; the view model does not watch the
     * lifecycle itself.
     */
    fun setActivityPaused(paused: Boolean) {
        this.paused = paused
    }

    protected fun mutableLoading(): MutableLiveData<Boolean> = mutableLoading

    /**
     * The application's context rather than an activity's, so holding it keeps no activity alive.
     */
    protected fun appContext(): Context = getApplication<Application>().applicationContext

    /**
     * Formats the resource with args using the application's configuration.
     */
    protected fun getString(@StringRes resId: Int, vararg args: Any): String = appContext().getString(resId, *args)
}
