package core.observable

import mk.b_2
import mk.d_2

/**
 * Each new observer gets the current value, possibly null, immediately after emitTo returns.
 */
abstract class SingleValueObservable<T> : b_2<T>() {

    // Hands the observer to emitTo first, then delivers the current value right away.
    protected override fun h(observer: d_2<in T?>) {
        emitTo(observer)
        observer.d(getValue())
    }

    protected abstract fun emitTo(observer: d_2<in T?>)

    /**
     * Returns the value that represents the latest state of the current observable.
     *
     * @return the current value of the current observable.
     */
    protected abstract fun getValue(): T?
}
