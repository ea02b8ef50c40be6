/*
 * Subclasses reach the view through view, which throws when nothing is attached, and launch work
 * in scope, which detach cancels and the next attach replaces with a fresh one.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** MVP presenter base: holds the attached view and a main-thread scope cancelled on detach. */
abstract class BasePresenter<V> {

    private var attachedView: V? = null

    val view: V
        get() = attachedView ?: throw IllegalStateException("view not attached")

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others in the scope.
     */
    var scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        private set

    open fun attachView(view: V) {
        attachedView = view
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    open fun detachView() {
        attachedView = null
        scope.cancel()
    }
}
