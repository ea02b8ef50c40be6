/*
 * Subclasses handle values only. An error is logged and not rethrown, which ends the stream, and
 * completion does nothing.
 */
package jt

import io.reactivex.observers.DisposableObserver
import us.cylevik.client.util.AppLog

/** An observer that hands each value to [onResult]; errors are logged. */
abstract class ResultObserver<T : Any> : DisposableObserver<T>() {
    abstract fun onResult(result: T)

    override fun onNext(t: T) = onResult(t)

    override fun onError(e: Throwable) = AppLog.logThrowable(e, e.message)

    override fun onComplete() {}
}
