/*
 * Visibility, keyboard, lazy-resource and dialog-width helpers for views and fragments. show and
 * hide set VISIBLE and GONE, and the list forms apply them to each view.
 */
package app.map

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun show(views: Iterable<View>) = views.forEach { it.show() }

fun hide(views: Iterable<View>) = views.forEach { it.hide() }

/**
 * The JVM name stops this from clashing with the View.setVisible extension, which compiles to the
 * same static signature.
 */
@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Renamed for the same reason as setVisibleOf. A null view does nothing.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?) {
    view?.hideKeyboard()
}

/**
 * Each lazy value is read from resources on first access and then kept.
 */
fun View.lazyDimen(@DimenRes dimenResId: Int): Lazy<Int> = lazy {
    context.getDimensionPixels(dimenResId)
}

fun Fragment.lazyDimen(@DimenRes dimenResId: Int): Lazy<Int> = lazy {
    requireContext().getDimensionPixels(dimenResId)
}

fun View.lazyColor(@ColorRes colorResId: Int): Lazy<Int> = lazy {
    context.getColorCompat(colorResId)
}

/** Makes the dialog's window [percent] (0..1) of the screen width. */
fun DialogFragment.setWidthPercent(percent: Float) {
    // For example, 0.9 of a 1080 px screen gives 972 px. The height wraps the content.
    val width = (resources.displayMetrics.widthPixels * percent).toInt()
    dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
}
