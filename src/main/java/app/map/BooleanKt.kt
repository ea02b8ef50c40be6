/*
 * Treats a missing boolean the same as false.
 */
package app.map

fun Boolean?.isNullOrFalse() = this == false || this == null
