/*
 * Wraps Resources so callers can get strings and plurals by id. getQuantityString passes count
 * twice, once to choose the plural form and once to fill it, so 1 picks the "one" form in English
 * and prints 1.
 */
package app.providers

import android.content.Context
import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Gives view models and mappers the app's texts without holding a screen.
 */
class ResourceProvider(private val resources: Resources, private val context: Context) {

    fun getString(@StringRes id: Int): String = resources.getString(id)

    /**
     * Fills format placeholders from formatArgs; getFormattedString does the same.
     */
    fun getString(@StringRes id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)

    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any): String = resources.getString(id, *formatArgs)

    /** The plural text for [count], with [count] as its argument. */
    fun getQuantityString(@PluralsRes id: Int, count: Int): String = resources.getQuantityString(id, count, count)
}
