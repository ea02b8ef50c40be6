/*
 * A Ride holds a list of these, so one ride can carry several; each string may be null.
 */
package us.cylevik.client.response.marketplace

class LockedInfo(
    val message: String?,
    val name: String?,
    val qualificationKey: String?,
    val externalLink: String?,
    val dialogTitle: String?,
    val dialogMessage: String?,
    val dialogButtonTitle: String?
)
