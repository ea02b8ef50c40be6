/*
 * Holds one qualification's display text, link and a nullable qualified flag.
 */
package us.cylevik.client.data

class DriverQualification(
    val key: String?,
    val name: String?,
    val overlayText: String?,
    val externalLink: String?,
    val qualified: Boolean?
)
