/*
 * Turns each boolean input into a new KusEvent holding the network monitor's shouldReconnect
 * answer for that input.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function
import com.dranebex.ui.model.KusEvent
import com.dranebex.ui.utils.KusNetworkMonitor

internal class ReconnectEventMapper(private val networkMonitor: KusNetworkMonitor) :
    Function<Boolean, KusEvent<Boolean>> {
    override fun apply(input: Boolean): KusEvent<Boolean> {
        return KusEvent(
            networkMonitor.shouldReconnect(input)
        )
    }
}
