package com.dranebex.ui.utils.extensions

import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.AttrRes

/**
 * Get color from theme attribute
 * Example: context.getColorFromAttr(R.attr.colorPrimary)
 *
 * @param attrColor Theme color attribute
 * @param typedValue Theme color typed value
 * @param resolveRefs Resolve theme references
 * @return Resolved color attribute
 */
fun Context.getColorFromAttr(@AttrRes attrColor: Int, typedValue: TypedValue = TypedValue(), resolveRefs: Boolean = true): Int {
    // The return value is ignored. If the attribute does not resolve, the result is whatever data
    // typedValue already held, which is 0 for a new TypedValue.
    this.theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * Show a quick toast message
 *
 * @param msg Message to show
 * @param duration Duration of the message
 */
internal fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    // Toast.makeText needs a thread with a Looper, normally the main thread.
    Toast.makeText(this, msg, duration).show()
}
