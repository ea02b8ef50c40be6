/*
 * Binds a fragment to a presenter the way BaseActivityView does for activities, and adds one
 * progress dialog that can be shown and hidden. The dialog is kept in a single field, so each new
 * request replaces the one before. onDestroy hides the dialog before the presenter lets go of the
 * view.
 */
package us.cylevik.common.mvp

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base.BasePresenter

/** An MVP fragment: creates its presenter, attaches itself as the presenter's view, and can show a progress dialog. */
abstract class BaseFragmentView<V, P : BasePresenter<V>> : Fragment() {

    lateinit var presenter: P
        private set
    /**
     * The dialog now on screen, or null when none is.
     */
    private var progress: ProgressDialog? = null

    abstract fun createPresenter(): P

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        presenter.attachView(this as V)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Dismisses any dialog still showing so it does not outlive the fragment.
        setLoading(false)
        presenter.detachView()
        super.onDestroy()
    }

    /** Shows (or hides) a progress dialog; [position] is the item it is for. */
    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    fun setProgressVisible(visible: Boolean, cancelable: Boolean, position: Int) {
        // Any earlier dialog is dismissed first, so at most one is ever shown.
        progress?.dismiss()
        // The dialog is indeterminate, with no title or message; requireContext throws if the
        // fragment is not attached.
        progress = if (visible) ProgressDialog.show(requireContext(), null, null, true, cancelable) else null
    }

    /**
     * Loading dialogs are never cancelable by the user.
     */
    fun setLoading(loading: Boolean) = setProgressVisible(loading, false, -1)
}
