/*
 * Writes SDK log messages to Android logcat under one fixed tag, filtered by the level
 * DranebexCore reports. Each public method maps to a numeric level and passes it to kusLogMessage,
 * which drops the message unless the configured level is at least that number.
 */
package com.dranebex.core.utils.log

import android.util.Log
import com.dranebex.core.DranebexCore

private const val DRANEBEX_TAG = "Dranebex-v2.10.1"

internal object KusLog : KusLogger {

    override fun kusLogInfo(info: String, e: Exception?) {
        kusLogMessage(1, info, e)
    }

    override fun kusLogError(info: String, e: Exception?) {
        kusLogMessage(2, info, e)
    }

    override fun kusLogDebug(info: String) {
        kusLogMessage(4, info)
    }

    override fun kusLogPubnub(info: String) {
        kusLogMessage(3, info)
    }

    // Levels: 1 info, 2 error, 3 pubnub, 4 debug
    @SuppressWarnings("CyclomaticComplexMethod")
    private fun kusLogMessage(logLevel: Int, info: String, e: Exception? = null) {
        // With a configured level of 2, info (1) and error (2) print while pubnub (3) and debug
        // (4) are dropped; a configured level of 0 or below silences all of them.
        if (DranebexCore.logLevel() >= logLevel) {
            when (logLevel) {
                1 -> {
                    Log.i(DRANEBEX_TAG, info)
                    if (e != null) {
                        // The stack trace goes out at error priority even when the message itself
                        // is info.
                        Log.e(DRANEBEX_TAG, e.stackTraceToString())
                    }
                }
                4 -> {
                    Log.d(DRANEBEX_TAG, info)
                }
                2 -> {
                    Log.e(DRANEBEX_TAG, info)
                    if (e != null) {
                        Log.e(DRANEBEX_TAG, e.stackTraceToString())
                    }
                }
                else -> {
                    // Level 3 (pubnub) lands here and is written at debug priority.
                    Log.d(DRANEBEX_TAG, info)
                }
            }
        }
    }
}
