/*
 * Adds single rows to an ItemListAdapter's list with a targeted notification instead of a full
 * redraw.
 */
package app.adapter

/** Inserts [item] at [position] and redraws only the new row. */
fun <T> ItemListAdapter<T, *>.insertItem(item: T, position: Int) {
    // position may range from 0 to the size; for example 2 pushes the old row 2 down to 3.
    items.add(position, item)
    notifyItemInserted(position)
}

/** Inserts [item] just before the row now at [position]. */
fun <T> ItemListAdapter<T, *>.insertItemBefore(item: T, position: Int) = insertItem(item, position)
