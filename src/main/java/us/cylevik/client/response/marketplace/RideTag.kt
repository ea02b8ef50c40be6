/*
 * Tag label with hex background and text colors and a value type.
 */
package us.cylevik.client.response.marketplace

class RideTag (
        val text: String?,
        val hexColorBackground: String?,
        val hexColorText: String?,
        val valueType: TagType?
)
