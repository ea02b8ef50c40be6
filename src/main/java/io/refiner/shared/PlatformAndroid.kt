/*
 * Reports a throwable on Android by printing its stack trace to standard error.
 */
package io.refiner.shared

fun printThrowable(t: Throwable) {
  t.printStackTrace()
}
