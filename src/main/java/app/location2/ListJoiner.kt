/*
 * Joins zero or one item with no separator; ["A", "B", "C"] with "," and "and" gives "A, B and C".
 */
package app.location2

object ListJoiner {
    /** "A", "A and B", "A, B and C": [separator] between items, [lastWord] before the last one. */
    fun join(items: List<String>, separator: String, lastWord: String): String =
        if (items.size < 2) items.joinToString("")
        else items.dropLast(1).joinToString("$separator ") + " $lastWord " + items.last()
}
