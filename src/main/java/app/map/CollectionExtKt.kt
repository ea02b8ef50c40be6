/*
 * Collection helpers that turn empty lists into null, copy into an ArrayList, or wrap one value in
 * a one-item list, optionally backed by an ArrayList of a given capacity.
 */
package app.map

    fun <T> List<T>.nullIfEmpty(): List<T>? = if (isEmpty()) null else this

fun <T> Collection<T>.toArrayList() = ArrayList(this)

fun <T> T.singletonListOf(capacity: Int? = null): List<T> {
    return if (capacity != null) ArrayList<T>(capacity).apply { add(this@singletonListOf) }
    else {
        listOf(this)
    }
}

fun <T> T.mutableListOf(capacity: Int?): List<T> {
    return if (capacity != null) ArrayList<T>(capacity).apply { add(this@mutableListOf) }
    else {
        // Fully qualified because this extension has the same name and would otherwise call
        // itself.
        kotlin.collections.mutableListOf(this)
    }
}

/** True when at least one of the items is in the collection. */
fun <T> Collection<T>.containsAny(items: Array<T>): Boolean = items.any { it in this }
