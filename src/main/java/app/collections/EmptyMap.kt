/*
 * A single serializable, read-only map that holds nothing: every lookup misses, and it equals any
 * empty map.
 */
package app.collections

import java.io.Serializable

private object EmptyMap : Map<Any?, Nothing>, Serializable {
    /**
     * Returning the singleton makes deserialization give back this same object instead of a second
     * instance.
     */
    private fun readResolve(): Any = EmptyMap

    private const val serialVersionUID: Long = 8246714829545688274

    override val size: Int
        get() = 0

    override val keys = emptySet<Any?>()

    override val values = emptyList<Nothing>()

    override val entries = emptySet<Map.Entry<Any?, Nothing>>()


    override fun containsKey(key: Any?) = false

    override fun containsValue(value: Nothing) = false
    override fun get(key: Any?): Nothing? = null


    override fun isEmpty(): Boolean = true

    override fun equals(other: Any?): Boolean = other is Map<*, *> && other.isEmpty()

    /**
     * Zero agrees with equals, since an empty map's hash, the sum of its entry hashes, is zero.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "{}"
}
