/*
 * Holds three mutable, nullable counts for a series: available, claimed and required to claim.
 */
package us.cylevik.client.response

class SeriesStats (
        var available: Int?,
        var claimed: Int?,
        var requiredToClaim: Int?)
