package app.map

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    if (visible) show() else hide()
}

fun show(vararg views: View) = views.forEach { it.show() }

fun hide(vararg views: View) = views.forEach { it.hide() }

fun show(views: Iterable<View>) = views.forEach { it.show() }

fun hide(views: Iterable<View>) = views.forEach { it.hide() }

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View?) {
    view?.hideKeyboard()
}

fun View.lazyDimen(@DimenRes dimenResId: Int): Lazy<Int> = lazy {
    context.getDimensionPixels(dimenResId)
}

fun Fragment.lazyDimen(@DimenRes dimenResId: Int): Lazy<Int> = lazy {
    requireContext().getDimensionPixels(dimenResId)
}
