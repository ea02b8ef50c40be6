package app.collections

/**
 * An [Iterator] that wraps the original one returning an [IndexedValue] for each element.
 * @param iterator the original iterator.
 */
class IndexingIterator<out T>(private val iterator: Iterator<T>) : Iterator<IndexedValue<T>> {

    private var index = 0

    override fun hasNext(): Boolean =
        iterator.hasNext()

    override fun next(): IndexedValue<T> {
        // Post-increment gives the first element index 0. Past Int.MAX_VALUE the counter wraps
        // negative and throwIndexOverflow is called.
        val currentIndex = index++
        if (currentIndex < 0) throwIndexOverflow()
        return IndexedValue(currentIndex, iterator.next())
    }
}
