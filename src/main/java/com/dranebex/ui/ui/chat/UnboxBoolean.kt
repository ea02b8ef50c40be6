/*
 * Identity mapping that returns each Boolean input unchanged, as a Function.
 */
package com.dranebex.ui.ui.chat

import androidx.arch.core.util.Function

internal class UnboxBoolean : Function<Boolean, Boolean> {

    override fun apply(input: Boolean): Boolean {
        return input
    }
}
