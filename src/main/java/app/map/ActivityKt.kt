/*
 * Extension helpers for an Activity: lazy loaders that read a color, a pixel size or a string
 * resource only on first access, a lookup of the screen's root view, and toolbar setup for an
 * AppCompat screen.
 */
package app.map

import android.app.Activity
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/**
 * The resource is read once, when the delegate is first read, so that read must not happen before
 * the activity has its context.
 */
inline fun Activity.lazyColor(@ColorRes colorResId: Int): Lazy<Int> = lazy {
    getColorCompat(colorResId)
}

inline fun Activity.lazyDimensionPixelSize(@DimenRes dimenResId: Int): Lazy<Int> = lazy {
    getDimensionPixels(dimenResId)
}

fun Activity.getRootView(): View? {
    // Prefers the content frame and falls back to the window's decor root view, so the result is
    // null only when both are missing.
    return findViewById<View>(android.R.id.content) ?: window?.decorView?.rootView
}

inline fun AppCompatActivity.setupToolbar(toolbar: androidx.appcompat.widget.Toolbar, needHomeUp: Boolean = true, focusOnToolbar: Boolean = true) {
    setSupportActionBar(toolbar)
    // Clears any title taken from the activity label, so setDisplayShowTitleEnabled below only
    // decides whether the now-empty title area is shown.
    supportActionBar?.title = null
    supportActionBar?.setDisplayHomeAsUpEnabled(needHomeUp)
    supportActionBar?.setDisplayShowTitleEnabled(focusOnToolbar)
}

inline fun Activity.lazyString(@StringRes stringResId: Int): Lazy<String> = lazy {
    getString(stringResId)
}
