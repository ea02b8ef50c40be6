package app.collections

import java.util.AbstractSet

/**
 * Provides a skeletal implementation of the [MutableSet] interface.
 *
 *
 * In order to implement a read-only set, extending this class and implementing the
 * [size] and [iterator] methods is required.
 *
 *
 * For a mutable set [add] and iterator's [remove][MutableIterator.remove] method
 * should also be overridden.
 */
abstract class SizedSet<E> protected constructor() : AbstractSet<E>() {

    /**
     * Returns the size of this set.
     */
    abstract override val size: Int
}
