/*
 * Context helpers that read colors, pixel sizes, drawables and plurals through the compat
 * libraries, start an activity of this app by class name, unregister a local broadcast receiver
 * without letting failures escape, and show short or long toasts from text or string resources.
 */
package app.map

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import us.cylevik.client.util.AppLog

fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

fun Context.getDimensionPixels(@DimenRes resId: Int): Int {
    return resources.getDimensionPixelSize(resId)
}

fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}

inline fun Context.startActivityByName(fullClassPath: String) {
    val intent = Intent()
    // The component uses this app's packageName, so only classes in this package can resolve; a
    // class that resolves to no activity makes startActivity throw.
    intent.setComponent(ComponentName(packageName, fullClassPath))
    startActivity(intent)
}

/**
 * number is passed twice: once to choose the plural form and once as the format argument, so "%d
 * items" with 3 gives "3 items".
 */
fun Context.getQuantityStringOf(@PluralsRes stringResId: Int, number: Int) = resources.getQuantityString(stringResId, number, number)

/**
 * Only LocalBroadcastManager registrations are undone, not receivers registered through
 * Context.registerReceiver; a null receiver is ignored.
 */
inline fun Context.unregisterReceiverSafely(receiver: BroadcastReceiver?, noinline onError: ((Exception) -> Unit)? = null) {
    if (receiver == null) return

    try {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    } catch (e: Exception) {
        // Failures are logged and passed to onError rather than rethrown.
        AppLog.logThrowable(e, e.message)
        onError?.invoke(e)
    }
}

// SHORT TOASTS

/**
 * Toast message string with time lenth of LENGTH_SHORT.
 */
inline fun Context.showShortToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Toast message int with time lenth of LENGTH_SHORT.
 */
fun Context.showShortToastRes(@StringRes message: Int) = showToastRes(message, Toast.LENGTH_SHORT)

// LONG TOASTS

/**
 * Toast message string with time lenth of LENGTH_LONG.
 */
inline fun Context.showLongToast(text: CharSequence) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

/**
 * Toast myMessage with time length of LENGTH_LONG.
 */
inline fun Context.showLongToastRes(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun Context.showToastRes(@StringRes message: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}
