/*
 * Wraps an arbitrary map of trip fields; only this module can construct it.
 */
package us.cylevik.client.data

class TripUpdateRequestGeneric internal constructor(val trip: Map<String, Any>) : ClientObject()
