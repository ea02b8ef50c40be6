/*
 * Gives each view model a main-thread coroutine scope named after its class, where a supervisor
 * job keeps one child's failure from cancelling the others.
 */
package app.scoped

import viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import app.map.simpleClassName

abstract class ScopedViewModel<V : BaseScreen>() : BaseViewModel<V>() {

    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName(simpleClassName))

    var started: Boolean = false
        protected set

    override fun destroy() {
        // The scope is cancelled before the base teardown, so coroutines launched on it stop with
        // the view model.
        scope.cancel()
        super.destroy()
    }

}
