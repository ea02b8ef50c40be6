/*
 * Compares and copies model values while treating null as an ordinary value: two nulls are equal,
 * and a null input copies to null.
 */
package us.cylevik.client.util

import org.joda.time.DateTime
import us.cylevik.client.data.Location

/**
 * Null-safe copies and comparisons for the client models.
 */
object CopyUtils {

    /**
     * Kotlin's == checks for null before calling equals, so null on either side needs no special
     * case.
     */
    @JvmStatic
    fun isEqual(a: Any?, b: Any?): Boolean = a == b

    @JvmStatic
    fun isEqualList(a: List<*>?, b: List<*>?): Boolean = listsEqual(a, b)

    /**
     * Same size and equal elements in the same order; two nulls are equal.
     */
    @JvmStatic
    fun listsEqual(a: List<*>?, b: List<*>?): Boolean {
        if (a == null || b == null) return a == b
        // Element-wise equals; [1,2] against [1,2,3] fails on size before any element is compared.
        return a.size == b.size && a.indices.all { a[it] == b[it] }
    }

    /**
     * Compares instants, so the same moment in two zones is equal.
     */
    @JvmStatic
    fun datesEqual(a: DateTime?, b: DateTime?): Boolean {
        if (a == null || b == null) return a == b
        return a.isEqual(b)
    }

    /**
     * Shallow copy: the new list holds the same element objects.
     */
    @JvmStatic
    fun <T> copyList(list: List<T>?): MutableList<T>? = list?.let { ArrayList(it) }

    /**
     * Each location is replaced by its clone().
     */
    @JvmStatic
    fun copyLocations(locations: List<Location>?): MutableList<Location>? = locations?.mapTo(ArrayList()) { it.clone() }

    /**
     * Maps each value to the keys that share it, keeping the keys' order.
     */
    @JvmStatic
    fun <K, V> invertMap(map: Map<K, V>?): MutableMap<V, MutableList<K>>? {
        map ?: return null
        val inverted = LinkedHashMap<V, MutableList<K>>()
        // {a=1, b=2, c=1} becomes {1=[a, c], 2=[b]}.
        map.forEach { (key, value) -> inverted.getOrPut(value) { ArrayList() }.add(key) }
        return inverted
    }

    /**
     * Groups passengers by the location they share.
     */
    @JvmStatic
    fun <P, L> groupByLocation(passengerLocations: Map<P, L>?): MutableMap<L, MutableList<P>>? = invertMap(passengerLocations)
}
