/*
 * Coordinator layout behavior that pads the bottom of its view by the space a Snackbar takes plus
 * an extra margin, and clears that padding when the Snackbar is removed.
 */
package us.cylevik.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min
import kotlin.math.roundToInt
import com.teltanix.hsd_android_v2.R.dimen as Dimen
import app.map.getDimensionPixels

/**
 * Updates the view to apply padding and keep the view above the snackbar.
 */
@Keep
class MoveUpwardBehavior @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        targetView: View,
        snackBar: View
    ): Boolean {
        // Only Snackbar layouts count as dependencies, so the two callbacks below run for nothing
        // else.
        return snackBar is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        targetView: View,
        snackBar: View
    ): Boolean {
        val context = snackBar.context
        val margin = context.getDimensionPixels(Dimen.standard_margin_XL)
        // For example, translationY 0, height 150 and margin 48 give min(0, -198) = -198, which
        // becomes a bottom padding of 198; a translationY above 198 clamps the result to 0.
        val xTranslation = min(0.0f, snackBar.translationY - snackBar.height - margin).roundToInt()
        ViewCompat.animate(targetView).cancel()
        targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, -xTranslation)
        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, targetView: View, snackBar: View) {
        targetView.setPadding(targetView.paddingLeft, targetView.paddingTop, targetView.paddingRight, 0)
    }
}
