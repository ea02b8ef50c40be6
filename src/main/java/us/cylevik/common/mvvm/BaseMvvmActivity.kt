package us.cylevik.common.mvvm

import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import app.location2.ActionBarUtils
import utils.MessageUtils
import app.location2.RootChecker
import app.location2.ViewUtils
import app.map.showShortToast
import app.map.showShortToastRes
import app.map.showToast
import app.map.showToastRes
import app.resources.StringResources
import viewmodel.BaseViewModel
import lifecycle.ActivityObserver
import dialog.AlertDialogBuilder
import app.dialog.MessageDialogBuilder
import us.cylevik.common.activity.tutorial.TutorialActivity
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.web.WebViewActivity

/**
 * Base activity that wires a view model's events to dialogs, toasts, navigation and finishing, and
 * forwards lifecycle callbacks to registered observers.
 */
abstract class BaseMvvmActivity<VM : BaseViewModel> : AppCompatActivity() {
    /**
     * Assigned in onCreate only after the security check passes, from createViewModel.
     */
    protected lateinit var vm: VM

    private val lifecycleObservers = mutableSetOf<ActivityObserver>()

    private var paused = false
    /**
     * Every write is forwarded to the view model, so vm must already be assigned when this is set.
     */
    protected var isPaused: Boolean
        get() = paused
        set(value) {
            paused = value
            vm.setActivityPaused(value)
        }

    private var loadingDialog: ProgressDialog? = null

    /**
     * Called once from onCreate right after vm is created; overrides should call super to keep
     * these base observers.
     */
    protected open fun observeViewModel() {
        vm.errorDialog.observe(this@BaseMvvmActivity) {
            AlertDialogBuilder(this@BaseMvvmActivity).build(it).show()
        }

        vm.alert.observe(this@BaseMvvmActivity) { alert ->
            MessageDialogBuilder(this@BaseMvvmActivity)
                .setTitleAndBody(alert.title, alert.message)
                .setSingleButton(StringResources.ok)
                .setListener { if (alert.finishAfter) finish() }
                .show()
        }

        vm.confirm.observe(this@BaseMvvmActivity) { confirm ->
            MessageDialogBuilder(this@BaseMvvmActivity)
                .setTitleAndBody(confirm.title, confirm.message)
                .setSingleButton(StringResources.ok)
                .setListener { if (confirm.finishAfter) finish() }
                .show()
        }

        vm.toast.observe(this@BaseMvvmActivity) { showShortToast(it) }
        vm.stringResToast.observe(this@BaseMvvmActivity) { showShortToastRes(it) }
        vm.navigation.observe(this@BaseMvvmActivity) { nextPage ->
            when {
                // A messageRes of -1 means no resource; a resource takes precedence over a text
                // message, and with neither nothing is shown.
                nextPage.messageRes != -1 -> {
                    showToastRes(nextPage.messageRes, nextPage.duration)
                }
                nextPage.message != null -> {
                    showToast(nextPage.message, nextPage.duration)
                }
            }
        }

        vm.finish.observe(this@BaseMvvmActivity) { finish() }
        // The result must be set before finish so the caller receives it.
        vm.setResult.observe(this@BaseMvvmActivity) { quitOk ->
            setResult(quitOk)
            finish()
        }

        vm.tutorial.observe(this@BaseMvvmActivity) { startTutorial(it.tutorialResId, it.requestCode) }

        vm.webView.observe(this@BaseMvvmActivity) {
            startActivity(WebViewActivity.createIntent(applicationContext, it))
        }

        vm.genericDialog.observe(this@BaseMvvmActivity) {
            GenericDialogFragment.newInstance(it).show(supportFragmentManager, "GenericDialogFragment")
        }

        vm.message.observe(this@BaseMvvmActivity) { messageObj -> MessageUtils.showMessage(messageObj, this@BaseMvvmActivity) }
        vm.openUrl.observe(this@BaseMvvmActivity) { url ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK with CLEAR_TASK opens the URL handler in its own cleared task, away
                // from this activity's back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleObservers.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers receive onCreate before the security check, so they are notified even when
        // creation stops early.
        lifecycleObservers.forEach { it.onCreate(savedInstanceState) }

        // Returning here skips creating the view model and observing it.
        if (RootChecker.exitIfRooted(this)) {
            wasRedirectedForSecurity = true
            return
        }

        ActionBarUtils.checkPlayServices(this)

        vm = createViewModel()
        observeViewModel()
    }

    override fun onDestroy() {
        // Observers are notified and then dropped before super, so none is called after
        // destruction.
        lifecycleObservers.forEach { it.onDestroy() }
        lifecycleObservers.clear()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        lifecycleObservers.forEach { it.onLowMemory() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar Up button behaves like Back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Marked paused before observers and super run, so the view model sees the pause first.
        isPaused = true
        lifecycleObservers.forEach { it.onPause() }
        super.onPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Cleared again after fragments have resumed, in addition to onResume.
        isPaused = false
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        lifecycleObservers.forEach { it.onResume() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleObservers.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onStart() {
        super.onStart()
        lifecycleObservers.forEach { it.onStart() }
    }

    override fun onStop() {
        lifecycleObservers.forEach { it.onStop() }
        super.onStop()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        lifecycleObservers.forEach { it.onTrimMemory(level) }
    }

    /**
     * The dialog is created once, with the first cancelable value; later calls reapply cancelable
     * before each show.
     */
    fun setLoadingDialog(show: Boolean, cancelable: Boolean) {
        if (loadingDialog == null) {
            loadingDialog = ViewUtils.createDefaultProgressDialog(this, cancelable)
        }
        if (show) {
            loadingDialog?.apply { setCancelable(cancelable) }?.show()
        } else {
            loadingDialog?.apply {
                // While paused the dialog is left showing; a hide request made then is dropped,
                // not deferred.
                if (isShowing && !isPaused) dismiss()
            }
        }
    }

    fun setLoading(value: Boolean) {
        // Loading dialogs started here can always be cancelled by the user.
        setLoadingDialog(value, true)
    }

    protected fun startTutorial(tutorialResId: Int, requestCode: Int) {
        startActivityForResult(TutorialActivity.createIntent(tutorialResId, applicationContext), requestCode)
    }

    /**
     * Set when [onCreate] stops early after the security check.
     */
    private var wasRedirectedForSecurity = false

    /**
     * Must return the view model for this activity; called once per onCreate that passes the
     * security check.
     */
    abstract fun createViewModel(): VM
}
