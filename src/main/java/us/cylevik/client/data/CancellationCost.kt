/*
 * Cancellation cost details. hasCancellationCost reads only the constructor's cancellationCost,
 * with null or zero meaning no cost.
 */
package us.cylevik.client.data

import app.extensions.intOrZero

class CancellationCost(val cancellationCost: Int? = null) : ClientObject() {

    var creditsUsed: Boolean? = null
        private set
    var cost: Int? = null
        private set
    var message: String? = null
    var cancellationMessage: String? = null
        private set

    fun hasCancellationCost(): Boolean = cancellationCost.intOrZero() > 0
}
