/*
 * Puts a start icon with padding into a snackbar's message text and centers it vertically,
 * returning the snackbar for chaining.
 */
package app.map

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.teltanix.hsd_android_v2.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.setIconAndPadding(@DrawableRes iconRes: Int, @Px drawablePadding: Int): Snackbar {
    val snackView = view

    (snackView.findViewById<View>(R.id.snackbar_text) as TextView).run {
        setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        compoundDrawablePadding = drawablePadding
        // Adds the CENTER_VERTICAL bits to the current gravity value by integer addition.
        gravity += Gravity.CENTER_VERTICAL
    }

    return this
}
