/*
 * Single shared TimestampLogger that adds no behaviour of its own.
 */
package us.cylevik.client.util

object DefaultLogger : TimestampLogger()
