/*
 * toString gives the lowercase wire value, so a value can be put into a query string directly.
 */
package us.cylevik.client.util

/** Order of a list the server returns; sent as the "order" query value. */
enum class SortOrder(private val value: String) {
    ASCENDING("asc"),
    DESCENDING("desc");

    override fun toString() = value
}
