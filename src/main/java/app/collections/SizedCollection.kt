package app.collections

import java.util.AbstractCollection

/**
 * Provides a skeletal implementation of the [MutableCollection] interface.
 */
abstract class SizedCollection<E> protected constructor() : AbstractCollection<E>() {

    /**
     * Returns the size of this collection.
     */
    abstract override val size: Int

}
