/*
 * Turns an input into an Intent to launch, and parses the result code and returned Intent into a
 * typed output.
 */
package app.contract

import android.content.Context
import android.content.Intent

abstract class ActivityContract<I, O> {

    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        return null
    }

    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    class SynchronousResult<T>(val value: T)
}
