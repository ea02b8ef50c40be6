/*
 * Creates the fragment's view model in onCreate and then subscribes to its event streams, turning
 * each event into a dialog, a toast, a finished or result-returning activity, or a newly launched
 * activity. Each lifecycle callback is also relayed to every listener in a shared set, and the
 * paused state is pushed into the view model on pause and resume. The view model must exist before
 * anything reads it, so createViewModel runs before observeViewModel. External links are observed
 * separately, once the view exists.
 */
package us.cylevik.common.mvvm

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.resources.StringResources
import viewmodel.BaseViewModel
import lifecycle.ActivityObserver
import dialog.AlertDialogBuilder
import app.map.showShortToast
import app.map.showShortToastRes
import app.map.showToast
import app.map.showToastRes
import us.cylevik.common.activity.tutorial.TutorialActivity
import us.cylevik.common.dialogCommon2.GenericDialogFragment
import us.cylevik.common.web.WebViewActivity
import app.location2.LocationUtility
import app.dialog.MessageDialogBuilder

/**
 * Base fragment that owns a view model of type VM and forwards each lifecycle callback to every
 * registered ActivityObserver.
 */
abstract class BaseMvvmFragment<VM : BaseViewModel> : Fragment {

    /**
     * Kept in step with the value passed to viewModel.setActivityPaused by onPause, onResume and
     * setPaused.
     */
    private var isPaused = false
    /**
     * Assigned in onCreate, so reading it earlier, for example from a listener's onCreate, throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: VM
    /**
     * A set, so an observer added twice is held and notified only once per callback.
     */
    private val lifecycleListeners = mutableSetOf<ActivityObserver>()

    /**
     * A layout id of 0 makes the Fragment superclass inflate no view, leaving subclasses to supply
     * one themselves.
     */
    constructor() : this(0)

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        lifecycleListeners.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleListeners.forEach { it.onCreate(savedInstanceState) }
        // Listeners were already notified above, before the view model exists, so their onCreate
        // must not depend on it.
        viewModel = createViewModel()
        observeViewModel()
    }

    abstract fun createViewModel(): VM

    override fun onDestroy() {
        lifecycleListeners.forEach { it.onDestroy() }
        // Emptied after the last callback so no listener outlives the fragment.
        lifecycleListeners.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        lifecycleListeners.forEach { it.onDestroyView() }
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        lifecycleListeners.forEach { it.onLowMemory() }
    }

    override fun onPause() {
        // The pause state and listeners are updated before super.onPause, while onResume updates
        // them after super, so the view model sees the fragment as paused for the whole time it is
        // not resumed.
        isPaused = true
        viewModel.setActivityPaused(true)
        lifecycleListeners.forEach { it.onPause() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        viewModel.setActivityPaused(false)
        lifecycleListeners.forEach { it.onResume() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleListeners.forEach { it.onSaveInstanceState(outState) }
    }

    override fun onStart() {
        super.onStart()
        lifecycleListeners.forEach { it.onStart() }
    }

    override fun onStop() {
        lifecycleListeners.forEach { it.onStop() }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeExternalLinks()
    }

    /**
     * requireContext throws if the fragment is not attached at the time of the call.
     */
    protected fun startTutorialForResult(tutorialText: Int,
                                         requestCode: Int) {
        startActivityForResult(
            TutorialActivity.createIntent(tutorialText, requireContext()),
            requestCode
        )
    }

    /**
     * Uses the fragment itself as lifecycle owner because this runs in onCreate, before any view
     * lifecycle exists; overrides should call super to keep these subscriptions.
     */
    protected open fun observeViewModel() {
        viewModel.errorDialog.observe(this) { alertDialogData ->
            AlertDialogBuilder(requireActivity()).build(alertDialogData).show()
        }

        viewModel.alert.observe(this) { finishMessage ->
            activity?.let { act ->
                MessageDialogBuilder(act)
                    .setTitleAndBody(finishMessage.title, finishMessage.message)
                    .setSingleButton(StringResources.ok)
                    .setListener { if (finishMessage.finishAfter) act.finish() }
                    .show()
            }
        }

        viewModel.confirm.observe(this) { finishOkMessage ->
            activity?.let { act ->
                MessageDialogBuilder(act)
                    .setTitleAndBody(finishOkMessage.title, finishOkMessage.message)
                    .setSingleButton(StringResources.ok)
                    .setListener { if (finishOkMessage.finishAfter) act.finish() }
                    .show()
            }
        }

        viewModel.toast.observe(this) { toast -> context?.showShortToast(toast) }

        viewModel.stringResToast.observe(this) { toastRes -> context?.showShortToastRes(toastRes) }

        // A messageRes of -1 means no resource: with messageRes -1 and message "Offline", the text
        // toast is shown, and with both absent nothing appears.
        viewModel.navigation.observe(this) { error ->
            if (error.messageRes != -1) context?.showToastRes(error.messageRes, error.duration)
            else if (error.message != null) context?.showToast(error.message!!, error.duration)
        }

        viewModel.finish.observe(this) { activity?.finish() }

        // The result code is set before finish so the calling activity receives it.
        viewModel.setResult.observe(this) {
            activity?.setResult(it)
            activity?.finish()
        }

        viewModel.tutorial.observe(this) { tutorialModel ->
            startTutorialForResult(tutorialModel.tutorialResId, tutorialModel.requestCode)
        }

        viewModel.webView.observe(this) {
            startActivity(WebViewActivity.createIntent(requireContext(), it))
        }

        viewModel.genericDialog.observe(this) {
            GenericDialogFragment.newInstance(it)
                .show(childFragmentManager, "GenericDialogFragment")
        }

        viewModel.openUrl.observe(this) { url: String ->
            LocationUtility.openUrl(url, context)
        }
    }

    protected open fun observeExternalLinks() {
        // Tied to viewLifecycleOwner so the observer is dropped when the view is destroyed and
        // registered afresh on each onViewCreated.
        viewModel.externalLink.observe(viewLifecycleOwner) { url ->
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ).apply {
                    // Opens the link in a fresh task
                    flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            )
        }
    }

    /**
     * Lets subclasses change the paused state outside onPause and onResume; like them, it needs
     * viewModel to be initialised.
     */
    protected fun setPaused(isPaused: Boolean) {
        this.isPaused = isPaused
        viewModel.setActivityPaused(isPaused)
    }
}
