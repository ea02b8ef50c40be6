/*
 * Pairs the vehicle and health check outcomes, each with an optional failure description.
 */
package us.cylevik.client.request.safetyCheck

class SafetyCheckRequest (
        val vehicleCheckPassed: Boolean,
        val vehicleCheckFailureInfo: String?,
        val healthCheckPassed: Boolean,
        val healthCheckFailureInfo: String?
)
