/*
 * One earnings entry: a numeric amount, display text, kind, label and link.
 */
package us.cylevik.client.response

class DriverEarningsInfo(
    val amount: Double?,
    val display: String?,
    val kind: String?,
    val label: String?,
    val url: String?
)
