/*
 * Subclasses build their intent from the stored context, which they read through getContext.
 */
package navigation

import android.content.Context
import android.content.Intent

/** Base of the screens' intent builders: holds the context; each builder makes its own intent. */
abstract class BaseIntentBuilder<T : BaseIntentBuilder<T>>(private val context: Context) {

    fun getContext(): Context = context

    abstract fun createIntent(): Intent
}
