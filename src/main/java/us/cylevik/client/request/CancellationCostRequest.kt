/*
 * Holds an optional passenger id list in a private field.
 */
package us.cylevik.client.request

import us.cylevik.client.data.ClientObject

class CancellationCostRequest(private val passengerIds: List<Int>?) : ClientObject()
