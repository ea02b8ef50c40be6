/*
 * Holds a view's pooling listeners; dispose() calls onRelease on each, last-added first.
 */
package view.poolingcontainer

internal class PoolingContainerListenerHolder {
	private val listeners = ArrayList<PoolingContainerListener>()

	fun dispose() {
		for(i in listeners.lastIndex downTo 0) {
			listeners[i].onRelease()
		}
	}
}
