/*
 * initialize only sets the flag, and setHandler only stores the handler. Both are static for Java
 * callers, and outside code can read either field but not change it.
 */
package sr

import at.ReplayHandler

/** Session replay of the app: switched on at start; the handler receives what is recorded. */
object SessionReplay {
    var isInitialized = false
        private set
    var handler: ReplayHandler? = null
        private set

    @JvmStatic
    fun initialize() {
        isInitialized = true
    }

    @JvmStatic
    fun setHandler(handler: ReplayHandler) {
        this.handler = handler
    }
}
