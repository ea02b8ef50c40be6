/*
 * Either line may be null, so readers must handle a missing line.
 */
package address

/** An address shown on two lines (street, then the rest). */
interface AddressItem {
    val line1: String?
    val line2: String?
}
