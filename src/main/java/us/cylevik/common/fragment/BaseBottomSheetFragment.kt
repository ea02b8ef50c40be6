package us.cylevik.common.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.resources.ThemeStyles

/**
 * Base for bottom-sheet dialogs: inflates [getLayoutId] with a themed inflater, dismisses the
 * dialog once the sheet is hidden and remembers when it was last dismissed.
 *
 * Concrete subclasses supply the sheet layout and implement [onSheetViewCreated].
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    private var lastDismissTime: Long? = null
    private val debounceMillis = 500L

    /**
     * Set in onViewCreated; onDestroyView reads it, so it needs a view to have been created.
     */
    private lateinit var behavior: BottomSheetBehavior<*>
    private val bottomSheetCallback: SheetCallback = SheetCallback()

    /** Inflates [getLayoutId] with the inflater from [createInflater]. */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = createInflater().inflate(getLayoutId(), container, false)

    /** Registers the sheet callback on the bottom-sheet behavior, then calls [onSheetViewCreated]. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val behavior = findBottomSheetBehavior(view)
        this.behavior = behavior
        behavior.addBottomSheetCallback(bottomSheetCallback)
        onSheetViewCreated(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops state changes, including a dismiss on STATE_HIDDEN, from reaching a fragment whose
        // view is gone.
        behavior.removeBottomSheetCallback(bottomSheetCallback)
    }

    /** Hook for subclass-specific view binding / wiring, called at the end of [onViewCreated]. */
    abstract fun onSheetViewCreated(view: View)

    /** Layout resource id inflated by [onCreateView]. */
    abstract fun getLayoutId(): Int

    /**
     * Hook invoked when the sheet reaches the hidden state or the dialog is cancelled.
     * Default is no-op.
     */
    open fun onSheetHidden() {}

    /** Records "now" as the last dismiss time. */
    open fun updateLastDismissTime() {
        lastDismissTime = System.currentTimeMillis()
    }

    /**
     * Waits for the next global layout of [view] and passes its measured height to [behavior].
     * No-op if either is `null`.
     */
    protected fun observePeekHeight(view: View?, behavior: BottomSheetBehavior<*>?) {
        if (view != null && behavior != null) {
            view.viewTreeObserver.addOnGlobalLayoutListener(PeekHeightListener(view, behavior))
        }
    }

    /**
     * Assumes the sheet root's parent has CoordinatorLayout params carrying a BottomSheetBehavior;
     * any other parent throws ClassCastException.
     */
    protected fun findBottomSheetBehavior(view: View): BottomSheetBehavior<*> =
        ((view.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>

    /** Dismisses the dialog once the sheet has been hidden. */
    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // The hook runs before dismiss, while the dialog is still showing.
                    onSheetHidden()
                    dismiss()
                }
                else -> { /* other states ignored */ }
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /** One-shot layout listener that hands the view's measured height to the behavior. */
    private class PeekHeightListener(
        private val view: View,
        private val behavior: BottomSheetBehavior<*>
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Unregistering first makes this fire once, on the first layout, when the height has
            // been measured.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            behavior.setPeekHeight(view.measuredHeight)
        }
    }

    private fun dismissDebounced() {
        // Only the timestamp is debounced; the dialog closes every time. With dismisses at 1000 ms
        // and 1300 ms the stored time stays 1000; a third at 1600 ms is over 500 ms later and
        // stores 1600.
        if (lastDismissTime == null || System.currentTimeMillis() - lastDismissTime!! > debounceMillis) {
            updateLastDismissTime()
        }
    }

    override fun dismiss() {
        super.dismiss()
        dismissDebounced()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Cancellation should invoke [onSheetHidden] too.
        onSheetHidden()
        dismissDebounced()
        // The hook and the timestamp run before the framework's own cancel handling.
        super.onCancel(dialog)
    }

    open fun createInflater(): LayoutInflater {
        val wrapper = ContextThemeWrapper(
            activity,
            ThemeStyles.ControlBlack5
        )
        // Cloning keeps the fragment's inflater but gives inflated views the wrapper's theme.
        return LayoutInflater.from(context).cloneInContext(wrapper)
    }
}
