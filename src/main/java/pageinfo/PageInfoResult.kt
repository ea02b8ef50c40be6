/*
 * Immutable record of an offset and fragment class; equality and hashing also compare the private
 * index and key.
 */
package pageinfo

data class PageInfoResult(
    private val index: Int,
    val offset: Int,
    val fragmentClass: String,
    private val distinctKey: String
)
