package app.collections

import java.util.AbstractList

/**
 * Provides a skeletal implementation of the [MutableList] interface.
 */
abstract class SizedList<E> protected constructor() : AbstractList<E>() {

    /**
     * Returns the size of this list.
     */
    abstract override val size: Int

    /**
     * Removes an element at the specified [index] from the list.
     */
    abstract override fun removeAt(index: Int): E
}
