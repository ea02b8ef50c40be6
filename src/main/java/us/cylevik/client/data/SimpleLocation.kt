/*
 * Wraps a single mutable place id as a data object.
 */
package us.cylevik.client.data

data class SimpleLocation(var placeId: String?) : ClientObject()
