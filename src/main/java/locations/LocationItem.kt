/*
 * The secondary constructor always makes a place row.
 */
package locations

/** A row of the first-run places list: view type 1 is the "add a place" row, 2 a saved place. */
class LocationItem(val viewType: Int, val name: String? = null, val address: String? = null) {
    constructor(name: String?, address: String?) : this(2, name, address)
}
