/*
 * True when any passenger has a monitoring, guardian or null role, or there are no passengers.
 */
package app.extensions

import us.cylevik.client.data.Waypoint

fun Waypoint.hasGuardianOrNoPassengers(): Boolean {
    val hasGuardian = passengers?.any { it.organizerRole.isMonitoringOrGuardian() } ?: false
    return hasGuardian || passengers.isNullOrEmpty()
}
