package app.collections

import java.util.NoSuchElementException

abstract class ReadyStateIterator<T> : Iterator<T> {

    private var state = State.NotReady
    private var nextValue: T? = null

    override fun hasNext(): Boolean {
        // Once computeNext leaves the state Failed, every later hasNext throws
        // IllegalArgumentException.
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryComputeNext()
        }
    }

    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // Resetting to NotReady makes the following hasNext compute a fresh value instead of
        // repeating this one.
        state = State.NotReady
        // This is an unchecked cast, and the value may be null when T is a nullable type.
        return nextValue as T
    }

    /**
     * Computes the next set value by calling [setNext] or completes iteration calling [done]
     */
    protected abstract fun computeNext()

    /**
     * Subclasses call this from computeNext, and the value is held until next() returns it.
     */
    protected fun setNext(value: T) {
        nextValue = value
        state = State.Ready
    }

    protected fun done() {
        state = State.Done
    }

    private fun tryComputeNext(): Boolean {
        state = State.Failed // if something unspecified happens and computeNext()
        // neither set the next value nor completes the
        // iteration, then the state would be Failed
        computeNext()
        return state == State.Ready
    }
}
