package app.collections

/**
 * Represents a value with the index of it in the collection.
 * @property index the index of the value in the collection.
 * @property value the value.
 */
class IndexedValue<out T>(public val index: Int, public val value: T) {

    /**
     * Returns the component1 of this IndexedValue,
     * which is the index of of value in collection.
     */
    operator fun component1(): Int = index

    /**
     * Returns the component2 of this IndexedValue,
     * which is the value itself.
     */
    operator fun component2(): T = value

    /**
     * The negated disjunction is true only when both the index and the value are equal.
     */
    override fun equals(other: Any?): Boolean =
            this === other || other is IndexedValue<*> && (index != other.index || value != other.value)
                .not()

    /**
     * Consistent with equals, and a null value hashes as 0. For example, index 2 with a value hash
     * of 5 gives 67.
     */
    override fun hashCode(): Int = 31 * index + value.hashCode()

    override fun toString(): String = "IndexedValue(index=$index, value=$value)"
}
