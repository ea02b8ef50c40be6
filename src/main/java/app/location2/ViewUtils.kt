/*
 * Exposes view extensions and system services as static methods so Java code can call them; most
 * methods delegate to the extensions in app.map or to a service from the context. The message
 * helpers join a server reply's user messages or errors one per line and fall back to string
 * resources.
 */
package app.location2

import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import app.map.disableChangeAnimations
import app.map.hide
import app.map.hideKeyboard
import app.map.show
import com.teltanix.hsd_android_v2.R
import us.cylevik.client.data.IClientObject

/**
 * View helpers for Java and Kotlin callers: visibility, keyboard, screen metrics, margins, progress
 * dialogs and the text of a server reply's messages.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View) = view.show()

    /**
     * Takes any number of views, so a single call can hide several.
     */
    @JvmStatic
    fun hide(vararg views: View) = views.forEach { it.hide() }

    @JvmStatic
    fun hideKeyboard(view: View?) = view?.hideKeyboard()

    /** Shows the soft keyboard when hidden, hides it when shown. */
    @JvmStatic
    fun toggleKeyboard(context: Context) {
        // If the service is missing the call does nothing; SHOW_FORCED makes the toggle show the
        // keyboard even when no field asked for it.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        @Suppress("DEPRECATION")
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    @JvmStatic
    fun getScreenSize(context: Context): Point {
        // The display fills this point with its width and height in pixels.
        val size = Point()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        @Suppress("DEPRECATION")
        wm.defaultDisplay.getSize(size)
        return size
    }

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        // status_bar_height is a platform dimension found by name; an id of 0 means it was not
        // found, and the height is then 0.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun disableChangeAnimations(recyclerView: RecyclerView) = recyclerView.disableChangeAnimations()

    /** Sets the margins that are not null, keeping the others. */
    @JvmStatic
    fun setMargins(view: View, left: Int?, right: Int?, top: Int?, bottom: Int?) {
        // Views whose layout params carry no margins are left unchanged.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The arguments arrive as left, right, top, bottom but setMargins takes left, top, right,
        // bottom; setMargins(v, 8, null, null, 16) changes only the left to 8 and the bottom to
        // 16.
        params.setMargins(left ?: params.leftMargin, top ?: params.topMargin, right ?: params.rightMargin, bottom ?: params.bottomMargin)
        // Assigning the params again requests a new layout so that the margins take effect.
        view.layoutParams = params
    }

    @JvmStatic
    fun createProgressDialog(context: Context, isIndeterminate: Boolean, strResId: Int?): ProgressDialog {
        @Suppress("DEPRECATION")
        return ProgressDialog(context).apply {
            this.isIndeterminate = isIndeterminate
            // A null resource id shows the shared loading text.
            setMessage(context.getString(strResId ?: R.string.sharedui_loading))
        }
    }

    /**
     * Always indeterminate with the loading text; cancelable decides whether the back key
     * dismisses the dialog.
     */
    @JvmStatic
    fun createDefaultProgressDialog(context: Context, cancelable: Boolean): ProgressDialog =
        createProgressDialog(context, true, null).apply { setCancelable(cancelable) }

    /** The user messages of a reply, one a line; empty when it has none. */
    @JvmStatic
    fun getUserMessagesSring(context: Context, response: IClientObject?): String =
        response?.messagesForUser.orEmpty().joinToString("\n")

    /** The reply's user messages, else its errors, else the generic error text. */
    @JvmStatic
    fun errorMessageFor(context: Context, response: IClientObject?): String {
        // Errors are used only when there are no user messages: an empty message list with errors
        // ["a", "b"] gives "a\nb".
        val messages = response?.messagesForUser.orEmpty().ifEmpty { response?.errors.orEmpty() }
        // A null reply, or one with neither messages nor errors, gives the generic error text.
        return if (messages.isEmpty()) context.getString(R.string.something_went_wrong) else messages.joinToString("\n")
    }
}
