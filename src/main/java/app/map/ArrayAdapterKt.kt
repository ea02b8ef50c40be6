/*
 * Checks whether an adapter already holds exactly the given list, in the same order.
 */
package app.map

import android.widget.ArrayAdapter

fun <T> ArrayAdapter<T>.sameItems(newList: List<T>) = count == newList.size && (0 until count).none { getItem(it) != newList[it] }
