package app.collections

/**
 * An [Iterable] that wraps the original iterable returning an [IndexedValue] for each element.
 * @param iteratorFactory the factory to create the original iterator.
 */
class IndexedIterable<out T>(private val iteratorFactory: () -> Iterator<T>) :
    Iterable<IndexedValue<T>> {

    /**
     * Each call builds a fresh source iterator, so indexes restart at 0 on every iteration.
     */
    override fun iterator(): Iterator<IndexedValue<T>> = IndexingIterator(iteratorFactory.invoke())
}
